package com.fentevik.socket;

import io.socket.client.Ack;

public class AckWithTimeOut implements Ack {

    private long timeOut = 0;
    private boolean called = false;

    public AckWithTimeOut() {
        startTimer();
    }

    public void startTimer() {
        callback("No Ack");
    }

    void callback(Object... args) {
        if (called) return;
        called = true;
        call(args);
    }

    @Override
    public void call(Object... objects) {

    }
}
