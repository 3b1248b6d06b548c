package com.fentevik.utils;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * One disk cache for played videos per process: a folder may back only one SimpleCache.
 */
public class VideoCache {

    private static SimpleCache simpleCache;

    public static synchronized SimpleCache getInstance(Context context, long maxCacheSize) {
        if (simpleCache == null) {
            simpleCache = new SimpleCache(new File(context.getCacheDir(), "media"),
                    new LeastRecentlyUsedCacheEvictor(maxCacheSize), new ExoDatabaseProvider(context));
        }
        return simpleCache;
    }
}
