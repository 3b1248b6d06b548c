/*
 * Presenter contract for dialog screens that adds navigation and a coin-balance check for calls to
 * the base presenter methods.
 */
package com.fentevik.mvp.dialog;

import android.content.Context;
import android.content.Intent;

import com.fentevik.mvp.BasePresenterInterface;

public interface DialogPresenterInterface extends BasePresenterInterface {
    public void onNavigate(Context mContext, Intent i, int code);

    boolean canMakeCall(Context context, int minutesSpend);
}
