/*
 * Binds eight views of the group detail screen onto PartyDetailsActivity fields. It sends clicks
 * on the back, join and member-list title views to the activity's onViewClicked(View). The
 * required lookups throw if an id is missing or has the wrong view type. The three clicked views
 * are kept so that unbind() can remove their listeners and release the activity.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.widget.MyGridView;

public class PartyDetailsActivity_ViewBinding<T extends PartyDetailsActivity> implements Unbinder {
  /**
   * target is held until unbind() clears it. A null target at that point means the bindings were
   * already released.
   */
  protected T target;

  /**
   * These three fields hold only the clicked views, so unbind() can detach their listeners. The
   * numeric names are used as they stand.
   */
  private View view2131297437;

  private View view2131297436;

  private View view2131297444;

  @UiThread
  public PartyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.partydetailsImg = Utils.findRequiredViewAsType(source, R.id.partydetails_img, "field 'partydetailsImg'", ImageView.class);
    target.partydetailsName = Utils.findRequiredViewAsType(source, R.id.partydetails_name, "field 'partydetailsName'", TextView.class);
    target.partydetailsExplain = Utils.findRequiredViewAsType(source, R.id.partydetails_explain, "field 'partydetailsExplain'", TextView.class);
    target.partydetailsPeople = Utils.findRequiredViewAsType(source, R.id.partydetails_people, "field 'partydetailsPeople'", TextView.class);
    target.partydetailsMemberList = Utils.findRequiredViewAsType(source, R.id.partydetails_memberList, "field 'partydetailsMemberList'", MyGridView.class);
    target.partydetailsTravelMode = Utils.findRequiredViewAsType(source, R.id.partydetails_travelMode, "field 'partydetailsTravelMode'", TextView.class);
    target.partydetailsTag = Utils.findRequiredViewAsType(source, R.id.partydetails_tag, "field 'partydetailsTag'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.partydetails_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The back, join and title views have no field in the activity, so these lookups are described
    // by their method only.
    view = Utils.findRequiredView(source, R.id.partydetails_back, "method 'onViewClicked'");
    view2131297437 = view;
    // DebouncingOnClickListener ignores a click until the main thread has handled the previous
    // one, so a double tap on join does not send two applications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partydetails_addGroup, "method 'onViewClicked'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partydetails_memberListTitle, "method 'onViewClicked'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partydetailsImg = null;
    target.partydetailsName = null;
    target.partydetailsExplain = null;
    target.partydetailsPeople = null;
    target.partydetailsMemberList = null;
    target.partydetailsTravelMode = null;
    target.partydetailsTag = null;
    target.refreshLayout = null;

    // Each anonymous listener holds target. Detaching the listeners keeps the activity from
    // staying reachable through these views.
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;

    // target is cleared last so the guard at the top catches any later call.
    this.target = null;
  }
}
