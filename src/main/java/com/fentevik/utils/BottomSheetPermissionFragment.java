/*
 * Shows a padded rationale text and, when the sheet starts, checks every given permission. If all
 * are granted, it dismisses and calls onPermissionAllowed; otherwise it asks the system through
 * the fragment's requestPermissions. The system's answer arrives in onRequestPermissionsResult,
 * which closes the sheet and reports allowed or denied. The caller passes the activity, callback
 * and permission names to the constructor. openSettingsDialog is a separate static helper that
 * sends the user to the app's settings page.
 */
package com.fentevik.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fentevik.R;
import com.fentevik.dialog.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Asks for the given permissions from a bottom sheet and reports the outcome once. When all are
 * already granted it reports allowed at once and closes.
 */
public class BottomSheetPermissionFragment extends BottomSheetDialogFragment {
    private static final int REQUEST_PERMISSIONS = 501;
    private final AppCompatActivity activity;
    private final OnPermissionResult onPermissionResult;
    private final String[] permissions;

    public BottomSheetPermissionFragment(AppCompatActivity activity, OnPermissionResult onPermissionResult, String... permissions) {
        this.activity = activity;
        this.onPermissionResult = onPermissionResult;
        this.permissions = permissions;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(activity);
        // Converts 24 dp to pixels; at a density of 2.0 this gives 48 px on each side.
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.permission_title_rationale);
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isGranted()) {
            // Dismisses with state loss allowed, so the dismiss does not throw if the host state
            // was already saved.
            dismissAllowingStateLoss();
            onPermissionResult.onPermissionAllowed();
        } else {
            // Requesting through the fragment routes the answer back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not compared, so any permission result closes the sheet.
        dismissAllowingStateLoss();
        // Rechecks every permission instead of reading grantResults, so a partial grant counts as
        // denied; for example, with one of two permissions refused, onPermissionDenied is called.
        if (isGranted()) {
            onPermissionResult.onPermissionAllowed();
        } else {
            onPermissionResult.onPermissionDenied();
        }
    }

    private boolean isGranted() {
        // An empty permission list passes this loop and returns true, so onStart reports allowed
        // at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells that a permission was refused and offers the app's system settings page.
     */
    public static void openSettingsDialog(Context context) {
        new AlertDialog(context, context.getString(R.string.permission_title_rationale), context.getString(R.string.no_permission_given),
                context.getString(R.string.settings), context.getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                // The package URI makes the settings screen open on this app's own details page.
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null)));
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    public interface OnPermissionResult {
        void onPermissionAllowed();

        void onPermissionDenied();
    }
}
