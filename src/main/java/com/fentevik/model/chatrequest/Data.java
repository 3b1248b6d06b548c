package com.fentevik.model.chatrequest;

/**
 * The "data" part of a socket request. Only the fields a route uses are set; Gson leaves the null
 * ones out.
 */
public class Data {
    private String user_id;
    private String offset;
    private String search;
    private String receiver;
    private String message;
    private String file;
    private String type;
    private String duration;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
