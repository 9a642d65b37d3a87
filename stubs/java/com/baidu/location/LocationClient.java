// Stand-in for the Baidu Location SDK LocationClient.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() answers the registered listeners once, on the main thread, with the position from system
 * properties xjpai.location.lat / .lng and (when the option asks for the address) .country (default
 * 中国) / .province / .city / .citycode / .adcode / .district / .street / .address; with neither
 * lat/lng nor city set, a failed fix (TypeServerError).
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation loc = new BDLocation();
        String lat = setting("lat"), lng = setting("lng"), city = setting("city");
        if ((lat == null || lng == null) && city == null) {
            return loc;
        }
        loc.locType = BDLocation.TypeNetWorkLocation;
        if (lat != null && lng != null) {
            loc.latitude = Double.parseDouble(lat);
            loc.longitude = Double.parseDouble(lng);
        }
        if (option.needAddress) {
            String country = setting("country");
            loc.country = country == null ? "中国" : country;
            loc.province = setting("province");
            loc.city = city;
            loc.cityCode = setting("citycode");
            loc.adCode = setting("adcode");
            loc.district = setting("district");
            loc.street = setting("street");
            loc.addrStr = setting("address");
        }
        return loc;
    }

    private static String setting(String key) {
        String v = System.getProperty("xjpai.location." + key);
        return v == null || v.isEmpty() ? null : v;
    }
}
