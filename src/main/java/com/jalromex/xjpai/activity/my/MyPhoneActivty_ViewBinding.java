/*
 * Connects the MyPhoneActivty layout's views to the target's fields and sends clicks on the
 * get-code view and the display-password view to target.onViewClicked. The constructor does all
 * lookups and listener setup in one pass. unbind undoes both and may run only once.
 */
package com.jalromex.xjpai.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The two view fields keep the clicked views after construction so that unbind can detach their
 * listeners later.
 */
public class MyPhoneActivty_ViewBinding<T extends MyPhoneActivty> implements Unbinder {
  protected T target;

  private View view2131297088;

  private View view2131297089;

  @UiThread
  public MyPhoneActivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from source or has another type;
    // the quoted text names the field in that error.
    target.myPhoneTitle = Utils.findRequiredViewAsType(source, R.id.myPhone_title, "field 'myPhoneTitle'", EaseTitleBar.class);
    target.myPhonePhone = Utils.findRequiredViewAsType(source, R.id.myPhone_phone, "field 'myPhonePhone'", EditText.class);
    target.myPhoneCode = Utils.findRequiredViewAsType(source, R.id.myPhone_code, "field 'myPhoneCode'", EditText.class);
    // One lookup feeds both the myPhoneGetCode field and the click listener, and the view is kept
    // in view2131297089.
    view = Utils.findRequiredView(source, R.id.myPhone_getCode, "field 'myPhoneGetCode' and method 'onViewClicked'");
    target.myPhoneGetCode = Utils.castView(view, R.id.myPhone_getCode, "field 'myPhoneGetCode'", TextView.class);
    view2131297089 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myPhonePassword = Utils.findRequiredViewAsType(source, R.id.myPhone_password, "field 'myPhonePassword'", EditText.class);
    target.myPhone_promoteCode = Utils.findRequiredViewAsType(source, R.id.myPhone_promoteCode, "field 'myPhone_promoteCode'", EditText.class);
    // This view has no field, only a handler. onViewClicked gets the clicked view as an argument,
    // so the target can tell the two views apart.
    view = Utils.findRequiredView(source, R.id.myPhone_displaypassword, "method 'onViewClicked'");
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.myPhoneTitle = null;
    target.myPhonePhone = null;
    target.myPhoneCode = null;
    target.myPhoneGetCode = null;
    target.myPhonePassword = null;
    target.myPhone_promoteCode = null;

    // Clearing the listeners drops the anonymous listeners, which hold the target.
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;

    this.target = null;
  }
}
