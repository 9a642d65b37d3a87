/*
 * Binds CommentListActivity's title bar, ViewPager and four tab views, and sends taps on each tab
 * to the activity's onViewClicked. Each tab is looked up once and used both to fill the activity
 * field and to attach the listener. The four views are also kept here so unbind can detach them.
 * unbind clears fields and listeners and then target, so it works once.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * target stays non-null from construction until unbind.
 */
public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
    protected T target;

    /**
     * The four tab views, in the order all, good, medium, bad as assigned in the constructor; held
     * only so unbind can remove their listeners.
     */
    private View view2131296539;
    private View view2131296541;
    private View view2131296543;
    private View view2131296540;

    /**
     * Runs on the UI thread. findRequiredView throws IllegalStateException if an id is absent from
     * source, and castView throws if that view is not a TextView; the quoted text names the field
     * and method in the message.
     */
    @UiThread
    public CommentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.commentListTitle = Utils.findRequiredViewAsType(source, R.id.commentList_title, "field 'commentListTitle'", EaseTitleBar.class);
        target.commentListViewPager = Utils.findRequiredViewAsType(source, R.id.commentList_viewPager, "field 'commentListViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.commentList_all, "field 'commentListAll' and method 'onViewClicked'");
        target.commentListAll = Utils.castView(view, R.id.commentList_all, "field 'commentListAll'", TextView.class);
        view2131296539 = view;
        // All four listeners call one onViewClicked, which tells the tabs apart by view id. The
        // debouncing listener filters out rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentList_good, "field 'commentListGood' and method 'onViewClicked'");
        target.commentListGood = Utils.castView(view, R.id.commentList_good, "field 'commentListGood'", TextView.class);
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentList_medium, "field 'commentListMedium' and method 'onViewClicked'");
        target.commentListMedium = Utils.castView(view, R.id.commentList_medium, "field 'commentListMedium'", TextView.class);
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commentList_bad, "field 'commentListBad' and method 'onViewClicked'");
        target.commentListBad = Utils.castView(view, R.id.commentList_bad, "field 'commentListBad'", TextView.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentListTitle = null;
        target.commentListViewPager = null;
        target.commentListAll = null;
        target.commentListGood = null;
        target.commentListMedium = null;
        target.commentListBad = null;

        // Detaching each tab's listener frees the anonymous classes that hold target, so the tab
        // views no longer keep the activity reachable.
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296540.setOnClickListener(null);
        view2131296540 = null;

        // Nulled last, so the guard above only trips once every field and listener has been
        // released.
        this.target = null;
    }
}
