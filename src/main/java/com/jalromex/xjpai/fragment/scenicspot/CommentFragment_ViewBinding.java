/*
 * Looks up CommentFragment's RecyclerView by R.id.comment_recycler in the given view and stores it
 * in commentRecycler; unbind nulls the field and the target again.
 */
package com.jalromex.xjpai.fragment.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView, with the field name in the
        // message.
        target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentRecycler = null;

        this.target = null;
    }
}
