// Stand-in for the StartApp ad SDK's entry point, which can't be had here: initialising it
// loads nothing and contacts no ad server.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
