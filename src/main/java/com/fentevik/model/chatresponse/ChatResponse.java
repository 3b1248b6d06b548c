/*
 * Models a response envelope of body, headers and status code, with Gson mapping each field from
 * the JSON key named in its SerializedName annotation.
 */
package com.fentevik.model.chatresponse;

import com.fentevik.model.chatrequest.Headers;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatResponse implements Serializable {

    @SerializedName("body")
    @Expose
    private Body body;
    @SerializedName("headers")
    @Expose
    private Headers headers;
    /**
     * The status code arrives as text, so callers compare it as a String or parse it first.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public Body getBody() {
        return body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
