/*
 * Sends JSON POST requests one at a time, in submission order, on a single background thread. Each
 * outcome is handed to the main thread: the body text on HTTP 200, otherwise a failure message.
 * Each request gives its callback exactly one of onSuccess or OnFailure, or nothing when the
 * callback is null.
 */
package com.xy.httpreq;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpReqUtils {
	public interface HttpCallBack {
		void onSuccess(String data);

		void OnFailure(String error);
	}

	/* 一个后台线程按顺序发请求 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/* 在后台线程 POST json，结果回到主线程 */
	public static void post(final String url, final String json, final HttpCallBack back) {
		// The handler is bound to the main looper rather than the caller's, so post can be called
		// from threads without a looper.
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String data = null;
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Connect and read each get 10 s; a timeout lands in the catch and becomes the
					// failure text.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = conn.getOutputStream();
					out.write(json.getBytes("UTF-8"));
					out.close();
					if (conn.getResponseCode() == 200) {
						// The \A delimiter reads the whole body. An empty 200 body throws
						// NoSuchElementException, which turns into a failure.
						data = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
					} else {
						// Any other status, for example 404, becomes "http 404" without the body
						// being read.
						error = "http " + conn.getResponseCode();
					}
					conn.disconnect();
				} catch (Exception e) {
					// On an exception the failure text is set, so only OnFailure runs, even if a
					// body was already read.
					error = e.toString();
				}
				final String result = data;
				final String failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (back == null) {
							return;
						}
						if (failure == null) {
							back.onSuccess(result);
						} else {
							back.OnFailure(failure);
						}
					}
				});
			}
		});
	}
}
