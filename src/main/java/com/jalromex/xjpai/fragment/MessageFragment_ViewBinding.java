/*
 * Connects a MessageFragment to its inflated layout and later undoes that connection. The
 * constructor looks up six views by id, stores them in the fragment's fields and routes clicks on
 * four of them to the fragment's onViewClicked. Those four views are also kept privately so unbind
 * can remove their listeners after clearing the fragment fields. unbind may be called only once.
 */
package com.jalromex.xjpai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * The four fields hold only the clickable views, so their listeners can be removed in unbind.
   */
  private View view2131297065;

  private View view2131297071;

  private View view2131297070;

  private View view2131297066;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message_add, "field 'messageAdd' and method 'onViewClicked'");
    target.messageAdd = Utils.castView(view, R.id.message_add, "field 'messageAdd'", ImageView.class);
    view2131297065 = view;
    // The debouncing listener drops a repeat click until the first one's handling is posted back;
    // all four listeners call one handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_search, "field 'messageSearch' and method 'onViewClicked'");
    target.messageSearch = Utils.castView(view, R.id.message_search, "field 'messageSearch'", ImageView.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_message, "field 'messageMessage' and method 'onViewClicked'");
    target.messageMessage = Utils.castView(view, R.id.message_message, "field 'messageMessage'", TextView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_buddy, "field 'messageBuddy' and method 'onViewClicked'");
    target.messageBuddy = Utils.castView(view, R.id.message_buddy, "field 'messageBuddy'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red marker is bound as a plain View with no listener; the fragment null-checks it before
    // use.
    target.messageBuddyRed = Utils.findRequiredView(source, R.id.message_buddyRed, "field 'messageBuddyRed'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageAdd = null;
    target.messageSearch = null;
    target.messageMessage = null;
    target.messageBuddy = null;
    target.messageBuddyRed = null;

    // The listeners captured the fragment, so they are removed before the view fields are dropped.
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
  }
}
