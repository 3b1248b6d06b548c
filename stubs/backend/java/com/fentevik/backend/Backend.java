// Backend replacement (stand-in for the app's server, which cannot be had): starts the REST and Socket.IO sides on 127.0.0.1 and offers the admin hooks a test drives.
package com.fentevik.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;
import java.util.stream.Stream;

/**
 * A running backend. start(0, 0) picks free ports. The data file is read from the system property
 * backend.data, else from stubs/backend/data.json under the working directory or one of its
 * parents.
 */
public final class Backend {
    private final Store store;
    private final Rest rest;
    private final Sockets sockets;
    private final Path uploads;
    private final int socketPort;

    private Backend(Store store, Rest rest, Sockets sockets, Path uploads, int socketPort) {
        this.store = store;
        this.rest = rest;
        this.sockets = sockets;
        this.uploads = uploads;
        this.socketPort = socketPort;
    }

    public static Backend start(int restPort, int socketPort) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile(), StandardCharsets.UTF_8)).getAsJsonObject();
        Store store = new Store(data);
        Path uploads = Files.createTempDirectory("backend-uploads");
        Rest rest = new Rest(restPort, store, uploads, data.getAsJsonObject("cms"));
        rest.start(30_000, true);
        store.baseUrl = "http://127.0.0.1:" + rest.getListeningPort();
        if (socketPort == 0) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                socketPort = probe.getLocalPort();
            }
        }
        Sockets sockets = new Sockets(socketPort, store);
        try {
            sockets.start();
        } catch (RuntimeException e) {
            rest.stop();
            throw e;
        }
        return new Backend(store, rest, sockets, uploads, socketPort);
    }

    private static Path dataFile() throws IOException {
        String given = System.getProperty("backend.data");
        if (given != null) return Path.of(given);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/data.json");
            if (f.isFile()) return f.toPath();
        }
        throw new IOException("stubs/backend/data.json not found; set -Dbackend.data=<path>");
    }

    public int restPort() {
        return rest.getListeningPort();
    }

    public int socketPort() {
        return socketPort;
    }

    /** The app's Retrofit base URL. */
    public String restUrl() {
        return "http://127.0.0.1:" + restPort() + "/v2/";
    }

    /** The app's Socket.IO address; the app appends ?user_id=&token=. */
    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    public void stop() {
        sockets.stop();
        rest.stop();
        try (Stream<Path> files = Files.walk(uploads)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    // ---- admin hooks, standing in for the server's back office

    /** Marks the account verified, as following the emailed link does. */
    public boolean verifyEmail(String email) {
        synchronized (store) {
            return store.verifyEmail(email);
        }
    }

    /** Approves the entertainer request (or makes any user an entertainer) with the default call rates. */
    public void approveEntertainer(String userId) {
        synchronized (store) {
            store.approveEntertainer(userId);
        }
    }

    public void addCoins(String userId, int coins) {
        synchronized (store) {
            store.addCoins(userId, coins);
        }
    }

    /** The push token the user's app last sent (devicetoken/update), or "" before that. */
    public String deviceToken(String userId) {
        synchronized (store) {
            return store.user(userId).deviceToken;
        }
    }

    /** Replaces the clock behind every time stamp, call length and plan date, e.g. to run a call for a set time. */
    public void setClock(LongSupplier millis) {
        store.clock = millis;
    }

    /** Mails "sent" so far, each {to, subject, body}: verification links and new passwords. */
    public List<Map<String, String>> mails() {
        synchronized (store) {
            return new ArrayList<>(store.mails);
        }
    }

    /** Stored contact-us messages, each {user, name, email, message, created_at}. */
    public List<Map<String, String>> contacts() {
        synchronized (store) {
            return new ArrayList<>(store.contacts);
        }
    }

    /** Ports from arguments or -Dbackend.restPort / -Dbackend.socketPort (defaults 8380 and 8381). */
    public static void main(String[] args) throws Exception {
        int restPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.restPort", "8380"));
        int socketPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("backend.socketPort", "8381"));
        Backend backend = start(restPort, socketPort);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("REST base URL:  " + backend.restUrl());
        System.out.println("Socket.IO URL:  " + backend.socketUrl());
        Thread.currentThread().join();
    }
}
