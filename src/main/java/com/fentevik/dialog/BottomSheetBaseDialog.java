package com.fentevik.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Keeps the context passed at construction rather than getContext(), so getMyPref and the message
 * helpers use that context whether or not the fragment is attached. A sheet that the system
 * re-creates (after rotation or process death) has lost its host's listener: it takes its activity
 * as context and closes.
 */
public class BottomSheetBaseDialog extends BottomSheetDialogFragment {
    public Context context;
    private MyPref myPref;

    public BottomSheetBaseDialog(Context context) {
        this.context = context;
    }

    public BottomSheetBaseDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
            dismissAllowingStateLoss();
        }
    }

    public MyPref getMyPref() {
        if (myPref == null) {
            myPref = new MyPref(context);
        }
        return myPref;
    }

    /**
     * The error toast shows only when the network is unavailable and showToast is true.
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
