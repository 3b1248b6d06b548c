/*
 * View contract for entertainer screens. The view receives responses to refresh its lists and by
 * default supplies an empty file path and video id, returns no multipart map, and ignores
 * trimmed-video paths.
 */
package com.fentevik.mvp.entertainer;

import com.fentevik.mvp.BaseViewInterface;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface EntertainerViewInterface extends BaseViewInterface {
    public void notifyAdapterChanges(Object response);

    default String getSelectedFilePath(int req) {
        return "";
    }

    default HashMap<String, RequestBody> getPamatersMap(int req) {
        return null;
    }

    default String getVideoId() {
        return "";
    }

    default void setSelectedVideoPath(String stringExtra) {
    }
}
