/*
 * String constants for the type and action fields passed to AdReqUtils.setRecord.
 */
package com.xy.httpreq;

/* 广告记录的类型与动作 */
public class AdType {
	public static final String nativecustom = "nativecustom";
	public static final String request = "request";
	public static final String show = "show";
	public static final String onclick = "onclick";
	public static final String unknown = "unknown";
}
