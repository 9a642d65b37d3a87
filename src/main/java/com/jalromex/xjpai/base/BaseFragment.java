/*
 * Fragment base class. onAttach keeps the context and casts the host to BasicActivity.
 * onCreateView wraps the inflated layout in a FrameLayout so that failure and no-data overlays can
 * be stacked over it. onViewCreated then calls initView and initData, in that order, after the
 * views are bound. Navigation, camera and window-alpha helpers are also provided.
 */
package com.jalromex.xjpai.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;

/**
 * Base of the app's fragments: inflates initContentView, binds it with ButterKnife, then calls
 * initView and initData. The host must be a BasicActivity.
 */
public abstract class BaseFragment extends Fragment {
    public BasicActivity basicActivity;
    public Context mContext;
    public boolean isLoading = false;
    private Unbinder unbinder;
    private FrameLayout root;
    private TextView failure;
    private TextView nodata;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host activity is not a BasicActivity.
        basicActivity = (BasicActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The FrameLayout is what the overlays are added to; ButterKnife binds only the inner
        // content, so bound fields refer to the subclass's layout.
        root = new FrameLayout(mContext);
        View content = inflater.inflate(initContentView(), root, false);
        root.addView(content);
        unbinder = ButterKnife.bind(this, content);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are already bound here, so initView can use them, and initData runs after the view
        // setup.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The overlays belonged to the destroyed root; clearing them makes getFailure and
        // getNodata build new ones on the next root.
        failure = null;
        nodata = null;
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void readyGo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Adds one hidden overlay to root on the first call and returns the same view afterwards; the
     * caller makes it visible. It needs root, so it can only be called after onCreateView.
     */
    public View getFailure() {
        if (failure == null) {
            failure = BasicActivity.addOverlay(root, "加载失败，点击重试");
        }
        return failure;
    }

    public View getNodata() {
        if (nodata == null) {
            nodata = BasicActivity.addOverlay(root, "暂无数据");
        }
        return nodata;
    }

    /**
     * Setting the text creates the overlay first if it does not exist yet.
     */
    public void setFailureTxt(String text) {
        ((TextView) getFailure()).setText(text);
    }

    public void setNodataTxt(String text) {
        ((TextView) getNodata()).setText(text);
    }

    /**
     * The camera writes the photo to the file at path, and the result arrives at this fragment's
     * onActivityResult with requestCode.
     */
    public void openCamera(String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Dims the window behind a popup (1.0 = no dimming).
     */
    public void backgroundAlpha(double alpha) {
        // Changes the alpha of the whole host window; for example, 0.5 makes it half transparent,
        // and 1.0 restores it.
        WindowManager.LayoutParams params = basicActivity.getWindow().getAttributes();
        params.alpha = (float) alpha;
        basicActivity.getWindow().setAttributes(params);
    }
}
