// Stand-in for the Baidu Search SDK PoiSearch.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPoiData;

/**
 * Looks a uid up in the stand-in POI data file and answers on the main thread.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        // Unlike Baidu's PoiSearch, which queries its online service, this lookup reads local data
        // on the calling thread, so a data-file error throws here instead of reaching the
        // listener.
        StandInPoiData.Poi poi = StandInPoiData.byUid(option.uid);
        if (poi != null) {
            result.uid = poi.uid;
            result.name = poi.name;
            result.address = poi.address;
            result.location = new LatLng(poi.lat, poi.lng);
            result.type = poi.tag;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiDetailResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
