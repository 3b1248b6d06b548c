/*
 * Wraps a socket.io acknowledgement in a one-shot timeout. The constructor that takes a delay
 * starts a Timer at once, while the no-argument constructor leaves startTimer to the caller. The
 * timer and callback both lead to call, and the called flag lets only the first of them through.
 */
package com.fentevik.socket;

import io.socket.client.Ack;

import java.util.Timer;
import java.util.TimerTask;

public class AckWithTimeOut implements Ack {

    private Timer timer;
    private long timeOut = 0;
    private boolean called = false;

    public AckWithTimeOut() {
    }

    public AckWithTimeOut(long timeOut) {
        this.timeOut = timeOut;
        startTimer();
    }

    public void startTimer() {
        // "No Ack" is reported only when no answer has come within timeOut milliseconds.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                callback("No Ack");
            }
        }, timeOut);
    }

    void callback(Object... args) {
        // The first caller sets called and cancels the timer, so a later timer firing or callback
        // returns here without reaching call.
        if (called) return;
        called = true;
        if (timer != null) timer.cancel();
        call(args);
    }

    @Override
    public void call(Object... objects) {

    }
}
