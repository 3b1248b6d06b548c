/*
 * Image loading helpers. The Glide overloads put a URL or drawable into an ImageView, with an
 * optional placeholder preset or listener. loadSvg fetches SVG files over OkHttp and renders them
 * with Sharp. BindingHelper's adapters use the public RequestOptions presets, and the OkHttpClient
 * is created on the first loadSvg call and reused afterwards.
 */
package com.fentevik.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.fentevik.R;
import com.pixplicity.sharp.Sharp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoadingUtils {

    /**
     * Created lazily by loadSvg, so its disk cache sits in the cache directory of the first
     * caller's context.
     */
    private static OkHttpClient httpClient;

    public static void loadImage(Context context, ImageView imageView, String uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String uri, RequestOptions requestOptions) {
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String uri, RequestOptions requestOptions, RequestListener<Drawable> listener) {
        Glide.with(context).load(uri).apply(requestOptions).listener(listener).into(imageView);
    }

    private static RequestOptions optionsProfile = new RequestOptions()
            .placeholder(R.drawable.ph)
            .error(R.drawable.ph);

    private static RequestOptions optionsEdit = new RequestOptions()
            .placeholder(R.drawable.edit_pro_ic)
            .error(R.drawable.edit_pro_ic);

    private static RequestOptions optionsHome = new RequestOptions()
            .placeholder(R.drawable.ph_img)
            .error(R.drawable.ph_img);

    /**
     * These public aliases must stay below the private presets. Static fields initialize in
     * declaration order, so if they were placed above, they would capture null.
     */
    public static RequestOptions optionProfile = optionsProfile;
    public static RequestOptions optionProfileEdit = optionsEdit;
    public static RequestOptions optionHome = optionsHome;

    /**
     * Builds new options on each call and uses the given drawable resource as both the placeholder
     * and the error image.
     */
    public static void loadImage(Context context, ImageView imageView, String uri, int placehldr) {
        RequestOptions options = new RequestOptions()
                .placeholder(placehldr)
                .error(placehldr);
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    /**
     * Loads the drawable resource itself rather than a URL.
     */
    public static void loadImage(Context context, ImageView imageView, int placehldr) {
        Glide.with(context).load(placehldr).into(imageView);
    }

    public static void loadSvg(Context context, String path, final ImageView target) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .cache(new Cache(context.getCacheDir(), 5 * 1014 * 1024)) //about 5MB
                    .build();
        }

        Request request = new Request.Builder()
                .url(path)
                .build();

        // The request runs asynchronously, so this method returns before the image is set.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request shows the ph placeholder, set from the main thread.
                target.post(() -> target.setImageResource(R.drawable.ph));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status (such as 404) is no SVG: it fails as above.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Closing the stream in finally releases the response body even when Sharp fails
                // to parse it.
                InputStream inputStream = response.body().byteStream();
                try {
                    Sharp.loadInputStream(inputStream).into(target);
                } finally {
                    inputStream.close();
                }
            }
        });
    }

}
