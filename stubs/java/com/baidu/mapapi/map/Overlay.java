// Stand-in for the Baidu Map SDK: something added to a BaiduMap (kept in its list; nothing is drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
