/*
 * Fetches a URL and parses the body as one JSON object. POST is handed to
 * Webservice.getObjectFromPost, and GET is read here, blocking the calling thread.
 */
package com.ixreno.bitcoinguide;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * Blocking JSON requests; call them only off the main thread.
 */
public class JSONParser {

	/**
	 * Returns the JSON object of the response body, or null when the request or the parse fails.
	 * GET sends the params as a query string, POST as form fields.
	 */
	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		// The match is case-sensitive, so any other string, such as "post", is sent as GET.
		if (method.equals("POST")) {
			return Webservice.getObjectFromPost(url, params);
		}
		// An empty list adds no query string; params a=1 and b="x y" give url?a=1&b=x+y.
		if (!params.isEmpty()) {
			url += "?" + URLEncodedUtils.format(params, "utf-8");
		}
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			is.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", e.toString());
			return null;
		}
	}
}
