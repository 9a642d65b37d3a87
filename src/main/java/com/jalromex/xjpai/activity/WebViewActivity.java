/*
 * Loads one URL from the intent into a WebView with JavaScript enabled and puts the title in the
 * bar. Back walks the page history before it leaves the screen.
 */
package com.jalromex.xjpai.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

/**
 * A web page under a title: extras "initTitle" (the title) and "url" (the page).
 */
public class WebViewActivity extends BasicActivity {
    private String title;
    private String url;
    private WebView webView;

    @Override
    protected int getViewId() {
        return R.layout.activity_title_web;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("initTitle", "");
        // Missing extras become empty strings rather than null.
        url = bundle.getString("url", "");
    }

    @Override
    protected void init() {
        setTitle(findViewById(R.id.titleWeb_bar), title);
        webView = findViewById(R.id.titleWeb_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
