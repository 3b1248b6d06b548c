package com.fentevik.videoTrimmer.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.fentevik.utils.RealPathUtil;

/**
 * File helpers for a picked video: its path on disk and its length.
 */
public class FileUtils {

    /**
     * Path of the picked video: the file of a file Uri, the media store's path of a content Uri, or
     * a copy in the cache folder. Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        return RealPathUtil.getRealPath(context, uri);
    }

    /**
     * Duration of the media in milliseconds, or 0 when it cannot be read.
     */
    public static long getMediaDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
