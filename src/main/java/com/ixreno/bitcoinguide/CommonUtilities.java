package com.ixreno.bitcoinguide;

import android.content.Context;
import android.content.Intent;

/**
 * Constants and helpers shared by the GCM code.
 */
public final class CommonUtilities {

    /**
     * URL of the registration server.
     */
    static final String SERVER_URL = "http://appserver.example/server/register.php";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

 

    static final String TAG = "GCM";

    /**
     * Intent used to display a message in the screen.
     */
	static final String DISPLAY_MESSAGE_ACTION =
            ".DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";

 
    /**
     * Sends the text as the EXTRA_MESSAGE extra of a DISPLAY_MESSAGE_ACTION broadcast; the intent
     * names no package or component, so any receiver registered for that action gets it.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
