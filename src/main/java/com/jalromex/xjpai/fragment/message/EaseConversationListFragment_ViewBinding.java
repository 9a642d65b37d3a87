/*
 * Butter Knife view binding for EaseConversationListFragment. The constructor looks up five views
 * in the fragment's inflated layout by id and writes each into the matching package-visible field
 * on the fragment. unbind sets those fields back to null. The constructor must run on the UI
 * thread after the layout exists. unbind works only once, because it clears target and a second
 * call finds it null and throws.
 */
package com.jalromex.xjpai.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class EaseConversationListFragment_ViewBinding<T extends EaseConversationListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EaseConversationListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here at bind time.
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.flErrorItem = Utils.findRequiredViewAsType(source, R.id.fl_error_item, "field 'flErrorItem'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", EaseConversationList.class);
    target.messageToolbar = Utils.findRequiredViewAsType(source, R.id.message_toolbar, "field 'messageToolbar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.query = null;
    target.searchClear = null;
    target.flErrorItem = null;
    target.list = null;
    target.messageToolbar = null;

    this.target = null;
  }
}
