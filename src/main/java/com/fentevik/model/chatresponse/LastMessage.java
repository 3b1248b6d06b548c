/*
 * Holds a chat message's id, type, text, file and timestamps as raw strings, and derives a display
 * time from the creation stamp.
 */
package com.fentevik.model.chatresponse;

import com.fentevik.utils.DateUtils;

import java.io.Serializable;

public class LastMessage implements Serializable {
    private String created_at;
    private String id;
    private String type;
    private String updated_at;
    private String message;
    private String file;

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Reformats created_at from a 24-hour "yyyy-MM-dd HH:mm:ss" stamp into a 12-hour "hh:mm a"
     * string with an AM/PM marker; the stored field is left unchanged.
     */
    public String getTime() {
        return DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss","hh:mm a",created_at,true);
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getFile() {
        return file;
    }
}
