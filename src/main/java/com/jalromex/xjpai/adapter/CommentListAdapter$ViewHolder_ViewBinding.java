/*
 * Binds the five views of a comment row into the holder's fields and clears them on unbind. The
 * five are the avatar image, name, time, content and the nested image grid; the field imageRecView
 * is looked up by the id comment_imageRecView. Every lookup is required, so the item layout must
 * contain all five ids. After unbind the target is null and a second call throws.
 */
package com.jalromex.xjpai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commentImg = Utils.findRequiredViewAsType(source, R.id.comment_img, "field 'commentImg'", EaseImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentCont = Utils.findRequiredViewAsType(source, R.id.comment_cont, "field 'commentCont'", TextView.class);
    target.imageRecView = Utils.findRequiredViewAsType(source, R.id.comment_imageRecView, "field 'imageRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentImg = null;
    target.commentName = null;
    target.commentTime = null;
    target.commentCont = null;
    target.imageRecView = null;

    // Nulling target marks this binding as spent.
    this.target = null;
  }
}
