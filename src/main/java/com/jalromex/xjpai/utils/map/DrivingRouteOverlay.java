/*
 * Turns a DrivingRouteLine into map overlays. setData flattens the waypoints of all steps into one
 * point list. addToMap draws a line through them with start and end markers, and zoomToSpan fits
 * the camera to them. Subclasses override getStartMarker, getTerminalMarker and getLineColor to
 * style the result. setData must come before the other two.
 */
package com.jalromex.xjpai.utils.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a map: its line and a start and an end marker, whose looks a subclass
 * gives. It is also the map's marker click listener (clicks are not consumed).
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    /**
     * Every waypoint of every step in route order; setData replaces it, so a reused overlay holds
     * only the latest route.
     */
    private final List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine route) {
        points.clear();
        for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
    }

    public BitmapDescriptor getStartMarker() {
        // Returns no icon here; a subclass supplies the start marker's icon.
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public int getLineColor() {
        return 0xFF3385FF;
    }

    public void addToMap() {
        // Fewer than two points draws nothing at all, not even the markers.
        if (points.size() < 2) {
            return;
        }
        // Overlays are added without clearing the map, so calling addToMap twice draws the route
        // twice.
        baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(getLineColor()));
        baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()));
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        // The camera moves only when there is at least one point to fit.
        if (!points.isEmpty()) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map's default handling of the click go on.
        return false;
    }
}
