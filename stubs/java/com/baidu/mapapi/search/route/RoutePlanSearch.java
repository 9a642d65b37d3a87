// Stand-in for the Baidu Search SDK RoutePlanSearch.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

/**
 * A driving search answers, on the main thread, one route whose length is the great-circle distance
 * in metres between the two nodes.
 */
public class RoutePlanSearch {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng a = option.from == null ? null : option.from.getLocation();
        LatLng b = option.to == null ? null : option.to.getLocation();
        // A missing end gives null route lines and no error code, whereas Baidu SDK results carry
        // an error code.
        final DrivingRouteResult result = a == null || b == null ? new DrivingRouteResult(null)
                : new DrivingRouteResult(Collections.singletonList(new DrivingRouteLine(a, b, (int) Math.round(distance(a, b)))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    static double distance(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public void destroy() {
        listener = null;
    }
}
