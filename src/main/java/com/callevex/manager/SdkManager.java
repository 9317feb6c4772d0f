/*
 * Holds a single global flag. It starts false, and nothing in this class changes it.
 */
package com.callevex.manager;

public class SdkManager {
	public static boolean isshowspot = false;
}
