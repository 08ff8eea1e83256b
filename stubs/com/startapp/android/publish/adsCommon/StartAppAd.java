// Stand-in for the StartApp ad SDK's ad object, which can't be had here: it shows no ad, and
// the splash that it is asked for never appears, so the activity shows its own layout at once.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState,
			SplashConfig config) {
	}
}
