/*
 * Fills AttactionsPackageActivity's four view fields from its layout and clears them again on
 * unbind. It attaches no listeners, since the activity sets its own click handlers in init.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AttactionsPackageActivity_ViewBinding<T extends AttactionsPackageActivity> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread. Each lookup throws IllegalStateException if the id is missing under
     * source or the view has another class.
     */
    @UiThread
    public AttactionsPackageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.attractionPackageTvName = Utils.findRequiredViewAsType(source, R.id.attraction_package_tv_name, "field 'attractionPackageTvName'", TextView.class);
        target.attractionPackageTvSpecification = Utils.findRequiredViewAsType(source, R.id.attraction_package_tv_specification, "field 'attractionPackageTvSpecification'", TextView.class);
        target.attraction_package_bt = Utils.findRequiredViewAsType(source, R.id.attraction_package_bt, "field 'attraction_package_bt'", Button.class);
        target.attraction_package_et_title = Utils.findRequiredViewAsType(source, R.id.attraction_package_et_title, "field 'attraction_package_et_title'", EaseTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind works once: target is set to null at the end, so a second call throws here.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.attractionPackageTvName = null;
        target.attractionPackageTvSpecification = null;
        target.attraction_package_bt = null;
        target.attraction_package_et_title = null;

        this.target = null;
    }
}
