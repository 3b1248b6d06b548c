/*
 * Lists the call kinds, each carrying a display label in its public name field.
 */
package com.fentevik.socket;

public enum CallStatus {
    missed_call("Missed"),
    received_call("Received"),
    dialled_call("Dialed");


    public String name;

    private CallStatus(String type) {
        this.name = type;
    }
}
