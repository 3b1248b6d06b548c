package com.fentevik.model;

import java.io.Serializable;

/**
 * The uploaded video as the upload response names it; only its id is read.
 */
public class VideoData implements Serializable {
    private String id = "";

    public String getId() {
        return id;
    }
}
