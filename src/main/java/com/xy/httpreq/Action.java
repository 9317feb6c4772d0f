/*
 * String constants that name app lifecycle events reported to the server.
 */
package com.xy.httpreq;

/* 上报给游戏服务器的事件 */
public class Action {
	public static final String activity = "activity";
	public static final String application = "application";
	public static final String gamemain = "gamemain";
}
