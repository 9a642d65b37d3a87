// Stand-in for the Baidu Search SDK: a route answer this app asks for none of.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
