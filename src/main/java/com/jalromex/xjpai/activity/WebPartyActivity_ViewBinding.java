/*
 * Assigns WebPartyActivity's title bar and WebView fields from the source view, both required by
 * id and type. unbind sets them back to null and throws IllegalStateException if called again.
 */
package com.jalromex.xjpai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class WebPartyActivity_ViewBinding<T extends WebPartyActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public WebPartyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webViewTitle = Utils.findRequiredViewAsType(source, R.id.web_view_title, "field 'webViewTitle'", EaseTitleBar.class);
    target.partyBannerWebciew = Utils.findRequiredViewAsType(source, R.id.party_banner_webciew, "field 'partyBannerWebciew'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewTitle = null;
    target.partyBannerWebciew = null;

    this.target = null;
  }
}
