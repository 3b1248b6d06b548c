/*
 * Names requests sent to the socket server. Each name field holds a path, except post, whose name
 * is the event actually emitted.
 */
package com.fentevik.socket;

public enum SocketEmitType {
    //Basic setup emit
    post("post"),
    start_call("/call/start_call"),
    receive_call("/call/call_received"),
    end_call("/call/end_call"),
    send_message("/chat/send"),
    get_conversation("/chat/conversations"),
    conversation_messages("/chat/conversation_messages");
    public String name;

    private SocketEmitType(String type) {
        this.name = type;
    }

}
