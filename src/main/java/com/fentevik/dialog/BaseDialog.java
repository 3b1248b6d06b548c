/*
 * Base for centered dialogs: onCreate stretches the window to full width over a transparent
 * background. Helpers give subclasses a lazily created MyPref, a network check and message
 * display, all using the context passed at construction.
 */
package com.fentevik.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.utils.Utils;

public class BaseDialog extends Dialog {
    public Context context;
    private MyPref myPref;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        // Subclasses that call super first can replace this background, as DeleteVideoDialog does
        // with its own drawable.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Created on the first call and then reused for the dialog's lifetime.
     */
    public MyPref getMyPref() {
        if (myPref == null) {
            myPref = new MyPref(context);
        }
        return myPref;
    }

    /**
     * Returns the availability either way; the no-network error is shown only when offline and
     * showToast is true.
     */
    public boolean isNetworkAvail(boolean showToast) {
        boolean isAvail = Utils.isNetworkAvailable(context);
        if (!isAvail) {
            if (showToast)
                showErrorMessage(context.getString(R.string.nonetwork));
        }
        return isAvail;
    }

    void showSuccessMessage(String message) {
        Utils.showSuccessMessage(context, message);
    }

    void showErrorMessage(String message) {
        Utils.showErrorMessage(context, message);
    }
}
