/*
 * Presenter for a dialog-style view. It checks connectivity and asks the view to validate and
 * supply parameters for a request code, then shows progress and hands the request to the app-wide
 * API task with a DisposableCallback that reports back to the view. Errors appear in an OK-only
 * alert. Navigation starts an activity with or without a result code. canMakeCall compares the
 * stored user's coin balance with the minutes a call would spend.
 */
package com.fentevik.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.retrofit.DisposableCallback;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.Utils;

public class DialogPresenter implements DialogPresenterInterface {
    public DialogViewInterface mvi;

    public DialogPresenter(DialogViewInterface mvi) {
        this.mvi = mvi;
    }

    @Override
    public void sendRequest(final Context context, final int req) {
        sendRequest(context, req, true);
    }

    @Override
    public void sendRequest(final Context context, final int req, boolean showErrMsg) {
        // The context must be an AppCompatActivity, because it is cast before the network check.
        AppCompatActivity activity = (AppCompatActivity) context;
        Utils.hideKeyboard(activity);
        if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
            // When validate returns false the method returns silently, with no progress and no
            // request.
            if (mvi.validate(req)) {
                if (mvi.getProgressbar(req) != null) {
                    mvi.showProgress(mvi.getProgressbar(req), req);
                }
                ((AppClass) activity.getApplication()).getApiTask().sendRequest(
                        mvi.getParameters(req),
                        req,
                        new DisposableCallback(context, req, mvi));
            }
        } else {
            // Offline: any progress bar for this request is hidden, and then the connectivity
            // helper shows its error for this request.
            if (mvi.getProgressbar(req) != null) {
                mvi.hideProgress(mvi.getProgressbar(req));
            }
            ((AppClass) context.getApplicationContext()).getNetworkConnectivity()
                    .errorMessage(context, mvi, req);
        }
    }

    @Override
    public void onSuccess(Context context, Object response, int req) {

    }

    @Override
    public void onErrorMessage(Context context, Object o, String msg, int req) {
        new AlertDialog(context, "", msg, context.getString(R.string.ok), "", new AlertDialog.AlertInterface() {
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
    public void onNavigate(Context mContext, Intent i, int req) {
        // Negative codes start the activity without a result. Zero or above starts it for a
        // result, which needs the context to be an AppCompatActivity.
        if (req < 0) {
            mContext.startActivity(i);
        } else {
            ((AppCompatActivity) mContext).startActivityForResult(i, req);
        }
    }

    @Override
    public boolean canMakeCall(Context context, int minutesSpend) {
        MyPref myPref = new MyPref(context);
        // Entertainers always pass. Others need a stored balance of at least minutesSpend: "5"
        // against 10 fails and "10" passes. An empty balance fails, and a non-numeric one makes
        // parseInt throw NumberFormatException.
        if (!myPref.getUserModel().isEntertainer()) {
            if (StringUtils.isNotEmpty(myPref.getUserModel().getCoin_balance())) {
                if (Integer.parseInt(myPref.getUserModel().getCoin_balance()) < minutesSpend) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
