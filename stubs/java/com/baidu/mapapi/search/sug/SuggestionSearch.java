// Stand-in for the Baidu Search SDK SuggestionSearch.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in POI data entries whose name, address, district or tag contain the keyword (in the
 * option's city when citylimit is set), at most 10, answered on the main thread.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String kw = option.keyword == null ? "" : option.keyword.trim();
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        // Unlike Baidu's SuggestionSearch, which sends the keyword to its online service, matching
        // runs at once on the calling thread over the local entries, so a data-file error throws
        // here; only the listener call is posted.
        for (StandInPoiData.Poi p : StandInPoiData.all()) {
            if (found.size() == 10) break;
            if (kw.isEmpty()) break;
            if (option.cityLimit && option.city != null && !StandInPoiData.sameCity(option.city, p.city)) continue;
            if (p.name.contains(kw) || p.address.contains(kw) || p.district.contains(kw) || p.tag.contains(kw)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                info.uid = p.uid;
                info.pt = new LatLng(p.lat, p.lng);
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
