package com.fentevik.model.chatrequest;

/**
 * Socket request serialised by Gson as {url, headers, data}; null parts are left out.
 */
public class ChatRequestModel {
    private String url;
    private Headers headers;
    private Data data;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
