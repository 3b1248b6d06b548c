/*
 * Holder for the details of an ended call: call id, end time, channel id, caller and receiver. All
 * five are strings that default to "". The class does not extend BaseModel, so it carries no
 * status or error fields.
 */
package com.fentevik.model;

public class EndCallData {
    private String call_id="";
    private String end_call_time="";
    private String channelID="";
    private String caller="";

    public EndCallData() {
    }

    /**
     * Sets every field except call_id, which stays "" until setCall_id is called.
     */
    public EndCallData(String end_call_time, String channelID, String caller, String receiver) {
        this.end_call_time = end_call_time;
        this.channelID = channelID;
        this.caller = caller;
        this.receiver = receiver;
    }

    /**
     * Declared after the constructor, but field initialisers run before the constructor body, so
     * the assignment above still takes effect.
     */
    private String receiver="";

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getEnd_call_time() {
        return end_call_time;
    }

    public void setEnd_call_time(String end_call_time) {
        this.end_call_time = end_call_time;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }
}
