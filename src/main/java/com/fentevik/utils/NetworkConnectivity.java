/*
 * Tells whether an active mobile, Wi-Fi, WiMAX or Ethernet network is present, and queues failed
 * requests behind a no-internet dialog. Each errorMessage call records a request code together
 * with its view. When the dialog's click fires and the network is back, each queued view gets
 * retry with its own code, in the order they were added. The queues are then cleared and the
 * dialog dismissed.
 */
package com.fentevik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.fentevik.AppClass;
import com.fentevik.dialog.NoInternetDialog;
import com.fentevik.mvp.BaseViewInterface;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnectivity {
    private NoInternetDialog noInternetDialog;
    /**
     * Parallel lists: entry i here pairs with entry i in viewInterfaceList, since they are
     * appended together and cleared together.
     */
    private List<Integer> requestList = new ArrayList<>();
    private List<BaseViewInterface> viewInterfaceList = new ArrayList<>();
    private Context context;

    public NetworkConnectivity(Context context) {
        this.context = context;
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null otherwise check if we are connected
        boolean isConnected = false;
        // A network that is still connecting also passes. Other network types, such as Bluetooth,
        // give false.
        if (networkInfo != null && (networkInfo.isConnected() ||
                networkInfo.isConnectedOrConnecting())) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI
                    || type == ConnectivityManager.TYPE_WIMAX
                    || type == ConnectivityManager.TYPE_ETHERNET) {
                isConnected = true;
            }
        }
        Logger.d("isConnected : " + isConnected);
        return isConnected;
    }


    public void errorMessage(final Context context, final BaseViewInterface bvi, int request_code) {
        requestList.add(request_code);
        viewInterfaceList.add(bvi);
        // The dialog is rebuilt when the caller's context differs from the one it was built with.
        // The queues are fields, so they survive the rebuild.
        if (noInternetDialog == null || context != noInternetDialog.getDialogContext())
            noInternetDialog = new NoInternetDialog(context, v -> {
                try {
                    // If the network is still missing, nothing is retried and the dialog stays
                    // open with the queues intact.
                    if (((AppClass) context.getApplicationContext()).getNetworkConnectivity().isNetworkAvailable()) {
                        if (!requestList.isEmpty() && !viewInterfaceList.isEmpty()) {
                            for (int i = 0; i < requestList.size(); i++) {
                                viewInterfaceList.get(i).retry(requestList.get(i));
                            }
                            requestList.clear();
                            viewInterfaceList.clear();
                            noInternetDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        // The context must be an AppCompatActivity. No dialog is shown for a finishing activity,
        // and repeated failures only grow the queue rather than stacking dialogs.
        if (!((AppCompatActivity) context).isFinishing() && !noInternetDialog.isShowing())
            noInternetDialog.show();
    }


}
