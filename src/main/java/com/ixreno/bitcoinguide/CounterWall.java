/*
 * Three static fields that serve as mutable process-wide state.
 */
package com.ixreno.bitcoinguide;

import android.app.Application;

public class CounterWall extends Application {
	public static int count = 0;
	public static int positionum = 0;
	public static String wallwrite="";
}
