// Stand-in for the Baidu Search SDK: a POI list answer (this app asks for none).
package com.baidu.mapapi.search.poi;

public class PoiResult {
}
