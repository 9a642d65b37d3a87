/*
 * Static holder shared process-wide: last known coordinates and fix time.
 */
package com.jalromex.xjpai.model;

public class CurrentLocation {

	public static double longitude; //经度
	public static double latitude; //纬度
	public static long locTime;	// 定位时间
}
