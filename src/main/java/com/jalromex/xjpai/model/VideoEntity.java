/*
 * Mutable record of one video file: id, title, path, size, duration.
 */
package com.jalromex.xjpai.model;

public class VideoEntity {

	public int ID;
	public String title;
	public String filePath;
	public int size;
	public int duration;
}
