// Stand-in for the StartApp ad SDK's splash settings, which can't be had here: the settings
// are taken and dropped, since no ad and no splash screen is ever shown.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

	public enum Theme {
		BLAZE
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
