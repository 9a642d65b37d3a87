// Stand-in for the Baidu Search SDK: the details of one POI (fields null when the uid is unknown).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailResult {
    public String uid;
    public String name;
    public String address;
    public LatLng location;
    public String type;
}
