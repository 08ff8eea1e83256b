/*
 * Tests Webservice's form posts against an in-process HttpServer on a free loopback port. The
 * handler decodes the posted form and answers it as a JSON object, or for /array as a JSON array
 * of the values, with status 500 on /error. setUp starts a new server for each test, and tearDown
 * stops it at once.
 */
package com.ixreno.bitcoinguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Against a server that answers /object and /array with the posted form, /error with 500. */
@RunWith(RobolectricTestRunner.class)
public class WebserviceTest {

	private HttpServer server;
	private String url;
	private final List<NameValuePair> form = List.of(new BasicNameValuePair("email", "a@b.example"),
			new BasicNameValuePair("name", "Ann Lee"));

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			JSONObject object = new JSONObject();
			JSONArray array = new JSONArray();
			try {
				// The JSONArray keeps the values in posted order, which the array assertion
				// depends on; the object's fields are only read by name.
				for (NameValuePair field : URLEncodedUtils.parse(new String(
						exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
						StandardCharsets.UTF_8)) {
					object.put(field.getName(), field.getValue());
					array.put(field.getValue());
				}
			} catch (Exception e) {
				// put throws the checked JSONException, which the handler lambda cannot throw, so
				// it is wrapped.
				throw new RuntimeException(e);
			}
			byte[] body = (path.equals("/array") ? array : object).toString()
					.getBytes(StandardCharsets.UTF_8);
			// /error still sends the object as its body, so the 500 test shows that the client
			// discards the body instead of merely receiving none.
			exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void postsTheFormAndParsesTheAnswer() throws Exception {
		JSONObject object = Webservice.getObjectFromPost(url + "/object", form);
		assertEquals("a@b.example", object.getString("email"));
		assertEquals("Ann Lee", object.getString("name"));
		assertEquals("[\"a@b.example\",\"Ann Lee\"]",
				Webservice.getArrayFromPost(url + "/array", form).toString());
	}

	@Test
	public void aStatusOf500OrAnotherJsonTypeGivesAnEmptyBodyOrNull() {
		// For a 500 answer, HTTPPost gives an empty string and parsing then gives null; an object
		// body requested as an array also gives null.
		assertEquals("", Webservice.HTTPPost(url + "/error", form));
		assertNull(Webservice.getObjectFromPost(url + "/error", form));
		assertNull(Webservice.getArrayFromPost(url + "/object", form));
	}
}
