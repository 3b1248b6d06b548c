package com.fentevik.utils;

import android.util.Log;

/**
 * This class will use for manage all logs of project
 * Logging is turned off: getIsDebuge() always returns false
 */
public class Logger {

    public static String LOG_TAG = "Logger"; //This is tag for logs
    /**
     * No logging method here reads this flag, so setting it changes nothing.
     */
    public static boolean isDebug = true;

    public static void setIsDebug(boolean isDebug) {
        Logger.isDebug = isDebug;
    }

    /**
     * Print Info message
     *
     * @param message
     */
    public static void i(String message) {
        if (getIsDebuge()) {
            // Appending "" turns a null message into the text "null" before it reaches Log.
            Log.i(LOG_TAG, message + "");
        }
    }

    /**
     * Print Debug message
     *
     * @param message
     */
    public static void d(String message) {
        if (getIsDebuge()) {
            Log.d(LOG_TAG, message + "");
        }
    }

    /**
     * Print verbose
     *
     * @param message
     */
    public static void v(String message) {
        if (getIsDebuge()) {
            Log.v(LOG_TAG, message + "");
        }
    }

    /**
     * Print Warning message
     *
     * @param message
     */
    public static void w(String message) {
        if (getIsDebuge()) {
            Log.w(LOG_TAG, message + "");
        }
    }

    /**
     * Print error
     */
    public static void e(String message) {
        if (getIsDebuge()) {
            Log.e(LOG_TAG, message + "");
        }
    }

    public static boolean getIsDebuge() {
        return false;
    }

}
