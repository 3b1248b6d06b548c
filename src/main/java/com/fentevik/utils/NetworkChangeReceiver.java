/*
 * Reacts to connectivity-change broadcasts: it logs when the connectivity status is 0, and
 * otherwise hands the intent to the OnInternetConnect callback, if one was given.
 */
package com.fentevik.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Objects;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private OnInternetConnect internetConnect;

    /**
     * With this constructor there is no callback, so connected events are received but not passed
     * on.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(OnInternetConnect internetConnect) {
        this.internetConnect = internetConnect;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        int status = NetworkUtils.getConnectivityStatus(context);
        String action = intent.getAction();


        // Objects.equals accepts a null action, which then simply fails the match.
        if (Objects.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (status == 0) {
                Logger.e("not connect");
            } else {
                if (internetConnect != null) {
                    internetConnect.onconnected(intent);
                }
            }
        }
    }

    public interface OnInternetConnect {
        void onconnected(Intent intent);
    }
}
