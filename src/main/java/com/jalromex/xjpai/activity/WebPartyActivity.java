/*
 * Shows a party banner page in a WebView. The id comes from the launching intent, and a request
 * for that id returns a body that is loaded as the URL. JavaScript is enabled and an object is
 * exposed to page scripts as "demo". Its clickOnAndroid method posts to the main thread to call
 * the page's wave() function.
 */
package com.jalromex.xjpai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyBannerList;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class WebPartyActivity extends BasicActivity{
    @BindView(R.id.web_view_title)
    EaseTitleBar webViewTitle;

    @BindView(R.id.party_banner_webciew)
    WebView partyBannerWebciew;
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    String id;

    @Override
    protected int getViewId() {
        return R.layout.activity_web_party;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        Intent intent = getIntent();
        // Reads from getIntent instead of the bundle passed in; id is null when the extra is
        // missing.
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initListener() {

    }
    private Handler mHandler = new Handler();
    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        partyBannerWebciew.getSettings().setJavaScriptEnabled(true);

        partyBannerWebciew.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void clickOnAndroid() {
                // JavaScript interface methods run on a WebView background thread. The call back
                // into the WebView is therefore posted through mHandler, which was created on the
                // main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        partyBannerWebciew.loadUrl("javascript:wave()");
                    }
                });
            }
        }, "demo");
        partyApi.getParytBannerList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.getPackageUrl1,"id",id)).enqueue(new CallBack<PartyBannerList>() {
            @Override
            public void success(PartyBannerList response) {
                String body = response.getBody();
                // With a null body the WebView stays blank, and a failed request likewise shows
                // nothing.
                if (body!=null) {
                    partyBannerWebciew.loadUrl(body);
                }
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
