/*
 * Holds screen size and user, package, country and device strings as static process-wide state,
 * with empty-string defaults.
 */
package com.ixreno.bitcoinguide;

import android.app.Application;

public class Global extends Application 
{
    public static  int screenWidth,screenHeight;
    public static String email ="";
    public static String name ="";
    public static String package_name ="";
    public static String track_country ="";
    public static String DeviceId ="";

}
