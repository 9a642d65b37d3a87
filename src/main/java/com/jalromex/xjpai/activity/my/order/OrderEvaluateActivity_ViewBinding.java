/*
 * Connects the evaluation screen's layout to OrderEvaluateActivity. The constructor looks up each
 * required view by id, casts it into the matching field and wires clicks on the three image views
 * to onViewClicked through a debouncing listener. Those three views are also kept here so that
 * unbind can detach their listeners. unbind clears every field and may run only once; a second
 * call throws.
 */
package com.jalromex.xjpai.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.view.Label.StarLinearLayout;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on the first image view; the next
   * two fields do the same for the other two image views.
   */
  private View view2131296682;

  private View view2131296683;

  private View view2131296684;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so the layout and the field types must stay in step.
    target.erevaluateTitle = Utils.findRequiredViewAsType(source, R.id.erevaluate_title, "field 'erevaluateTitle'", EaseTitleBar.class);
    target.erevaluateContent = Utils.findRequiredViewAsType(source, R.id.erevaluate_content, "field 'erevaluateContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.erevaluate_image1, "field 'erevaluateImage1' and method 'onViewClicked'");
    target.erevaluateImage1 = Utils.castView(view, R.id.erevaluate_image1, "field 'erevaluateImage1'", ImageView.class);
    view2131296682 = view;
    // DebouncingOnClickListener ignores clicks that come before the previous one has been handled,
    // so rapid repeated taps do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erevaluate_image2, "field 'erevaluateImage2' and method 'onViewClicked'");
    target.erevaluateImage2 = Utils.castView(view, R.id.erevaluate_image2, "field 'erevaluateImage2'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erevaluate_image3, "field 'erevaluateImage3' and method 'onViewClicked'");
    target.erevaluateImage3 = Utils.castView(view, R.id.erevaluate_image3, "field 'erevaluateImage3'", ImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.erevaluateImgLL = Utils.findRequiredViewAsType(source, R.id.erevaluate_imgLL, "field 'erevaluateImgLL'", LinearLayout.class);
    target.erevaluateStar = Utils.findRequiredViewAsType(source, R.id.erevaluate_star, "field 'erevaluateStar'", StarLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.erevaluateTitle = null;
    target.erevaluateContent = null;
    target.erevaluateImage1 = null;
    target.erevaluateImage2 = null;
    target.erevaluateImage3 = null;
    target.erevaluateImgLL = null;
    target.erevaluateStar = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable after unbinding.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;

    this.target = null;
  }
}
