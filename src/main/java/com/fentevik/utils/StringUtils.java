/*
 * Two helpers: a text check that treats null, empty and a few placeholder strings as empty, and a
 * clipboard copy that confirms with a toast.
 */
package com.fentevik.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class StringUtils {


    /*
     * Check the string if not null
     */
    public static boolean isNotEmpty(CharSequence str) {

        // The placeholders matched are "null", " ", "none" and "(null)". Because equals is called
        // on the CharSequence, only String instances match them: isNotEmpty("none") is false,
        // while a StringBuilder holding "none" counts as non-empty. Two spaces also count as
        // non-empty.
        return !(str == null || str.length() == 0 || str.equals("null") || str.equals(" ") || str.equals("none") || str.equals("") || str.equals("(null)"));
    }



    /*
     * Copy string to clipboard
     */
    public static void copyString(Context context, String code) {
        // Any exception is only logged, and then no toast appears. The clip label includes the
        // copied code itself.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral code Copied " + code, code);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
