/*
 * Shared helpers for fragments: onCreate captures the host activity and its input method manager,
 * and the other methods use them for the keyboard, toasts, styled messages, network checks, back
 * navigation and status bar flags. A MyPref instance is created lazily on first request. The
 * helpers that use context or inputMethodManager rely on onCreate having run first.
 */
package com.fentevik.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.utils.Utils;

public class BaseFragment extends Fragment {
    Activity context;
    public InputMethodManager inputMethodManager;
    /**
     * Created on the first getMyPref call and reused afterwards.
     */
    private MyPref myPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    public MyPref getMyPref() {
        if (myPref == null) {
            myPref = new MyPref(context);
        }
        return myPref;
    }

    void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    void showSuccessMessage(String message) {
        Utils.showSuccessMessage(context, message);
    }

    void showErrorMessage(String message) {
        Utils.showErrorMessage(context, message);
    }

    void onBackPressed() {
        context.onBackPressed();
    }

    /**
     * Shows the no-network error and returns false in one step, so callers only need to branch on
     * the result.
     */
    boolean isNetworkAvailable() {
        if (Utils.isNetworkAvailable(context))
            return true;
        else {
            showErrorMessage(getString(R.string.nonetwork));
            return false;
        }
    }

    public void hideKeyBoard() {
        // The focused view's window token tells the input manager which keyboard to hide; with no
        // focused view, nothing happens.
        if (context != null && context.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
    }

    public void showKeyBoard() {
        // toggleSoftInput shows the keyboard when it is hidden but hides it when it is already
        // visible.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Adds or clears the translucent status flag on the host window, only on API levels above 19.
     */
    void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
