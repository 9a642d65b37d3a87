/*
 * Wires the four notice row views, title, time and name, content and edit label, into the row
 * holder's fields by id inside the source view. unbind clears them and then the target, so the
 * binding can be used only once.
 */
package com.jalromex.xjpai.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class PartyNoticeListAdapter$ViewHolder_ViewBinding<T extends PartyNoticeListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PartyNoticeListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.noticeListTitle = Utils.findRequiredViewAsType(source, R.id.noticeList_title, "field 'noticeListTitle'", TextView.class);
    target.noticeListTimeName = Utils.findRequiredViewAsType(source, R.id.noticeList_time_name, "field 'noticeListTimeName'", TextView.class);
    target.noticeListCont = Utils.findRequiredViewAsType(source, R.id.noticeList_cont, "field 'noticeListCont'", TextView.class);
    target.noticeListEdit = Utils.findRequiredViewAsType(source, R.id.noticeList_edit, "field 'noticeListEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeListTitle = null;
    target.noticeListTimeName = null;
    target.noticeListCont = null;
    target.noticeListEdit = null;

    // Released last so the holder and views can be collected.
    this.target = null;
  }
}
