/*
 * Sends tip requests for a TipViewInterface. It checks connectivity through AppClass, lets the
 * view validate, show progress and build parameters, and then hands the request to the app's API
 * task with a DisposableCallback bound to the view. Without a network it hides any progress and,
 * when asked to, shows the connectivity error. Error and service-call alerts open a dismiss-only
 * AlertDialog, while success and validation callbacks only print.
 */
package com.fentevik.tips;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.mvp.BasePresenterInterface;
import com.fentevik.retrofit.DisposableCallback;

import java.util.HashMap;

public class TipPresenter implements BasePresenterInterface {

    public TipViewInterface mvi;

    public TipPresenter(TipViewInterface mvi) {
        this.mvi = mvi;
    }

    @Override
    public void sendRequest(Context context, int requestId) {
        // The short form always shows the connectivity error when offline.
        sendRequest(context, requestId, true);
    }

    @Override
    public void sendRequest(Context context, int requestId, boolean isAlertDialog) {
        // This overload sends an empty parameter map and skips validation and progress. context
        // must be an AppCompatActivity whose application is an AppClass, or the casts throw
        // ClassCastException.
        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            ((AppClass) ((AppCompatActivity) context).getApplication()).getApiTask().sendRequest(new HashMap<>(), requestId, new DisposableCallback(context, requestId, mvi));
        } else if (isAlertDialog) {
            ((AppClass) context.getApplicationContext()).getNetworkConnectivity().errorMessage(context, mvi, requestId);
        }
    }

    public void sendRequest(Context context, int requestId, Tip tip, int Extra) {
        // Extra is passed through as the view's extra parameter, and the offline alert is on.
        sendRequest(context, requestId, tip, true, Extra);
    }

    public void sendRequest(Context context, int requestId, Tip tip, boolean isAlertDialog, int extra) {
        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            // When validation fails, nothing is sent and no progress is shown.
            if (mvi.validate(requestId)) {
                // A null progress bar means the view has no progress indicator for this request
                // id.
                if (mvi.getProgressbar(requestId) != null) {
                    mvi.showProgress(mvi.getProgressbar(requestId), requestId);
                }
                ((AppClass) ((AppCompatActivity) context).getApplication()).getApiTask().sendRequest(mvi.getParametersMap(requestId, tip, extra), requestId, new DisposableCallback(context, requestId, mvi));
            }
        } else {
            // Hides any progress already showing for this request before reporting no network.
            if (mvi.getProgressbar(requestId) != null) {
                mvi.hideProgress(mvi.getProgressbar(requestId));
            }
            if (isAlertDialog) {
                ((AppClass) context.getApplicationContext()).getNetworkConnectivity().errorMessage(context, mvi, requestId);
            }
        }
    }

    @Override
    public void onErrorMessage(Context context, Object object, String message, int requestId) {


        // The title and the negative label are empty, and either button only dismisses the dialog.
        new AlertDialog(context, "", message, context.getString(R.string.ok)
                , "", new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onSuccess(Context context, Object object, int requestId) {
        // Only prints; nothing is passed to the view from here.
        System.out.println("onSuccess");

    }

    @Override
    public void showValidationMessageDialog(Context context, String message) {
        System.out.println("showValidationMessageDialog");
    }

    @Override
    public void showAlertDialogForServiceCall(Context context, String message, String caption, int requestId) {
        // Like onErrorMessage, but the caller chooses the positive button caption.
        new AlertDialog(context, "", message, caption
                , "", new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }
}
