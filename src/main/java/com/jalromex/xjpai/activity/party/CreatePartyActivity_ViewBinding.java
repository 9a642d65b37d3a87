/*
 * Binds the views of a CreatePartyActivity's layout into the activity's fields and wires three
 * clickable views to its onViewClicked(View) method, and unbind() undoes both. The constructor
 * looks up each required view under source, so a missing id or a view of the wrong type fails here
 * and not later on first use. The three click targets are kept in private fields only so unbind()
 * can detach their listeners. unbind() may run once, and a second call throws because target has
 * already been cleared.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CreatePartyActivity_ViewBinding<T extends CreatePartyActivity> implements Unbinder {
  protected T target;

  /**
   * Click targets are held here rather than on the target because two of them (party_headImgRL and
   * party_ttravelModeRl) have no target field, yet unbind() still has to clear their listeners.
   */
  private View view2131297408;

  private View view2131297434;

  private View view2131297430;

  @UiThread
  public CreatePartyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.partyHeadImg = Utils.findRequiredViewAsType(source, R.id.party_headImg, "field 'partyHeadImg'", ImageView.class);
    target.partyName = Utils.findRequiredViewAsType(source, R.id.party_name, "field 'partyName'", EditText.class);
    target.partyTtravelMode = Utils.findRequiredViewAsType(source, R.id.party_ttravelMode, "field 'partyTtravelMode'", TextView.class);
    target.partyAdd = Utils.findRequiredViewAsType(source, R.id.party_add, "field 'partyAdd'", TextView.class);
    target.partyIntroduction = Utils.findRequiredViewAsType(source, R.id.party_introduction, "field 'partyIntroduction'", EditText.class);
    target.partyNameTv = Utils.findRequiredViewAsType(source, R.id.party_nameTv, "field 'partyNameTv'", TextView.class);
    target.partyIntroductionTv = Utils.findRequiredViewAsType(source, R.id.party_introductionTv, "field 'partyIntroductionTv'", TextView.class);
    target.partyAddTv = Utils.findRequiredViewAsType(source, R.id.party_addTv, "field 'partyAddTv'", TextView.class);
    target.partyTtravelModeTv = Utils.findRequiredViewAsType(source, R.id.party_ttravelModeTv, "field 'partyTtravelModeTv'", TextView.class);
    // party_tagTv is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.party_tagTv, "field 'partyTagTv' and method 'onViewClicked'");
    target.partyTagTv = Utils.castView(view, R.id.party_tagTv, "field 'partyTagTv'", TextView.class);
    view2131297430 = view;
    // Each listener passes the clicked view on, so the single onViewClicked(View) has to tell the
    // three sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createpartyTitle = Utils.findRequiredViewAsType(source, R.id.createparty_title, "field 'createpartyTitle'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.party_headImgRL, "method 'onViewClicked'");
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_ttravelModeRl, "method 'onViewClicked'");
    view2131297434 = view;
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
    // The target reference doubles as the bound flag, since it is nulled at the end of unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partyHeadImg = null;
    target.partyName = null;
    target.partyTtravelMode = null;
    target.partyAdd = null;
    target.partyIntroduction = null;
    target.partyNameTv = null;
    target.partyIntroductionTv = null;
    target.partyAddTv = null;
    target.partyTtravelModeTv = null;
    target.partyTagTv = null;
    target.createpartyTitle = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;

    this.target = null;
  }
}
