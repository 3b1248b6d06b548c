package com.fentevik.model.chatresponse;

import com.fentevik.model.UserModel;
import com.fentevik.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chat message, or a date header row the chat screen makes itself (type "header"). type is
 * one of "Text", "Image" and "Audio"; file is the full URL of an image or audio message.
 */
public class Message implements Serializable {
    private String id = "";
    private String message;
    private String file = "";
    private String type = "";
    private UserModel sender;
    private UserModel receiver;
    @SerializedName("created_at")
    private String createdAt = "";
    /**
     * Playback state of an audio row, kept on the client only.
     */
    private boolean played = false;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserModel getSender() {
        return sender;
    }

    public UserModel getReceiver() {
        return receiver;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Reformats created_at to 12-hour "hh:mm a", as LastMessage does.
     */
    public String getTime() {
        return DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "hh:mm a", createdAt, true);
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
