/*
 * Read-only holder for an uploaded file's name and URL; it declares only getters and inherits the
 * rest from BaseModel.
 */
package com.fentevik.model.chatrequest;

import com.fentevik.model.BaseModel;

import java.io.Serializable;

public class FileUploadResponse extends BaseModel implements Serializable{
    private String filename;
    private String url;

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }
}
