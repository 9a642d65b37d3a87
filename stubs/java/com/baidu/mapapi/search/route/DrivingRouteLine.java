// Stand-in for the Baidu Search SDK: a driving route; here the straight line between its ends, one step long.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    DrivingRouteLine(LatLng from, LatLng to, int distance) {
        this.starting = new RouteNode(from);
        this.terminal = new RouteNode(to);
        this.distance = distance;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return Collections.singletonList(new DrivingStep(Arrays.asList(starting.getLocation(), terminal.getLocation()), distance));
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;
        private final int distance;

        DrivingStep(List<LatLng> wayPoints, int distance) {
            this.wayPoints = wayPoints;
            this.distance = distance;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int getDistance() {
            return distance;
        }
    }
}
