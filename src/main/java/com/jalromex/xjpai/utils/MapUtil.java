/*
 * Draws a recorded trip on one Baidu map. init takes the map from a MapView, and setCenter and
 * drawHistoryTrack then act on that map, so init must come first because baiduMap stays null until
 * then. drawHistoryTrack copies the points and puts descending ones into time order. It then adds
 * a polyline and the optional start and end markers, and animates the view to the points' bounds.
 * convertTrace2Map turns a trace-service point into a map point.
 */
package com.jalromex.xjpai.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.model.SortType;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.utils.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws a recorded trip on one map (CarTrackActivity).
 */
public class MapUtil {
    private BaiduMap baiduMap;

    /**
     * A new helper each time, so two trip screens never draw on each other's map.
     */
    public static MapUtil getInstance() {
        return new MapUtil();
    }

    public void init(MapView mapView) {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
    }

    /**
     * Centres the map on the stored location (or the same fallback as the car rental map).
     */
    public void setCenter() {
        // Hawk returns these defaults when no location was stored; the map is shown at zoom level
        // 16.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(Hawk.get("currLatitude", 28.115271), Hawk.get("currLongitude", 113.022801)), 16));
    }

    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng point) {
        // Copies latitude and longitude unchanged, with no coordinate conversion between the trace
        // and map models.
        return new LatLng(point.latitude, point.longitude);
    }

    /**
     * Replaces what the map shows with the track: its line in time order (points come in
     * sortType's order), a start marker when showStart, an end marker once the trip has ended
     * (hasEnd); the map then spans the whole track.
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType, boolean showStart, boolean hasEnd) {
        // Clearing comes before the empty check, so a null or empty list leaves a blank map
        // instead of the previous trip.
        baiduMap.clear();
        if (points == null || points.isEmpty()) {
            return;
        }
        // The copy keeps the caller's list in its own order when it is reversed below.
        List<LatLng> track = new ArrayList<>(points);
        if (sortType == SortType.desc) {
            Collections.reverse(track);
        }
        // A polyline needs at least two points, so a one-point trip shows only its markers.
        if (track.size() > 1) {
            baiduMap.addOverlay(new PolylineOptions().points(track).width(10).color(0xFF3385FF));
        }
        // The start and end markers share this one icon.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.distance);
        if (showStart) {
            baiduMap.addOverlay(new MarkerOptions().position(track.get(0)).icon(icon));
        }
        if (hasEnd) {
            // With a single point, the start and end markers sit on the same spot.
            baiduMap.addOverlay(new MarkerOptions().position(track.get(track.size() - 1)).icon(icon));
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : track) {
            bounds.include(point);
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
    }
}
