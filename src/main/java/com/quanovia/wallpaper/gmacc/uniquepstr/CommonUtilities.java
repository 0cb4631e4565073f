package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

    // give your server registration url here
    static final String SERVER_URL = "http://acmesoft.example/gcm_server_php/register.php"; 
 
    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID"; 
 
    /**
     * Tag used on log messages.
     */
    static final String TAG = "Acme technology GCM";
 
    /**
     * Receivers must filter on exactly this action string to get displayMessage broadcasts.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.frontlink.DISPLAY_MESSAGE";
 
    /**
     * Receivers read the message text from the intent under this key.
     */
    static final String EXTRA_MESSAGE = "message";
 
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
