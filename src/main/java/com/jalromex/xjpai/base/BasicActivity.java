/*
 * Base class for activities. onCreate runs a fixed order: register with AppManager, set the
 * layout, bind ButterKnife, pass the extras to onGetBundle, then call init and initListener;
 * onDestroy undoes the registration and binding. It also provides a reused loading dialog,
 * navigation helpers, login and certification checks based on stored values, lazily built
 * overlays, and camera and crop intents whose results come back to onActivityResult.
 */
package com.jalromex.xjpai.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.login.LoginActivity;
import com.jalromex.xjpai.constants.Constants;
import com.jalromex.xjpai.utils.app.AppManager;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.io.File;

/**
 * Base of every screen: sets the layout (getViewId), binds the views with ButterKnife, hands
 * the extras to onGetBundle, then calls init and initListener. Tracks the screen in AppManager.
 */
public abstract class BasicActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult receives for the crop started by startCropIntent.
     */
    public static final int REQUEST_CROP = 3001;

    /**
     * Always this activity, set in onCreate, for use from inner classes.
     */
    public BasicActivity mContent;
    public Resources res;
    public boolean isLoading = false;
    public InputMethodManager inputMethodManager;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private TextView failure;
    private TextView nodata;

    protected abstract int getViewId();

    protected abstract void onGetBundle(Bundle bundle);

    protected abstract void init();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = this;
        res = getResources();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        AppManager.get().addActivity(this);
        setContentView(getViewId());
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        unbinder = ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Subclasses never receive null: without extras they get an empty Bundle.
        onGetBundle(extras == null ? new Bundle() : extras);
        init();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is torn down, so no dialog is still attached to a destroyed
        // activity.
        dismissLoadingDialog();
        AppManager.get().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message, Class<?> cls) {
        showMessage(message);
        readyGo(cls);
    }

    /**
     * One dialog is created on first use and reused; it cannot be cancelled by the user. It is not
     * shown while the activity is finishing, nor shown a second time while already visible.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Same as startActivity(bundle, cls), with the arguments in the other order.
     */
    public void readyGo(Class<?> cls, Bundle bundle) {
        startActivity(bundle, cls);
    }

    public void startActivity(Class<?> cls) {
        readyGo(cls);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void readyGoForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Logged in while a session is stored.
     */
    public boolean isLogin() {
        // True only when Constants.user_session is neither null nor empty.
        return !TextUtils.isEmpty(Constants.user_session);
    }

    /**
     * Like isLogin(), and opens the login screen when logged out.
     */
    public static boolean isLogin(Context context) {
        if (!TextUtils.isEmpty(Constants.user_session)) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an Activity has no task of its own, so starting an activity from
        // it requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Real-name verified, as the server last said ("certification").
     */
    public boolean isCert() {
        Object cert = Hawk.get("certification");
        // The stored value may be a string, a number or a boolean: "1", 1 and true give true,
        // because String.valueOf(1) is "1"; "0", false or a missing value give false.
        return cert != null && ("1".equals(String.valueOf(cert)) || Boolean.TRUE.equals(cert));
    }

    public String getUserName() {
        // Returns "" when no nickname is stored.
        return Hawk.get("nickname", "");
    }

    /**
     * Both views are optional and a missing one is skipped; the back view finishes this activity.
     */
    public void setTitle(View titleRoot, String title) {
        TextView titleText = titleRoot.findViewById(R.id.title_name);
        if (titleText != null) {
            titleText.setText(title);
        }
        View back = titleRoot.findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shown over the screen when loading failed; the screen sets its retry click.
     */
    public View getFailure() {
        // Created once on the first call and hidden until the caller shows it and sets its click.
        if (failure == null) {
            failure = addOverlay("加载失败，点击重试");
        }
        return failure;
    }

    public View getNodata() {
        if (nodata == null) {
            nodata = addOverlay("暂无数据");
        }
        return nodata;
    }

    private TextView addOverlay(String text) {
        // android.R.id.content is the frame that holds the activity's layout, so the overlay
        // covers the whole screen content.
        return addOverlay((ViewGroup) findViewById(android.R.id.content), text);
    }

    /**
     * A hidden full-size message over the content of parent (a FrameLayout).
     */
    static TextView addOverlay(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // An opaque white background hides the content beneath when the overlay is shown; it is
        // added last, so it draws above the existing children.
        view.setBackgroundColor(0xFFFFFFFF);
        view.setVisibility(View.GONE);
        parent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Takes a photo into the file at path; the result comes to onActivityResult with requestCode.
     */
    public void openCamera(String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks for a square crop of the image at path; returns the file the crop is written to, which
     * onActivityResult gets with REQUEST_CROP.
     */
    public String startCropIntent(String path) {
        // The timestamp in the name keeps successive crops from overwriting each other; the
        // internal cache is used when external storage is unavailable.
        File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 make the crop square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        startActivityForResult(intent, REQUEST_CROP);
        // Only the path is returned; the file exists once the crop activity has written it, which
        // onActivityResult with REQUEST_CROP signals.
        return out.getPath();
    }

    /**
     * Lets a full-screen layout start at the top edge.
     */
    public void removeStatusBarView() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token, so there is nothing to hide.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
