// Stand-in for the Baidu Map SDK: a marker image (only its resource id is kept; nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
