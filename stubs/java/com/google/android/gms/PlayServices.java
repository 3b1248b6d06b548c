// Stand-in for the part of Google Play services (a host program this machine lacks) that hands firebase-iid a push token: the service that firebase-iid binds with com.google.android.c2dm.intent.REGISTER and asks over a Messenger.
package com.google.android.gms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each request on the main thread with the token of the app installation that asks (the
 * request's "appid"), made at that installation's first request, so each installation of the app
 * gets a token of its own. Whoever runs the app installs it as the package {@link #PACKAGE}.
 */
public class PlayServices extends Handler {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    /** Holders of this permission may send firebase-iid its tokens and messages. */
    public static final String SEND = "com.google.android.c2dm.permission.SEND";
    /** From this version on, firebase-iid binds to the service instead of sending it intents. */
    public static final int VERSION = 12000000;

    private final Map<String, String> tokens = new HashMap<>();

    public PlayServices() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message request) {
        String installation = request.getData().getBundle("data").getString("appid");
        Bundle result = new Bundle();
        result.putString("registration_id", tokens.computeIfAbsent(installation, id -> id + ":" + UUID.randomUUID()));
        Bundle data = new Bundle();
        data.putBundle("data", result);
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        reply.setData(data);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
