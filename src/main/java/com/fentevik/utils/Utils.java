/*
 * Static helpers for screens: hiding the soft keyboard, checking connectivity through the
 * application object, showing short toasts and making random IDs.
 */
package com.fentevik.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fentevik.AppClass;

import java.util.UUID;

public class Utils {

    public static void hideKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token, so with nothing focused
        // the call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // The context's application must be AppClass for this cast to hold.
        return ((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable();
    }

    public static void showErrorMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessMessage(Context context, String message) {
        // Shows the same short toast as showErrorMessage.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
