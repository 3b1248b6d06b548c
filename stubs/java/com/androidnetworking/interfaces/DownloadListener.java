// Stand-in for Fast Android Networking (not served by any registry here): told on the main thread when a download has finished or failed.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
