// Stand-in for Fast Android Networking (not served by any registry here): a download request, run for real with OkHttp on a background thread, reporting on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ANRequest(DownloadBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    /**
     * This builder offers no setTag, setPriority, headers or progress listener, unlike Fast
     * Android Networking's DownloadBuilder, which has those options, as does its ANRequest's
     * setDownloadProgressListener; here a request is only a URL, a folder and a file name.
     */
    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    /**
     * Downloads into a temporary file beside the target and renames it when complete, so the
     * target never holds a partial file. HTTP errors report their status with detail
     * "responseFromServerError"; a failed connection or write reports 0 with "connectionError".
     */
    public void startDownload(final DownloadListener listener) {
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onError(new ANError(0, "connectionError", e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(0, "connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        final int code = r.code();
                        main.post(() -> listener.onError(new ANError(code, "responseFromServerError", null)));
                        return;
                    }
                    File dir = new File(dirPath);
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("Cannot create " + dir);
                    }
                    File target = new File(dir, fileName);
                    File partial = new File(dir, fileName + ".part");
                    byte[] buffer = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                        partial.delete();
                        throw new IOException("Cannot write " + target);
                    }
                    main.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    main.post(() -> listener.onError(new ANError(0, "connectionError", e)));
                }
            }
        });
    }
}
