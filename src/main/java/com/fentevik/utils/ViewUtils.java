package com.fentevik.utils;

import android.view.View;

public class ViewUtils {

    /**
     * Disables the view for a second, so a double tap does not run its action twice.
     */
    public static void disableMultiClick(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static void disableEnableView(boolean enable, View... views) {
        for (View view : views) {
            view.setEnabled(enable);
        }
    }
}
