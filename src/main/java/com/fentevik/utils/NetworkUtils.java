/*
 * Reads the active network from ConnectivityManager and reduces it to one of three status numbers.
 */
package com.fentevik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 0 when offline, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getConnectivityStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null result means there is no active network, and a present but unconnected one also
        // counts as offline.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
