/*
 * Lists the incoming server events; each constant's name() is the exact event string subscribed
 * to.
 */
package com.fentevik.socket;

public enum SocketReceiverType {
    incoming_call,
    call_disconnected,
    incoming_message,
    authentication_failed
}
