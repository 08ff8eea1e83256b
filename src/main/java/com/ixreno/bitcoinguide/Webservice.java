/*
 * Sends form-encoded POST requests and parses the reply as JSON. HTTPPost returns the response
 * body, or an empty string after any encoding, protocol or I/O error. getObjectFromPost and
 * getArrayFromPost build on it and return null when the text is not a JSON object or array, which
 * covers that empty-string failure.
 */
package com.ixreno.bitcoinguide;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class Webservice {

	public static String HTTPPost(String urlAddress,
			List<NameValuePair> nameValuePairs) {
		// 60,000 ms, applied to both the connect and the read timeout.
		int timeoutSocket = 1000 * 60;
		HttpParams myParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(myParams, timeoutSocket);
		HttpConnectionParams.setSoTimeout(myParams, timeoutSocket);
		DefaultHttpClient hc = new DefaultHttpClient(myParams);
		// BasicResponseHandler returns the body for 2xx statuses and throws a
		// ClientProtocolException subtype otherwise, so those statuses also end in an empty
		// string.
		ResponseHandler<String> res = new BasicResponseHandler();
		HttpPost postMethod = new HttpPost(urlAddress);
		String response = "";
		try {
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response = hc.execute(postMethod, res);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}

	public static JSONObject getObjectFromPost(String webServiceUrl,
			List<NameValuePair> nameValuePairs) {
		String response = HTTPPost(webServiceUrl, nameValuePairs);
		// response is never null here because HTTPPost starts from an empty string.
		Log.e("getObjectFromPost", response);
		JSONObject ret = null;
		try {
			ret = new JSONObject(response);
		} catch (Exception e) {
			Log.e("JSON", e.toString());
		}
		return ret;
	}

	public static JSONArray getArrayFromPost(String webServiceUrl,
			List<NameValuePair> nameValuePairs) {
		String response = HTTPPost(webServiceUrl, nameValuePairs);
		JSONArray ret = null;
		try {
			ret = new JSONArray(response);
		} catch (Exception e) {
			Log.e("JSON", e.toString());
		}
		return ret;
	}
}
