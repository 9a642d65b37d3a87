// Stand-in for the Baidu Search SDK: an indoor POI answer (this app asks for none).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
