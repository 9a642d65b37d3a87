/*
 * Binds the views of the car-track layout into fields of a CarTrackActivity and routes clicks on
 * two text views to its onViewClicked method, then undoes all of it on unbind. The constructor
 * looks up each id under source, casting to the field's declared type. It also keeps the two
 * clickable views in this object so unbind can later detach their listeners. unbind works once per
 * instance: it ends by clearing target, and a second call then fails its opening check. Every step
 * reads or writes views, so construction and unbinding belong on the UI thread, as the annotations
 * mark.
 */
package com.jalromex.xjpai.activity.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalromex.xjpai.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The type parameter lets the binding accept any subclass of CarTrackActivity, since only fields
 * and the click method declared on that class are touched.
 */
public class CarTrackActivity_ViewBinding<T extends CarTrackActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind relies on the null to detect that
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the matching field on the target is
     * cleared separately.
     */
    private View trackEvaluateView;
    private View trackMakeMoneyPayView;

    /**
     * The ButterKnife lookup helpers throw IllegalStateException when an id is absent under source
     * or the view has another type, and the quoted description names the field in that message. A
     * layout edit that drops or retypes one of these ids therefore fails here at bind time rather
     * than later as a NullPointerException in the activity.
     */
    @UiThread
    public CarTrackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.carTrackTitle = Utils.findRequiredViewAsType(source, R.id.carTrack_title, "field 'carTrackTitle'", EaseTitleBar.class);
        target.trackQueryMapView = Utils.findRequiredViewAsType(source, R.id.track_query_mapView, "field 'trackQueryMapView'", MapView.class);
        target.trackIdentifier = Utils.findRequiredViewAsType(source, R.id.track_identifier, "field 'trackIdentifier'", TextView.class);
        target.trackPayIdentifier = Utils.findRequiredViewAsType(source, R.id.track_payIdentifier, "field 'trackPayIdentifier'", TextView.class);
        target.trackCreateTime = Utils.findRequiredViewAsType(source, R.id.track_createTime, "field 'trackCreateTime'", TextView.class);
        target.trackBottomLayout = Utils.findRequiredViewAsType(source, R.id.track_bottomLayout, "field 'trackBottomLayout'", RelativeLayout.class);
        target.trackImg = Utils.findRequiredViewAsType(source, R.id.track_img, "field 'trackImg'", EaseImageView.class);
        target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
        target.trackNumberPlate = Utils.findRequiredViewAsType(source, R.id.track_numberPlate, "field 'trackNumberPlate'", TextView.class);
        target.trackNameLL = Utils.findRequiredViewAsType(source, R.id.track_nameLL, "field 'trackNameLL'", LinearLayout.class);
        target.trackPhone = Utils.findRequiredViewAsType(source, R.id.track_phone, "field 'trackPhone'", TextView.class);
        target.trackSeat = Utils.findRequiredViewAsType(source, R.id.track_seat, "field 'trackSeat'", TextView.class);
        target.trackPhoneLL = Utils.findRequiredViewAsType(source, R.id.track_phoneLL, "field 'trackPhoneLL'", LinearLayout.class);
        target.trackPrice = Utils.findRequiredViewAsType(source, R.id.track_price, "field 'trackPrice'", TextView.class);
        target.trackTime = Utils.findRequiredViewAsType(source, R.id.track_time, "field 'trackTime'", TextView.class);
        target.trackStartAdd = Utils.findRequiredViewAsType(source, R.id.track_startAdd, "field 'trackStartAdd'", TextView.class);
        target.trackEndAdd = Utils.findRequiredViewAsType(source, R.id.track_endAdd, "field 'trackEndAdd'", TextView.class);
        target.trackContactName = Utils.findRequiredViewAsType(source, R.id.track_contactName, "field 'trackContactName'", TextView.class);
        target.trackContactPhone = Utils.findRequiredViewAsType(source, R.id.track_contactPhone, "field 'trackContactPhone'", TextView.class);
        target.trackContactRl = Utils.findRequiredViewAsType(source, R.id.track_contactRl, "field 'trackContactRl'", RelativeLayout.class);
        target.trackContentRl = Utils.findRequiredViewAsType(source, R.id.track_contentRl, "field 'trackContentRl'", RelativeLayout.class);
        View view;
        // Click targets are looked up in two steps, findRequiredView then castView, so the same
        // View instance serves as both the typed field and the host of the listener; the
        // description mentions the method so a failure names both uses.
        view = Utils.findRequiredView(source, R.id.track_evaluate, "field 'trackEvaluate' and method 'onViewClicked'");
        target.trackEvaluate = Utils.castView(view, R.id.track_evaluate, "field 'trackEvaluate'", TextView.class);
        trackEvaluateView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
        // by the previous click has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same handler with the clicked view, so the activity has
                // to tell evaluate and pay apart by the view's id. The listener captures the final
                // constructor parameter, not this.target, so clearing this.target alone would not
                // release the activity.
                target.onViewClicked(clicked);
            }
        });
        target.trackEvaluateRl = Utils.findRequiredViewAsType(source, R.id.track_evaluateRl, "field 'trackEvaluateRl'", RelativeLayout.class);
        target.trackMakeMoneyimg = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyimg, "field 'trackMakeMoneyimg'", EaseImageView.class);
        target.trackMakeMoneyname = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyname, "field 'trackMakeMoneyname'", TextView.class);
        target.trackMakeMoneynumberPlate = Utils.findRequiredViewAsType(source, R.id.track_makeMoneynumberPlate, "field 'trackMakeMoneynumberPlate'", TextView.class);
        target.trackMakeMoneyphone = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyphone, "field 'trackMakeMoneyphone'", TextView.class);
        target.trackMakeMoneyseat = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyseat, "field 'trackMakeMoneyseat'", TextView.class);
        target.trackMakeMoneyStarttime = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyStarttime, "field 'trackMakeMoneyStarttime'", TextView.class);
        target.trackMakeMoneyEndtime = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyEndtime, "field 'trackMakeMoneyEndtime'", TextView.class);
        target.trackMakeMoneystartAdd = Utils.findRequiredViewAsType(source, R.id.track_makeMoneystartAdd, "field 'trackMakeMoneystartAdd'", TextView.class);
        target.trackMakeMoneyendAdd = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyendAdd, "field 'trackMakeMoneyendAdd'", TextView.class);
        target.trackMakeMoneyprice = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyprice, "field 'trackMakeMoneyprice'", TextView.class);
        target.trackMakeMoneymileage = Utils.findRequiredViewAsType(source, R.id.track_makeMoneymileage, "field 'trackMakeMoneymileage'", TextView.class);
        target.trackActualPrice = Utils.findRequiredViewAsType(source, R.id.track_actualPrice, "field 'trackActualPrice'", TextView.class);
        target.trackActualPriceTxt = Utils.findRequiredViewAsType(source, R.id.track_actualPriceTxt, "field 'trackActualPriceTxt'", TextView.class);
        target.trackActualMileage = Utils.findRequiredViewAsType(source, R.id.track_actualMileage, "field 'trackActualMileage'", TextView.class);
        target.trackMakeMoneycontactName = Utils.findRequiredViewAsType(source, R.id.track_makeMoneycontactName, "field 'trackMakeMoneycontactName'", TextView.class);
        target.trackMakeMoneycontactPhone = Utils.findRequiredViewAsType(source, R.id.track_makeMoneycontactPhone, "field 'trackMakeMoneycontactPhone'", TextView.class);
        target.trackMakeMoneycontactRl = Utils.findRequiredViewAsType(source, R.id.track_makeMoneycontactRl, "field 'trackMakeMoneycontactRl'", RelativeLayout.class);
        // Same pattern as the evaluate view above; the local view variable is reused, so
        // trackMakeMoneyPayView must be assigned before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.track_makeMoneyPay, "field 'trackMakeMoneyPay' and method 'onViewClicked'");
        target.trackMakeMoneyPay = Utils.castView(view, R.id.track_makeMoneyPay, "field 'trackMakeMoneyPay'", TextView.class);
        trackMakeMoneyPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.trackMakeMoneyRl = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyRl, "field 'trackMakeMoneyRl'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any widget type under this id satisfies the
        // lookup; track_mapUp below is bound the same way.
        target.makeMoneyNumRlLine = Utils.findRequiredView(source, R.id.track_makeMoneyNumRlLine, "field 'makeMoneyNumRlLine'");
        target.makeMoneyNumRl = Utils.findRequiredViewAsType(source, R.id.track_makeMoneyNumRl, "field 'makeMoneyNumRl'", LinearLayout.class);
        target.track_numRl = Utils.findRequiredViewAsType(source, R.id.track_numRl, "field 'track_numRl'", LinearLayout.class);
        target.track_mapUp = Utils.findRequiredView(source, R.id.track_mapUp, "field 'track_mapUp'");
        target.track_query_scrollview = Utils.findRequiredViewAsType(source, R.id.track_query_scrollview, "field 'track_query_scrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Copying to a local and checking first makes a repeated unbind fail with a clear message
        // instead of a NullPointerException on the already-cleared click views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carTrackTitle = null;
        target.trackQueryMapView = null;
        target.trackIdentifier = null;
        target.trackPayIdentifier = null;
        target.trackCreateTime = null;
        target.trackBottomLayout = null;
        target.trackImg = null;
        target.trackName = null;
        target.trackNumberPlate = null;
        target.trackNameLL = null;
        target.trackPhone = null;
        target.trackSeat = null;
        target.trackPhoneLL = null;
        target.trackPrice = null;
        target.trackTime = null;
        target.trackStartAdd = null;
        target.trackEndAdd = null;
        target.trackContactName = null;
        target.trackContactPhone = null;
        target.trackContactRl = null;
        target.trackContentRl = null;
        target.trackEvaluate = null;
        target.trackEvaluateRl = null;
        target.trackMakeMoneyimg = null;
        target.trackMakeMoneyname = null;
        target.trackMakeMoneynumberPlate = null;
        target.trackMakeMoneyphone = null;
        target.trackMakeMoneyseat = null;
        target.trackMakeMoneyStarttime = null;
        target.trackMakeMoneyEndtime = null;
        target.trackMakeMoneystartAdd = null;
        target.trackMakeMoneyendAdd = null;
        target.trackMakeMoneyprice = null;
        target.trackMakeMoneymileage = null;
        target.trackActualPrice = null;
        target.trackActualPriceTxt = null;
        target.trackActualMileage = null;
        target.trackMakeMoneycontactName = null;
        target.trackMakeMoneycontactPhone = null;
        target.trackMakeMoneycontactRl = null;
        target.trackMakeMoneyPay = null;
        target.trackMakeMoneyRl = null;
        target.makeMoneyNumRlLine = null;
        target.makeMoneyNumRl = null;
        target.track_numRl = null;
        target.track_mapUp = null;
        target.track_query_scrollview = null;

        // The listeners are detached, not just dropped from this object, because each holds the
        // activity; left on the views, they would keep it reachable for as long as the views live.
        trackEvaluateView.setOnClickListener(null);
        trackEvaluateView = null;
        trackMakeMoneyPayView.setOnClickListener(null);
        trackMakeMoneyPayView = null;

        // Cleared last, after all the work that needs it; this null is what makes the check at the
        // top reject a second call.
        this.target = null;
    }
}
