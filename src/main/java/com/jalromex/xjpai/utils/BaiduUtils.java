/*
 * Starts a one-shot location request with address lookup turned on. Its listener stores the
 * latitude, longitude, city name and area code through Hawk.put under fixed keys, then stops the
 * client. Each call therefore ends after its first callback.
 */
package com.jalromex.xjpai.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalromex.xjpai.BaseApplication;
import com.jalromex.xjpai.utils.hawk.Hawk;

/**
 * Locates the user once and keeps the position and city (currLatitude, currLongitude,
 * currCityName, currCityCode) that the lists use to tell distances and the home city.
 */
public class BaiduUtils {

    public static void getJuLi() {
        // Each call creates a new client, so overlapping calls run separate requests, and each one
        // stops itself.
        final LocationClient client = new LocationClient(BaseApplication.getContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix without a city is not stored, so earlier saved values stay. The client
                // still stops, so no retry follows.
                if (location.getCity() != null) {
                    Hawk.put("currLatitude", location.getLatitude());
                    Hawk.put("currLongitude", location.getLongitude());
                    Hawk.put("currCityName", location.getCity());
                    Hawk.put("currCityCode", location.getAdCode());
                }
                client.stop();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();
    }
}
