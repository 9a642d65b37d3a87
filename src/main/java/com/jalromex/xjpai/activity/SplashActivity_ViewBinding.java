/*
 * Connects SplashActivity's splashImg field to the splash_img view. The lookup fails if that view
 * is missing or is not an ImageView.
 */
package com.jalromex.xjpai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

/**
 * Binds SplashActivity's splash image; unbind clears it.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashImg = null;

    this.target = null;
  }
}
