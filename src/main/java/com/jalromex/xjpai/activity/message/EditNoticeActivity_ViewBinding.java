/*
 * Binds the four views of EditNoticeActivity from the inflated layout into its annotated fields,
 * and nulls them in unbind(). The fields must be bound before init() uses them. unbind() is
 * allowed only once.
 */
package com.jalromex.xjpai.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class EditNoticeActivity_ViewBinding<T extends EditNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has a different type, so
    // all four ids must exist in the notice layout.
    target.editNoticeTitle = Utils.findRequiredViewAsType(source, R.id.editNotice_title, "field 'editNoticeTitle'", EaseTitleBar.class);
    target.editNoticeEditTitle = Utils.findRequiredViewAsType(source, R.id.editNotice_editTitle, "field 'editNoticeEditTitle'", EditText.class);
    target.editNoticeTimeName = Utils.findRequiredViewAsType(source, R.id.editNotice_time_name, "field 'editNoticeTimeName'", TextView.class);
    target.editNoticeCont = Utils.findRequiredViewAsType(source, R.id.editNotice_cont, "field 'editNoticeCont'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editNoticeTitle = null;
    target.editNoticeEditTitle = null;
    target.editNoticeTimeName = null;
    target.editNoticeCont = null;

    // Releasing the target keeps this binder from holding the finished activity in memory.
    this.target = null;
  }
}
