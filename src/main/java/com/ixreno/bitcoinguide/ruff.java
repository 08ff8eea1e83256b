/*
 * Static screen size, two click counters starting at zero, and user, package, country and device
 * strings defaulting to empty.
 */
package com.ixreno.bitcoinguide;

import android.app.Application;

public class ruff extends Application {
	public static int screenWidth,screenHeight;
	public static int totalClick =0,totalClickappnext=0;
    public static String email ="";
    public static String name ="";
    public static String package_name ="";
    public static String track_country ="";
    public static String DeviceId ="";
}
