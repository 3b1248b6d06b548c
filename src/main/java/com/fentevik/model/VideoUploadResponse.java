/*
 * Upload response whose video is read from the "video" key into a VideoData object; it is null
 * when that key is absent.
 */
package com.fentevik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoUploadResponse extends BaseModel implements Serializable {


    @SerializedName("video")
    VideoData videoData;

    public VideoData getVideoData() {
        return videoData;
    }
}
