/*
 * Keeps one socket.io connection per instance and routes server events to registered listeners.
 * The constructor builds the URL from a system property or a default, adds the stored user id and
 * token, connects and attaches logging-only connection handlers. setAppListerner subscribes to the
 * four SocketReceiverType events, and each one forwards its first argument to every listener in
 * the shared list. setEmitData sends each request under the post event and passes the first ack
 * argument to the caller's listener. disconnectAllConnection closes the socket and removes both
 * sets of handlers.
 */
package com.fentevik.socket;

import android.app.ProgressDialog;
import android.content.Context;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.utils.Logger;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

public class SocketIOConnectionHelper {

    private Context context;
    private Socket socket;
    private MyPref myPref;
    /**
     * Created on the first showProgress call with the please_wait text, then reused.
     */
    private ProgressDialog progressDialog;

    // Global listerner for all activity, fragment, services
    private List<OnSocketResponseListerner> onSocketResponseListernerList = new ArrayList<>();

    // Use for separeate activity, fragment, services
    private OnSocketResponseListerner onSocketResponseListerner;

    /**
     * Any exception here is printed and swallowed. If it happens before IO.socket returns, socket
     * stays null and every later method that touches it throws NullPointerException.
     */
    public SocketIOConnectionHelper(Context context) {
        this.context = context;

        try {
            myPref = new MyPref(context);
            // The fentevik.socket system property overrides the default base URL. The user id and
            // token are appended as query parameters, for example base + "?user_id=42&token=…".
            String url = System.getProperty("fentevik.socket", "https://socket.example:1333");
            socket = IO.socket(url + "?user_id=" + myPref.getUserModel().getId() + "&token=" + myPref.getData(MyPref.Keys.TOKEN));
            // the token is left out of the log
            Logger.e("socket url => " + url + "?user_id=" + myPref.getUserModel().getId());
            socket.connect();

            setBasicListerner();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSocketConnected() {
        return socket.connected();
    }

    /**
     * These handlers only log, and the reconnect handler does nothing. The event strings are the
     * socket.io client's own connection events.
     */
    private void setBasicListerner() {
        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {

                Logger.e("Socket.io : connect call");

            }
        }).on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.e("Socket.io : disconnect call");
            }
        }).on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.e("Socket.io : connection error call");

            }
        }).on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Logger.e("Socket.io : time out call");
            }
        }).on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    /**
     * off(event) drops every handler for that event, including any added outside this class.
     */
    private void removeBasicListerner() {
        socket.off("connect").off("disconnect").off("connect_error").off("connect_timeout").off("reconnect");
    }

    /**
     * The hasListeners checks make repeated calls harmless: a handler is added only when none
     * exists for that event. Each event string is the enum constant's name(), for example
     * "incoming_call".
     */
    public void setAppListerner() {
        if (!socket.hasListeners(SocketReceiverType.incoming_call.name())) {
            socket.on(SocketReceiverType.incoming_call.name(), new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (!onSocketResponseListernerList.isEmpty()) {
                        for (int i = 0; i < onSocketResponseListernerList.size(); i++) {
                            // Only args[0] is forwarded; any further arguments from the server are
                            // ignored.
                            onSocketResponseListernerList.get(i).onSocketResponse(SocketReceiverType.incoming_call, args[0]);
                        }
                    }
                    // The log line is written after every listener has run.
                    Logger.e(SocketReceiverType.incoming_call.name() + " : " + args[0].toString());
                }
            });
        }

        if (!socket.hasListeners(SocketReceiverType.call_disconnected.name())) {
            socket.on(SocketReceiverType.call_disconnected.name(), new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (!onSocketResponseListernerList.isEmpty()) {
                        for (int i = 0; i < onSocketResponseListernerList.size(); i++) {
                            onSocketResponseListernerList.get(i).onSocketResponse(SocketReceiverType.call_disconnected, args[0]);
                        }
                    }
                    Logger.e(SocketReceiverType.call_disconnected.name() + " : " + args[0].toString());
                }
            });
        }

        if (!socket.hasListeners(SocketReceiverType.incoming_message.name())) {
            socket.on(SocketReceiverType.incoming_message.name(), new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (!onSocketResponseListernerList.isEmpty()) {
                        for (int i = 0; i < onSocketResponseListernerList.size(); i++) {
                            onSocketResponseListernerList.get(i).onSocketResponse(SocketReceiverType.incoming_message, args[0]);
                        }
                    }
                    Logger.e(SocketReceiverType.incoming_message.name() + " : " + args[0].toString());
                }
            });
        }

        if (!socket.hasListeners(SocketReceiverType.authentication_failed.name())) {
            // Unlike the other three events, this handler dispatches without logging.
            socket.on(SocketReceiverType.authentication_failed.name(), new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (!onSocketResponseListernerList.isEmpty()) {
                        for (int i = 0; i < onSocketResponseListernerList.size(); i++) {
                            onSocketResponseListernerList.get(i).onSocketResponse(SocketReceiverType.authentication_failed, args[0]);
                        }
                    }
                }
            });
        }

    }

    /**
     * Afterwards setAppListerner must be called again before any of these events reach listeners.
     */
    public void removeAppListerner() {
        socket.off(SocketReceiverType.incoming_call.name());
        socket.off(SocketReceiverType.call_disconnected.name());
        socket.off(SocketReceiverType.incoming_message.name());
        socket.off(SocketReceiverType.authentication_failed.name());
    }

    /**
     * type is never sent to the server. Every payload goes out under the event named "post", and
     * type only tags the ack given to ackListerner and the log line.
     */
    public void setEmitData(SocketEmitType type, Object object, final OnSocketAckListerner ackListerner) {
        socket.emit(SocketEmitType.post.name, object, (Ack) args -> {
            try {
                if (ackListerner != null) {
                    // ackListerner receives args[0] even when it is null; the null check below
                    // guards only the log. An empty args array throws here, and the exception is
                    // caught and printed.
                    ackListerner.onSocketAck(type, args[0]);
                }

                if (args[0] != null) {
                    Logger.e(type.name() + " ACK : " + args[0].toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * After this only the constructor re-adds the basic handlers, and setAppListerner must be
     * called again for the app events, even if recheckConnection reconnects.
     */
    public void disconnectAllConnection() {
        socket.disconnect();
        removeBasicListerner();
        removeAppListerner();
    }

    public void setOnSocketResponseListerner(OnSocketResponseListerner onSocketResponseListerner) {
        this.onSocketResponseListerner = onSocketResponseListerner;
    }

    /**
     * contains compares with equals, so a listener equal to one already registered is not added a
     * second time.
     */
    public void addOnSocketResponseListerner(OnSocketResponseListerner onSocketResponseListerner) {
        if (!onSocketResponseListernerList.contains(onSocketResponseListerner)) {
            onSocketResponseListernerList.add(onSocketResponseListerner);
        }
    }

    /**
     * Matching here uses identity (==), not equals, and only the first match is removed.
     */
    public void removeSocketResponseListerner(OnSocketResponseListerner onSocketResponseListerner) {
        for (int i = 0; i < onSocketResponseListernerList.size(); i++) {
            if (onSocketResponseListernerList.get(i) == onSocketResponseListerner) {
                onSocketResponseListernerList.remove(i);
                break;
            }
        }
    }

    /**
     * Reconnects the same socket object, so the handlers already attached keep working.
     */
    public void recheckConnection() {
        if (!socket.connected()) {
            socket.connect();
        }
    }


    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.please_wait));
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives the event kind and the event's first argument, untouched.
     */
    public interface OnSocketResponseListerner {
        public void onSocketResponse(SocketReceiverType receiverType, Object object);
    }

    /**
     * Receives the request kind given to setEmitData and the first ack argument.
     */
    public interface OnSocketAckListerner {
        public void onSocketAck(SocketEmitType emitType, Object object);
    }
}
