/*
 * Downloads a URL to a local file with AndroidNetworking and reports the result to the user. On
 * completion a dialog shows the target directory; on failure a generic error message appears.
 * Nothing is returned, so the caller learns the outcome only through the UI.
 */
package com.fentevik.utils;

import android.app.Dialog;
import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.fentevik.R;
import com.fentevik.dialog.AlertDialog;

public class DownloadFile {

    /**
     * Downloads url into dirPath/fileName. On completion it shows a dialog with the directory
     * path, and both buttons only dismiss it. A failed download shows an error message.
     */
    public static void downloadFile(Context context, String url, String dirPath, String fileName) {
        AndroidNetworking.download(url, dirPath, fileName).
                build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The title and the negative-button label are empty strings; only the OK label is
                // set.
                new AlertDialog(context, "", "File stored path:\n" + dirPath, context.getString(R.string.ok),
                        "", new AlertDialog.AlertInterface() {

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
            public void onError(ANError anError) {
                // The ANError details are dropped, so every failure shows the same
                // something_went_wrong text.
                Utils.showErrorMessage(context, context.getString(R.string.something_went_wrong));
            }
        });
    }
}
