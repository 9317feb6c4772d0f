/*
 * Decrypts data sent by the server in three steps: Base64-decode the text, AES-decrypt it with a
 * fixed key, then read the bytes as UTF-8.
 */
package com.xy.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/* 服务器返回的 data：Base64 后的 AES/ECB/PKCS5Padding 密文 */
public class AES {
	private static final String KEY = "xy0game0server16";

	public static String decode(String data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		// Invalid Base64, bad padding or a mismatched key throws to the caller, which has to
		// handle it.
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
