/*
 * Sends a form-encoded POST and reads the whole reply as a string in the given charset. Every
 * failure is reported as null instead of being thrown, so callers must check the result before
 * use.
 */
package com.calsalor.wball;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	// POSTs the params form-encoded and returns the body, or null on any failure
	public static String request(String url, Map<String, String> params, String charset) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Keys and values are encoded separately and joined with '=' and '&'. An empty map
			// sends an empty body, and a null key or value throws and ends in null.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(e.getValue(), charset));
			}
			byte[] data = body.toString().getBytes(charset);
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Times are in milliseconds: 15 s to connect and 30 s between reads.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();
			// For an error status such as 404 or 500 this call throws, so the method returns null
			// rather than the error body.
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			is.close();
			return new String(bos.toByteArray(), charset);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success and failure alike, so the connection is always released.
			if (conn != null) conn.disconnect();
		}
	}
}
