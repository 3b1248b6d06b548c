package com.fentevik.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A fragment with no window that starts an activity for a result and hands the result back, so
 * a screen can wait for another one without a request code of its own.
 */
public class DialogFragmentForResultReceiverUtils extends DialogFragment {
    private static final int REQUEST_RESULT = 502;
    private final Intent intent;
    private final OnResultReceived onResultReceived;

    public DialogFragmentForResultReceiverUtils(Intent intent, OnResultReceived onResultReceived) {
        this.intent = intent;
        this.onResultReceived = onResultReceived;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        if (savedInstanceState == null) {
            startActivityForResult(intent, REQUEST_RESULT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESULT) {
            onResultReceived.onResult(data, resultCode);
            dismissAllowingStateLoss();
        }
    }

    public interface OnResultReceived {
        void onResult(Intent result, int resultCode);
    }
}
