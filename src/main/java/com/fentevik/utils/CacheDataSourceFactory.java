/*
 * ExoPlayer data-source factory that puts a disk cache in front of network reads. The constructor
 * builds one upstream factory using HTTP, a user agent made from the app name and a bandwidth
 * meter. Each createDataSource call wraps a fresh upstream source in a CacheDataSource over the
 * SimpleCache from VideoCache.getInstance. Cached bytes are read back from files, and new bytes
 * are written through a CacheDataSink.
 */
package com.fentevik.utils;

import android.content.Context;

import com.fentevik.R;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    private final long maxFileSize, maxCacheSize;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        SimpleCache simpleCache = VideoCache.getInstance(context, maxCacheSize);
        // maxFileSize caps each cache file, so longer content is split across several files.
        // FLAG_BLOCK_ON_CACHE waits while another reader holds the cached span instead of
        // bypassing the cache. FLAG_IGNORE_CACHE_ON_ERROR reads from the network for the rest of a
        // request after a cache read error.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
