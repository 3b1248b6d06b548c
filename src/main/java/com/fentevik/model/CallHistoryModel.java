/*
 * Response carrying a list of call history entries, total minutes and total coins as strings, and
 * a next_offset number that can be read and set. Every field starts empty or 0, so absent keys do
 * not leave nulls.
 */
package com.fentevik.model;

import com.fentevik.socket.CallReceiverModel;

import java.util.ArrayList;

public class CallHistoryModel extends BaseModel {


    /**
     * Public, and replaced wholesale by setHistory, so callers share the list they pass in.
     */
    public ArrayList<CallReceiverModel> history = new ArrayList<>();

    public ArrayList<CallReceiverModel> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<CallReceiverModel> history) {
        this.history = history;
    }

    private String total_minutes = "";


    private String total_coins = "";

    public String getTotal_minutes() {
        return total_minutes;
    }
    public String getTotal_coins() {
        return total_coins;
    }

    private int next_offset=0;

    public int getNext_offset() {
        return next_offset;
    }

    public void setNext_offset(int next_offset) {
        this.next_offset = next_offset;
    }
}
