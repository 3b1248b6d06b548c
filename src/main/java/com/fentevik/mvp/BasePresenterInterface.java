/*
 * Defines what every presenter offers: sending a request identified by a code, with or without a
 * loader, plus success and error callbacks keyed by the same code. Two default dialogs give
 * implementers ready-made alert behaviour.
 */
package com.fentevik.mvp;

import android.app.Dialog;
import android.content.Context;

import com.fentevik.R;
import com.fentevik.dialog.AlertDialog;

public interface BasePresenterInterface {

    void sendRequest(Context context, int requestCode);

    void sendRequest(Context context, int requestCode, boolean showLoader);

    void onSuccess(Context context, Object tag, int requestCode);

    void onErrorMessage(Context context, Object tag, String errorMessage, int requestCode);

    /**
     * The default does nothing, so a presenter that wants a confirm-then-retry prompt must
     * override it.
     */
    default void showAlertDialogForServiceCall(Context context, String msg, String positiveButtonTitle, int requestCode) {
    }

    default void showValidationMessageDialog(Context context, String missingDataInfo) {
         // Shows an alert with no title and only an OK button; both callbacks just dismiss it, so
         // no follow-up action runs.
         new AlertDialog(context, "", missingDataInfo, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog alertDialog) {
                    alertDialog.dismiss();

            }
            @Override
            public void onNegativeBtnClicked(Dialog alertDialog) {
                alertDialog.dismiss();
            }
        }).show();

    }
}
