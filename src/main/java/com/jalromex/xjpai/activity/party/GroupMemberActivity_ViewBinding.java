/*
 * Binds the GroupMemberActivity layout's title bar, search box, clear button, list and sidebar
 * into the activity's fields, and routes clicks on the clear button to onViewClicked(). The
 * constructor fails if any required view is missing or of the wrong type. unbind() clears the
 * fields and the listener and may run only once.
 */
package com.jalromex.xjpai.activity.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GroupMemberActivity_ViewBinding<T extends GroupMemberActivity> implements Unbinder {
  protected T target;

  private View view2131297591;

  @UiThread
  public GroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    // search_clear is looked up once and serves as both the searchClear field and the click
    // target, whose reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", EaseSidebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.query = null;
    target.searchClear = null;
    target.listView = null;
    target.sidebar = null;

    view2131297591.setOnClickListener(null);
    view2131297591 = null;

    this.target = null;
  }
}
