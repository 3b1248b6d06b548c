/*
 * Describes one video and also the response wrapping a list of videos. videoList is read from
 * "videos" or "likedVideos", and each entry is another VideoDataModel with its uploader under
 * "user". The selected flag, liked flag, like count and currentTime default to false and 0, and
 * they have setters. The server strings have getters only.
 */
package com.fentevik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDataModel extends BaseModel implements Serializable {

    private String created_at;
    private String updated_at;
    private String id;
    private String video;
    private String thumbnail;
    /**
     * Unlike the string fields, this flag has a setter, so it can change after parsing.
     */
    private boolean selected=false;

    @SerializedName("user")
    private UserModel userModel;

    @SerializedName(value = "videos",alternate = {"likedVideos"})
    private List<VideoDataModel> videoList = new ArrayList<>();
    private boolean isLiked=false;
    /**
     * Held as a long, unlike the string counts used by the other models.
     */
    private long likesCount=0;
    private long currentTime=0;

    public List<VideoDataModel> getVideoList() {
        return videoList;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLikesCount(long likesCount) {
        this.likesCount = likesCount;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public String getThumbnail() {
        // No default, so it is null when the key is absent.
        return thumbnail;
    }
}
