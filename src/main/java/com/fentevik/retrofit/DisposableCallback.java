/*
 * Receives the item or error from an RxJava stream and turns it into onSuccess or onError calls on
 * a BaseViewInterface, each tagged with the request code given at construction. onNext treats the
 * item as a BaseModel and branches on its status flag. onError sorts the throwable by type and,
 * for HTTP errors, by status code; one of those codes ends the session instead. Each path hides
 * the progress bar for the request code first, unless the activity is finishing, in which case
 * nothing happens.
 */
package com.fentevik.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.LoginActivity;
import com.fentevik.database.MyPref;
import com.fentevik.model.BaseModel;
import com.fentevik.mvp.BaseViewInterface;
import com.fentevik.utils.Logger;
import com.google.gson.Gson;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;

import retrofit2.HttpException;

public class DisposableCallback<T> extends DisposableObserver<T> {

    private BaseViewInterface onApiCallListerner;
    private Context context;
    /**
     * Passed back in every callback so one listener can tell requests apart, and also used to look
     * up that request's progress bar.
     */
    private int reqCode;

    public DisposableCallback(Context context, int reqCode, BaseViewInterface onApiCallListerner) {
        this.context = context;
        this.reqCode = reqCode;
        this.onApiCallListerner = onApiCallListerner;
    }

    @Override
    public void onNext(Object o) {
        // The cast requires the context to be an AppCompatActivity; once it is finishing, the
        // result is dropped and neither the progress bar nor the listener is touched.
        if (((AppCompatActivity) context).isFinishing()) {
            return;
        }
        hideProgress();
        // A false status is reported through onError with code 200, since the HTTP call itself
        // succeeded.
        BaseModel baseMdel = (BaseModel) o;
        if (baseMdel.isStatus()) {
            onApiCallListerner.onSuccess(o, reqCode, 200);
        } else {
            String errorText = baseMdel.getMessage();
            // The first entry of the error list wins over the message, e.g. message "Invalid" with
            // list [{error: "Email taken"}] reports "Email taken".
            if (baseMdel.getErrorList() != null && !baseMdel.getErrorList().isEmpty())
                errorText = baseMdel.getErrorList().get(0).getError();
            onApiCallListerner.onError(errorText, baseMdel.getErrorList(), reqCode, 200);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (((AppCompatActivity) context).isFinishing()) {
            return;
        }
        Logger.d(e.getMessage());
        hideProgress();
        if (e instanceof UndeliverableException) {
            onApiCallListerner.onError(e.getMessage(), null, reqCode, e.hashCode());
        } else if (e instanceof ConnectException) {
            // A failed connection only shows a toast; the listener gets no call.
            Toast.makeText(context, context.getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        } else if (e instanceof HttpException) {
            if (((HttpException) e).code() == ApiCallInterface.TOKEN_EXPIRED) {
                // Session expired: drop the socket and local data, then return to login
                ((AppClass) context.getApplicationContext()).removeSocketConnection();
                new MyPref(context).clearPrefs();
                ((AppClass) context.getApplicationContext()).socialSignout();
                if (context instanceof Activity)
                    ((Activity) context).finishAffinity();
                // finishAffinity clears the current task's activities before login starts, so the
                // user can't navigate back into the expired session.
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

            } else if (((HttpException) e).code() == 404 || ((HttpException) e).code() == 422 || ((HttpException) e).code() == 400 || ((HttpException) e).code() == 500) {
                try {
                    // Reading or parsing the body can fail (no body, malformed JSON); the catch
                    // then reports the generic message with the same HTTP code.
                    String responseString = ((HttpException) e).response().errorBody().string();
                    BaseModel baseModel = new Gson().fromJson(responseString, BaseModel.class);
                    String errorText = baseModel.getMessage();
                    if (baseModel.getErrorList() != null && !baseModel.getErrorList().isEmpty())
                        errorText = baseModel.getErrorList().get(0).getError();
                    onApiCallListerner.onError(errorText, baseModel.getErrorList(), reqCode, ((HttpException) e).code());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    onApiCallListerner.onError(context.getString(R.string.something_went_wrong), null, reqCode, ((HttpException) e).code());
                }
            } else {
                onApiCallListerner.onError(context.getString(R.string.something_went_wrong), null, reqCode, ((HttpException) e).code());
            }
        } else {
            // For non-HTTP throwables the code passed on is the exception's hash code, not a
            // status, so listeners shouldn't read it as one.
            onApiCallListerner.onError(context.getString(R.string.something_went_wrong), null, reqCode, e.hashCode());
        }
    }

    @Override
    public void onComplete() {
        // Results arrive only through onNext; completion just hides the progress bar.
        hideProgress();
    }

    private void hideProgress() {
        if (onApiCallListerner.getProgressbar(reqCode) != null)
            onApiCallListerner.hideProgress(onApiCallListerner.getProgressbar(reqCode));
    }

}
