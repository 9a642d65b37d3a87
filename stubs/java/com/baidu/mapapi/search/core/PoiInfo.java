// Stand-in for the Baidu Search SDK: POI kinds.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public enum POITYPE { POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE }
}
