/*
 * Shows a splash ad, then a screen with a button that opens MainActivity and a grid of apps
 * fetched as JSON from a server. onCreate sets up the ad SDK and wires the button, and it starts
 * LoadAllProducts only when ConnectionDetector reports a connection. That task fills productsList
 * in the background with one map per JSON entry (id, name, logo URL, package), and onPostExecute
 * binds the list to the grid through GridAdapter. Tapping a grid cell opens the Play Store page
 * for that entry's package.
 */
package com.ixreno.bitcoinguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {
	private static final int DIALOG_LOGIN = 1;
	public static String package_name;
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	JSONParser jParser = new JSONParser();
	final Point p = new Point();
	JSONArray products = null;
	JSONArray category = null;
	ArrayList<String> arrNameAll = new ArrayList<String>();
	PopupWindow window;
	ListView lv;

	Boolean isInternetPresent = false;
	String msg = "Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";
	ArrayList<HashMap<String, Object>> productsList;
	ArrayList<HashMap<String, String>> categoryList;

	private ProgressDialog pDialog;

	static final String TAG_PAKEGE = "app_pakege";
	private static final String TAG_PRODUCTS = "category";
	static String TAG_ID = "id";
	static String TAG_CATE_NAME = "name";
	static String TAG_CATE_LOGO = "category_logo";
	private static final String TAG_SUCCESS = "success";
	private static String url_all_category = "http://appserver.example/json/newlist.php";
	private GridView grid;
	Button con;
	GridAdapter adapter;
	private List<String> data;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Ad setup runs before super.onCreate and setContentView, and the splash uses the app icon
		// as its logo.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig()
						.setTheme(SplashConfig.Theme.BLAZE)
						.setLogo(R.drawable.icon)
		);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		con = (Button) findViewById(R.id.con);

		// Each click starts MainActivity; Splash is not finished, so it stays on the back stack.
		con.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent starter = new Intent(Splash.this, MainActivity.class);
				startActivity(starter);
			}
		});

		grid = (GridView) findViewById(R.id.gridViewCategoryList);
		// The list is created before the task starts and is shared with the adapter later; without
		// a connection it stays empty and the grid never gets an adapter.
		productsList = new ArrayList<HashMap<String, Object>>();
		// Returning false leaves the touch unconsumed, so the grid's own scrolling and item clicks
		// still happen.
		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		cd = new ConnectionDetector(getApplicationContext());

		// Connectivity is checked once, here; nothing in this class retries the load later.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {

			new LoadAllProducts().execute();

		}

	}

	/**
	 * Builds one cell per map in the list; getItem and getItemId return fixed values, so rows are
	 * read from data directly.
	 */
	private class GridAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		Context context;
		LayoutInflater inflater;
		ArrayList<HashMap<String, Object>> data;
		/**
		 * Overwritten on every getView call and every click, so it holds whichever row was touched
		 * last.
		 */
		HashMap<String, Object> resultp = new HashMap<String, Object>();

		public GridAdapter(Context context,
				ArrayList<HashMap<String, Object>> allList) {
			this.context = context;
			// Keeps the caller's list instance rather than a copy, so getCount reflects later
			// changes to productsList.
			this.data = allList;

			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// The logo value is read by its type: an image URL goes to ImageLoader, which also
			// shows logos loaded earlier while offline; raw image bytes are decoded here.
			View itemView;
			// A new view is inflated on every call and convertView is ignored, so scrolling
			// creates fresh cells each time.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.image_grid, parent, false);
			resultp = data.get(position);
			TextView id = (TextView) itemView.findViewById(R.id.tvIdImageGrid);
			ImageView thumb = (ImageView) itemView
					.findViewById(R.id.ivImageGrid);
			TextView name = (TextView) itemView
					.findViewById(R.id.tvNameImageGrid);
			TextView app_pakege = (TextView) itemView
					.findViewById(R.id.tvapp_pakege);
			id.setText((String) resultp.get(TAG_ID));
			name.setText((String) resultp.get(TAG_CATE_NAME));
			app_pakege.setText((String) resultp.get(TAG_PAKEGE));
			// In the maps built by LoadAllProducts the logo is always a String URL, so that data
			// takes only this first branch.
			if (resultp.get(TAG_CATE_LOGO) instanceof String) {
				imageLoader.DisplayImage((String) resultp.get(TAG_CATE_LOGO),
						thumb);
			} else {
				ByteArrayInputStream is = new ByteArrayInputStream(
						(byte[]) resultp.get(TAG_CATE_LOGO));
				Bitmap bit1 = BitmapFactory.decodeStream(is);
				thumb.setImageBitmap(bit1);
			}

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Re-reads the row by the captured position because resultp may since have
					// been overwritten by another cell's getView.
					resultp = data.get(position);

					// The package value is appended as-is, for example "com.example.app" gives the
					// details URL ending in "id=com.example.app".
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ resultp.get(TAG_PAKEGE)));
					startActivity(intent);
				}
			});

			return itemView;
		}
	}

	/**
	 * Fetches the app list off the UI thread and hands it to the grid on completion.
	 */
	class LoadAllProducts extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Splash.this,R.style.AppBaseTheme);
			String message = "Loading....";
			SpannableString ss2 = new SpannableString(message);
			// Both spans cover the whole message, from 0 to its length: 1.5 times the normal text
			// size, in white.
			ss2.setSpan(new RelativeSizeSpan(1.5f), 0, ss2.length(), 0);
			ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss2.length(), 0);
			pDialog.setMessage(ss2);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			// The dialog is hidden instead of shown, so no loading indicator appears;
			// onPostExecute still dismisses it.
			pDialog.hide();
		}

		/**
		 * getting All product from url
		 * */
		protected Void doInBackground(Void... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// GET with an empty parameter list.
			JSONObject json = jParser.makeHttpRequest(url_all_category, "GET",
					params);
			// A request that fails gives null and leaves the list empty.
			if (json == null) {
				return null;
			}

			Log.d("All Products: ", json.toString());

			try {

				// A missing success key throws and is caught below; any value other than 1 leaves
				// the list empty.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {

					products = json.getJSONArray(TAG_PRODUCTS);

					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);

						String id = c.getString(TAG_ID);

						// getString throws on a missing key, which ends the loop; entries added
						// before that row remain in the list.
						String thumb = c.getString(TAG_CATE_LOGO);
						String catename = c.getString(TAG_CATE_NAME);
						String app_pakege = c.getString(TAG_PAKEGE);
						// The logo field is treated as a path under the server's json folder, so
						// "a.png" becomes that folder's URL followed by "a.png".
						String imageurl = "http://appserver.example/json/"
								+ thumb;
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put(TAG_ID, id);
						map.put(TAG_CATE_NAME, catename);
						map.put(TAG_CATE_LOGO, imageurl);
						map.put(TAG_PAKEGE, app_pakege);

						// Written on the background thread; the adapter reads it only after
						// onPostExecute runs on the UI thread.
						productsList.add(map);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(Void args) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// Runs even when the list is empty, which gives an empty grid.
			adapter = new GridAdapter(Splash.this, productsList);
			grid.setAdapter(adapter);

		}
	}
}
