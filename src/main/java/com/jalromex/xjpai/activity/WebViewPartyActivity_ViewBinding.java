/*
 * Finds the four views of WebViewPartyActivity by id and stores them in its fields when
 * constructed. unbind clears those fields and its own target so the views are no longer held.
 */
package com.jalromex.xjpai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class WebViewPartyActivity_ViewBinding<T extends WebViewPartyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewPartyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.webViewTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webViewTitle'", EaseTitleBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.web_relat, "field 'relativeLayout'", LinearLayout.class);
    target.webWebwiew = Utils.findRequiredViewAsType(source, R.id.web_webwiew, "field 'webWebwiew'", WebView.class);
    target.webBt = Utils.findRequiredViewAsType(source, R.id.web_bt, "field 'webBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewTitle = null;
    target.relativeLayout = null;
    target.webWebwiew = null;
    target.webBt = null;

    this.target = null;
  }
}
