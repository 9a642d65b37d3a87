/*
 * Binds the views of the scenic spot detail screen into fields of the target activity, and sends
 * clicks on six views to its onViewClicked method. All lookups run in the constructor. Each
 * clickable view is also stored in a private field so that unbind can remove its listener. Four of
 * the clickable views are also target fields, while the back and share views are wired for clicks
 * only. unbind resets all 22 view fields of the target to null and must be called only once.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.widget.MyRatingBar;
import com.hyphenate.easeui.widget.EaseImageView;

public class ScenicSpotDetailActivity_ViewBinding<T extends ScenicSpotDetailActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. It is cleared last in unbind, and its null check
   * guards against a second call.
   */
  protected T target;

  /**
   * The six View fields below hold the clickable views so that unbind can clear their listeners.
   * They are declared in a different order from the one in which the constructor assigns them.
   */
  private View view2131296337;

  private View view2131296343;

  private View view2131296514;

  private View view2131296517;

  private View view2131296336;

  private View view2131296338;

  /**
   * Field names use a scenicSpotDetail prefix, but most are bound to exercise_ ids. A rename must
   * therefore be matched by hand in both the activity and the layout, or the required lookup
   * throws.
   */
  @UiThread
  public ScenicSpotDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scenicSpotDetailBgImg = Utils.findRequiredViewAsType(source, R.id.exercise_bgImg, "field 'scenicSpotDetailBgImg'", ImageView.class);
    // The layout element must be an EaseImageView, and the one below a MyRatingBar, or the typed
    // lookup fails its cast.
    target.scenicSpotDetailImg = Utils.findRequiredViewAsType(source, R.id.exercise_img, "field 'scenicSpotDetailImg'", EaseImageView.class);
    target.scenicSpotDetailName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'scenicSpotDetailName'", TextView.class);
    target.scenicSpotDetailDistance = Utils.findRequiredViewAsType(source, R.id.exercise_distance, "field 'scenicSpotDetailDistance'", TextView.class);
    target.scenicSpotDetailAdd = Utils.findRequiredViewAsType(source, R.id.exercise_add, "field 'scenicSpotDetailAdd'", TextView.class);
    target.scenicSpotDetailFraction = Utils.findRequiredViewAsType(source, R.id.exercise_fraction, "field 'scenicSpotDetailFraction'", TextView.class);
    target.scenicSpotDetailRatingBar = Utils.findRequiredViewAsType(source, R.id.exercise_ratingBar, "field 'scenicSpotDetailRatingBar'", MyRatingBar.class);
    target.packageList = Utils.findRequiredViewAsType(source, R.id.exercise_package, "field 'packageList'", RecyclerView.class);
    target.scenicSpotDetailContent = Utils.findRequiredViewAsType(source, R.id.exercise_content, "field 'scenicSpotDetailContent'", TextView.class);
    target.scenicSpotDetailImgAll = Utils.findRequiredViewAsType(source, R.id.exercise_imgAll, "field 'scenicSpotDetailImgAll'", RecyclerView.class);
    target.scenicSpotDetailComment = Utils.findRequiredViewAsType(source, R.id.exercise_comment, "field 'scenicSpotDetailComment'", RecyclerView.class);
    target.spotRecyclervew = Utils.findRequiredViewAsType(source, R.id.spot_recyclervew, "field 'spotRecyclervew'", RecyclerView.class);
    // Found once as a plain View, cast for the field, and reused for the listener. The review,
    // choose and buy views below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.exercise_collectionImg, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.exercise_collectionImg, "field 'collectionImg'", ImageView.class);
    view2131296338 = view;
    // All six handlers forward to target.onViewClicked, which must branch on the clicked view to
    // know which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_reviewComment, "field 'scenicSpotDetailReviewComment' and method 'onViewClicked'");
    target.scenicSpotDetailReviewComment = Utils.castView(view, R.id.exercise_reviewComment, "field 'scenicSpotDetailReviewComment'", RelativeLayout.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view and its container are plain field bindings with no listener attached here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.scenicspot_webview, "field 'webView'", WebView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.scenicspot_webview_layout, "field 'linearLayout'", LinearLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.scenicspot_iv, "field 'coverImg'", ImageView.class);
    target.packageNameTv = Utils.findRequiredViewAsType(source, R.id.scenicspot_default_packageName, "field 'packageNameTv'", TextView.class);
    target.packagePriceTv = Utils.findRequiredViewAsType(source, R.id.scenicspot_default_price, "field 'packagePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scenicspot_default_choose, "field 'chooseRl' and method 'onViewClicked'");
    target.chooseRl = Utils.castView(view, R.id.scenicspot_default_choose, "field 'chooseRl'", RelativeLayout.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenicspot_default_buy, "field 'buyRl' and method 'onViewClicked'");
    target.buyRl = Utils.castView(view, R.id.scenicspot_default_buy, "field 'buyRl'", RelativeLayout.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scenicspotDefaultPriceTv = Utils.findRequiredViewAsType(source, R.id.scenicspot_default_price_tv, "field 'scenicspotDefaultPriceTv'", TextView.class);
    // The back and share views exist only as click targets; the target has no fields for them.
    view = Utils.findRequiredView(source, R.id.exercise_back, "method 'onViewClicked'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_shareImg, "method 'onViewClicked'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicSpotDetailBgImg = null;
    target.scenicSpotDetailImg = null;
    target.scenicSpotDetailName = null;
    target.scenicSpotDetailDistance = null;
    target.scenicSpotDetailAdd = null;
    target.scenicSpotDetailFraction = null;
    target.scenicSpotDetailRatingBar = null;
    target.packageList = null;
    target.scenicSpotDetailContent = null;
    target.scenicSpotDetailImgAll = null;
    target.scenicSpotDetailComment = null;
    target.spotRecyclervew = null;
    target.collectionImg = null;
    target.scenicSpotDetailReviewComment = null;
    target.webView = null;
    target.linearLayout = null;
    target.coverImg = null;
    target.packageNameTv = null;
    target.packagePriceTv = null;
    target.chooseRl = null;
    target.buyRl = null;
    target.scenicspotDefaultPriceTv = null;

    // Each listener is removed before its field is nulled, so the views stop referencing the
    // listeners that point back to the activity.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    // Clearing target last makes any later unbind hit the null check at the top.
    this.target = null;
  }
}
