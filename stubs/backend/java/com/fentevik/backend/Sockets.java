// Backend replacement (stand-in for the app's server, which cannot be had): the Socket.IO side (netty-socketio, Engine.IO 3), answering event "post" through its ack and pushing call and chat events.
package com.fentevik.backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

final class Sockets {
    private final SocketIOServer server;
    private final Store store;
    private final Map<String, Set<SocketIOClient>> clients = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    Sockets(int port, Store store) {
        this.store = store;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // Long-polling alone: this server can leave a client's move to websocket hanging (its
        // pending poll is not answered), and whatever the client sends meanwhile stays unsent.
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addConnectListener(this::connected);
        server.addDisconnectListener(client -> clients.values().forEach(set -> set.remove(client)));
        server.addEventListener("post", Map.class, (client, data, ack) -> answer(client, data, ack));
        store.pusher = this::push;
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    private void connected(SocketIOClient client) {
        String userId = client.getHandshakeData().getSingleUrlParam("user_id");
        boolean valid;
        synchronized (store) {
            valid = store.tokenMatches(userId, client.getHandshakeData().getSingleUrlParam("token"));
        }
        if (!valid) {
            client.sendEvent("authentication_failed", Store.map("status", false, "responseMsg", "Authentication failed, please login again"));
            CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(client::disconnect);
            return;
        }
        clients.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(client);
    }

    private void push(String userId, String event, Store.Json payload) {
        clients.getOrDefault(userId, Set.of()).forEach(c -> c.sendEvent(event, payload));
    }

    @SuppressWarnings("unchecked")
    private void answer(SocketIOClient client, Map<String, Object> request, AckRequest ack) {
        Store.Json reply;
        try {
            Map<String, Object> headers = request.get("headers") instanceof Map ? (Map<String, Object>) request.get("headers") : Map.of();
            Map<String, String> p = new LinkedHashMap<>();
            if (request.get("data") instanceof Map)
                ((Map<String, Object>) request.get("data")).forEach((k, v) -> p.put(k, v == null ? "" : String.valueOf(v)));
            synchronized (store) {
                Store.User me = store.userByToken(String.valueOf(headers.getOrDefault("Authorization", "")));
                if (me == null) throw new Store.Fail(401, "Unauthenticated, please login again");
                reply = Store.map("statusCode", 200, "body", route(String.valueOf(request.get("url")), me, p));
            }
        } catch (RuntimeException e) {
            Store.Fail f = e instanceof Store.Fail ? (Store.Fail) e : new Store.Fail(500, "Something went wrong: " + e);
            if (f != e) e.printStackTrace();
            reply = Store.map("statusCode", f.code, "body", Store.map("status", false, "statusCode", f.code,
                    "response_msg", f.getMessage(), "responseMsg", f.getMessage(), "errors", f.errors));
        }
        if (ack.isAckRequested()) ack.sendAckData(reply);
    }

    private Store.Json route(String url, Store.User me, Map<String, String> p) {
        switch (url) {
            case "/call/start_call": return store.startCall(me, p);
            case "/call/call_received": return store.callReceived(me, p);
            case "/call/end_call": return store.endCall(me, p);
            case "/chat/send": return store.send(me, p);
            case "/chat/conversations": return store.conversations(me, p);
            case "/chat/conversation_messages": return store.thread(me, p);
            default: throw new Store.Fail(404, "No such route: " + url);
        }
    }
}
