/*
 * Attaches the five view fields of a search-result row holder to the views with matching ids
 * inside its item view, and sets them back to null on unbind. The constructor fills the fields
 * before the holder reads them, and unbind works once, after which the binding is spent.
 */
package com.jalromex.xjpai.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class UserSearchAdapter$ViewHolder_ViewBinding<T extends UserSearchAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public UserSearchAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws if the id is absent from the row layout or the view found is not the
    // named type.
    target.itemSearchAvatar = Utils.findRequiredViewAsType(view, R.id.item_search_avatar, "field 'itemSearchAvatar'", ImageView.class);
    target.itemSearchName = Utils.findRequiredViewAsType(view, R.id.item_search_name, "field 'itemSearchName'", TextView.class);
    target.itemSearchAutograph = Utils.findRequiredViewAsType(view, R.id.item_search_autograph, "field 'itemSearchAutograph'", TextView.class);
    target.itemSearchTag = Utils.findRequiredViewAsType(view, R.id.item_search_tag, "field 'itemSearchTag'", TextView.class);
    target.itemSearchNumber = Utils.findRequiredViewAsType(view, R.id.item_search_number, "field 'itemSearchNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.itemSearchAvatar = null;
    target.itemSearchName = null;
    target.itemSearchAutograph = null;
    target.itemSearchTag = null;
    target.itemSearchNumber = null;
    // Clearing the target makes any later unbind call throw.
    this.target = null;
  }
}
