/*
 * Shows the main layout when created and does nothing more; it keeps no state of its own.
 */
package com.ixreno.bitcoinguide;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that Continue opens from Splash.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
