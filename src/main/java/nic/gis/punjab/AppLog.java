/*
 * Writes a message to the Android log at error level under one fixed tag.
 */
package nic.gis.punjab;

import android.util.Log;

// The app's own log: every message at error level under one tag.
public class AppLog {
    private static final String TAG = "PunjabGIS";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
