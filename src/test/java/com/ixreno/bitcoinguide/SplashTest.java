/*
 * Drives Splash under Robolectric in three cases: offline, online with the test's AppServer
 * answering every request through a process-wide HTTP proxy, and with that server giving an empty
 * list or gone. Helpers poll the main looper until Splash sets a grid adapter, then until each
 * cell's logo shows an expected colour, because logos can appear after the cells. tearDown
 * restores the proxy selector and stops the server so one test does not leak into the next.
 */
package com.ixreno.bitcoinguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, the launcher screen; online, against the stand-in app server in stubs/appserver. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * Captured when the test object is built, so tearDown can put back the selector that loadGrid
	 * replaces for the whole JVM.
	 */
	private final ProxySelector defaultProxySelector = ProxySelector.getDefault();
	private AppServer server;

	@After
	public void tearDown() {
		ProxySelector.setDefault(defaultProxySelector);
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void offlineShowsAnEmptyGridAndContinueOpensMainActivity() {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes ConnectionDetector report no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Splash splash = Robolectric.setupActivity(Splash.class);
		assertEquals(0, ((GridView) splash.findViewById(R.id.gridViewCategoryList)).getCount());

		splash.findViewById(R.id.con).performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// MainActivity's layout root, the first child of the content frame, must be a TextView
		// showing the app name.
		TextView title = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(main.getString(R.string.app_name), title.getText().toString());
	}

	@Test
	public void onlineShowsEveryListedAppWithItsLogoAndATapOpensItsStorePage() throws Exception {
		// The path is relative to the working directory, so the test must run from the folder that
		// holds stubs/appserver/data.
		GridView grid = loadGrid(new File("stubs/appserver/data"));
		String[][] apps = { { "1", "Bitcoin Wallet", "com.example.wallet" },
				{ "2", "Coin Prices", "com.example.prices" },
				{ "3", "Mining Guide", "com.example.mining" } };
		// Opaque ARGB values expected at pixel (24, 24) of each app's logo; cell() polls until
		// each one appears.
		int[] logoColours = { 0xff1e5ac8, 0xff28a03c, 0xff9628a0 };
		assertEquals(apps.length, grid.getCount());
		for (int i = 0; i < apps.length; i++) {
			View cell = cell(grid, i, logoColours[i]);
			assertEquals(apps[i][0], text(cell, R.id.tvIdImageGrid));
			assertEquals(apps[i][1], text(cell, R.id.tvNameImageGrid));
			assertEquals(apps[i][2], text(cell, R.id.tvapp_pakege));
		}

		cell(grid, 1, logoColours[1]).performClick();
		Intent store = shadowOf((Splash) grid.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.prices",
				store.getDataString());

		// Offline, a redrawn grid still shows the logos loaded before.
		shadowOf((ConnectivityManager) grid.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		cell(grid, 2, logoColours[2]);
	}

	@Test
	public void anAnswerOtherThanSuccessOrNoAnswerLeavesTheGridEmpty() throws Exception {
		// An empty apps.txt makes AppServer answer success 0 with no category. Both this and the
		// stopped server must still leave Splash with an adapter of no items.
		File empty = temporaryFolder.newFolder();
		new File(empty, "apps.txt").createNewFile();
		assertEquals(0, loadGrid(empty).getCount());
		// The proxy selector still points at the stopped server's port, so the next request finds
		// nothing listening.
		server.stop();
		assertEquals(0, startSplash().getCount());
	}

	/** Starts Splash against a stand-in serving folder. */
	private GridView loadGrid(File folder) throws Exception {
		server = new AppServer(0, folder);
		final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
		// Every URI, whatever its host, goes through the local server as an HTTP proxy, so
		// Splash's requests reach it with their URLs unchanged.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(proxy);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		return startSplash();
	}

	/** Starts Splash and waits until its grid has an adapter. */
	private static GridView startSplash() throws Exception {
		GridView grid = (GridView) Robolectric.setupActivity(Splash.class)
				.findViewById(R.id.gridViewCategoryList);
		// At most 500 passes of at least 10 ms sleep each, so at least five seconds go by before
		// the assertion fails.
		for (int wait = 0; grid.getAdapter() == null && wait < 500; wait++) {
			idle();
		}
		assertNotNull(grid.getAdapter());
		return grid;
	}

	/** The grid's cell at position once its logo shows the given colour. */
	private View cell(GridView grid, int position, int colour) throws InterruptedException {
		for (int wait = 0; wait < 500; wait++) {
			idle();
			View cell = grid.getChildAt(position);
			// The cell may not exist yet or may still show the placeholder, so each pass runs the
			// looper again before the pixel is compared.
			if (cell != null && ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.ivImageGrid))
					.getDrawable()).getBitmap().getPixel(24, 24) == colour) {
				return cell;
			}
		}
		throw new AssertionError("no logo at " + position);
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	private static void idle() throws InterruptedException {
		// The sleep gives background threads time to post their results, and idle() then runs
		// whatever they posted to the main looper.
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
