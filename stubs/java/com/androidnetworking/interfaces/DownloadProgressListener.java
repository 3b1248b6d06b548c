// Stand-in for Fast Android Networking (not served by any registry here): told on the main thread how much of a download has arrived (totalBytes is -1 when unknown).
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
