/*
 * Connects twelve views of the web-view screen to fields of the target activity, and disconnects
 * them on unbind. The views are the title bar, the WebView, two buttons, three image views, three
 * text views and two linear layouts. Construction runs on the UI thread once the layout holding
 * every listed id exists. unbind nulls each field and the stored target, so any later unbind
 * throws.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if source lacks the id, Butter Knife throws, and fields set by
    // earlier lines stay assigned while later ones do not.
    target.webViewTitle = Utils.findRequiredViewAsType(source, R.id.webViewTitle, "field 'webViewTitle'", EaseTitleBar.class);
    // The field named relativeLayout is bound as a LinearLayout, so the view with that id must be
    // a LinearLayout or the cast fails.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", LinearLayout.class);
    target.webWebwiew = Utils.findRequiredViewAsType(source, R.id.web_webwiew, "field 'webWebwiew'", WebView.class);
    target.webBt = Utils.findRequiredViewAsType(source, R.id.web_bt, "field 'webBt'", Button.class);
    target.webview_bt = Utils.findRequiredViewAsType(source, R.id.webview_bt, "field 'webview_bt'", Button.class);
    target.webview_blank = Utils.findRequiredViewAsType(source, R.id.webview_blank, "field 'webview_blank'", ImageView.class);
    target.webview_reduce = Utils.findRequiredViewAsType(source, R.id.webview_reduce, "field 'webview_reduce'", ImageView.class);
    target.webview_plus = Utils.findRequiredViewAsType(source, R.id.webview_plus, "field 'webview_plus'", ImageView.class);
    target.webview_tv = Utils.findRequiredViewAsType(source, R.id.webview_tv, "field 'webview_tv'", TextView.class);
    target.webview_ll = Utils.findRequiredViewAsType(source, R.id.webview_ll, "field 'webview_ll'", LinearLayout.class);
    target.webview_rebate_num = Utils.findRequiredViewAsType(source, R.id.webview_rebate_num, "field 'webview_rebate_num'", TextView.class);
    target.webwiewTotalPrice = Utils.findRequiredViewAsType(source, R.id.webwiew_total_price, "field 'webwiewTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewTitle = null;
    target.relativeLayout = null;
    target.webWebwiew = null;
    target.webBt = null;
    target.webview_bt = null;
    target.webview_blank = null;
    target.webview_reduce = null;
    target.webview_plus = null;
    target.webview_tv = null;
    target.webview_ll = null;
    target.webview_rebate_num = null;
    target.webwiewTotalPrice = null;

    // Clearing target last makes this binding single-use.
    this.target = null;
  }
}
