/*
 * Shows the user agreement page in a WebView with JavaScript turned on, exposes a bridge object to
 * the page under the name "demo", and closes when the title bar is tapped.
 */
package com.jalromex.xjpai.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class UserAgreementActivity extends BasicActivity {

    @BindView(R.id.information_title)
    EaseTitleBar informationTitle;
    @BindView(R.id.user_webview)
    WebView userWebview;
    /**
     * Created while the activity is being constructed on the main thread, so runnables posted to
     * it from the JavaScript bridge run on the UI thread, where WebView calls must happen.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        userWebview.getSettings().setJavaScriptEnabled(true);
        // Bridge methods run on a WebView thread, not the UI thread, so clickOnAndroid posts its
        // call back into the page through mHandler.
        userWebview.addJavascriptInterface(new Object() {
            public void clickOnAndroid() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        userWebview.loadUrl("javascript:wave()");
                    }
                });
            }
        }, "demo");
        userWebview.loadUrl("http://api.app.example/usAgreement.html");
        // The listener covers the whole title bar, so a tap anywhere on it finishes the activity.
        informationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
