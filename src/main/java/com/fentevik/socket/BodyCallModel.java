/*
 * Holds a call response body: a status code, a success flag, a server message and the
 * CallReceiverModel it concerns, with setters for everything but the message.
 */
package com.fentevik.socket;

public class BodyCallModel {

    private int statusCode;

    private CallReceiverModel call;
    private boolean status;
    private String response_msg;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public CallReceiverModel getCall() {
        return call;
    }

    public void setCall(CallReceiverModel call) {
        this.call = call;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getResponse_msg() {
        return response_msg;
    }
}
