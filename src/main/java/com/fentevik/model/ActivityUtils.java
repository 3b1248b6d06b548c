package com.fentevik.model;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True when no other screen of the app lies below this one.
     */
    public static boolean isLastActivityInStack(Activity activity) {
        return activity.isTaskRoot();
    }
}
