// Backend replacement (stand-in for the app's server, which cannot be had): the REST side under /v2/ (NanoHTTPD), plus uploaded files, emoji images and the emailed links.
package com.fentevik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class Rest extends NanoHTTPD {
    private static final Set<String> PUBLIC = Set.of("user/login", "user/signup", "user/signup_with_social", "user/pre_check_signup",
            "otp/send", "otp/verify", "user/check_social", "user/forgot_password", "user/resend_verification_email", "city/list",
            "app/config", "user/verify_email");
    private final Store store;
    private final Path uploads;
    private final JsonObject cms;
    private final Gson gson = new Gson();
    private final AtomicInteger nextFile = new AtomicInteger(1);

    Rest(int port, Store store, Path uploads, JsonObject cms) {
        super("127.0.0.1", port);
        this.store = store;
        this.uploads = uploads;
        this.cms = cms;
    }

    private static Response.IStatus status(int code) {
        Response.Status known = Response.Status.lookup(code);
        if (known != null) return known;
        return new Response.IStatus() {
            public String getDescription() {
                return code + (code == 422 ? " Unprocessable Entity" : " Error");
            }

            public int getRequestStatus() {
                return code;
            }
        };
    }

    private Response json(int code, Store.Json body) {
        return newFixedLengthResponse(status(code), "application/json; charset=utf-8", gson.toJson(body));
    }

    private static Response html(int code, String text) {
        return newFixedLengthResponse(status(code), "text/html; charset=utf-8", "<html><body><p>" + text + "</p></body></html>");
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String uri = session.getUri();
            if (uri.startsWith("/uploads/")) return file(uri.substring("/uploads/".length()));
            if (uri.startsWith("/emoji/") && uri.endsWith(".svg")) {
                String text = store.emojiText(uri.substring(7, uri.length() - 4));
                if (text == null) return html(404, "Not found");
                return newFixedLengthResponse(Response.Status.OK, "image/svg+xml",
                        "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 72 72\"><text x=\"36\" y=\"54\" font-size=\"52\" text-anchor=\"middle\">" + text + "</text></svg>");
            }
            if (!uri.startsWith("/v2/")) return json(404, fail("Not found"));
            String path = uri.substring(4);
            if (path.startsWith("cms/") && cms.has(path.substring(4))) return html(200, cms.get(path.substring(4)).getAsString());
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                String v = e.getValue().isEmpty() ? "" : e.getValue().get(0);
                // NanoHTTPD stores a multipart text part that has a Content-Type (as Retrofit's
                // @PartMap sends) like a file with no file name; an empty part gets no file ("").
                if (v == null && files.containsKey(e.getKey())) {
                    String tmp = files.remove(e.getKey());
                    v = tmp.isEmpty() ? "" : Files.readString(Path.of(tmp), StandardCharsets.UTF_8);
                }
                p.put(e.getKey(), v == null ? "" : v);
            }
            String token = session.getHeaders().getOrDefault("authorization", "");
            synchronized (store) {
                Store.User me = store.userByToken(token);
                if (!PUBLIC.contains(path) && me == null) return json(401, fail("Unauthenticated, please login again"));
                if (path.equals("user/verify_email"))
                    return store.verifyEmailLink(p.get("token")) ? html(200, "Your email address is verified. You can login now.") : html(404, "This link is not valid");
                return json(200, route(path, p, files, me, token));
            }
        } catch (Store.Fail f) {
            Store.Json body = fail(f.getMessage());
            body.put("errors", f.errors);
            return json(f.code, body);
        } catch (IOException | ResponseException | RuntimeException e) {
            e.printStackTrace();
            return json(500, fail("Something went wrong: " + e));
        }
    }

    private static Store.Json fail(String message) {
        return Store.map("status", false, "response_msg", message, "errors", List.of());
    }

    private Store.Json route(String path, Map<String, String> p, Map<String, String> files, Store.User me, String token) throws IOException {
        switch (path) {
            case "user/login": return store.login(p);
            case "user/signup": return store.signup(p);
            case "user/signup_with_social": return store.signupSocial(p);
            case "user/pre_check_signup": return store.preCheck(p);
            case "otp/send": return store.sendOtp(p);
            case "otp/verify": return store.verifyOtp(p);
            case "user/check_social": return store.checkSocial(p);
            case "user/forgot_password": return store.forgotPassword(p);
            case "user/resend_verification_email": return store.resendVerification(p);
            case "user/change_password": return store.changePassword(me, p);
            case "user/logout": return store.logout(token);
            case "city/list": return store.cities();
            case "app/config": return store.appConfig();
            case "user/profile": return store.profile(me, p);
            case "user/update_profile": return store.updateProfile(me, p, keep(files, p, "profile_pic"));
            case "user/user_list": return store.userList(me, p);
            case "user/followers": return store.followers(me, p, true);
            case "user/followings": return store.followers(me, p, false);
            case "user/follow_unfollow": return store.followUnfollow(me, p);
            case "user/update_online_status": return store.setOnline(me, p);
            case "user/is_online": return store.isOnline(p);
            case "devicetoken/update": return store.deviceToken(me, p);
            case "user/contact_us": return store.contactUs(me, p);
            case "request/add": return store.becomeEntertainer(me, p, keepAll(files, p, "aadharCard"));
            case "report/add": return store.report(me, p);
            case "user/wallet": return store.wallet(me);
            case "subscriptionplans/list": return store.plans(p);
            case "subscriptionplans/buy": return store.buy(me, p);
            case "user/transact": return store.transact(me, JsonParser.parseString(files.getOrDefault("postData", "{}")).getAsJsonObject());
            case "call/history": return store.history(me, p);
            case "call/clear_logs": return store.clearLogs(me, p);
            case "upload": {
                String name = keep(files, p, "file");
                if (name == null) throw new Store.Fail(422, "Please check the fields").field("file", "This is required");
                return Store.ok("File uploaded successfully", "filename", name, "url", store.fileUrl(name));
            }
            case "user/videoUpload": return store.uploadVideo(me, keep(files, p, "video"));
            case "user/thumbImageUpload": return store.uploadThumb(me, p.getOrDefault("id", ""), keep(files, p, "video"));
            case "user/videoList": return store.videoList(me, p, "all");
            case "user/userVideoList": return store.videoList(me, p, "user");
            case "user/likedVideos": return store.videoList(me, p, "liked");
            case "user/videoDelete": return store.deleteVideo(me, p);
            case "like/add": return store.like(me, p);
            case "chat/delete": return store.deleteChat(me, p);
            default: throw new Store.Fail(404, "No such endpoint: " + path);
        }
    }

    /** Copies an uploaded part out of NanoHTTPD's temp file, which is removed after the request; null when absent. */
    private String keep(Map<String, String> files, Map<String, String> p, String part) throws IOException {
        return keep(files.get(part), p.getOrDefault(part, ""));
    }

    private String keep(String tmp, String originalName) throws IOException {
        if (tmp == null || !new File(tmp).isFile() || new File(tmp).length() == 0) return null;
        String original = originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = nextFile.getAndIncrement() + "_" + (original.isEmpty() ? "file" : original);
        Files.copy(Path.of(tmp), uploads.resolve(name));
        return name;
    }

    /** Repeated file parts of one name, which NanoHTTPD keys as name, name1, name2 ... in order. */
    private List<String> keepAll(Map<String, String> files, Map<String, String> p, String part) throws IOException {
        List<String> kept = new ArrayList<>();
        for (int i = 0; files.containsKey(i == 0 ? part : part + i); i++) {
            String name = keep(files, p, i == 0 ? part : part + i);
            if (name != null) kept.add(name);
        }
        return kept;
    }

    private Response file(String name) throws IOException {
        File f = uploads.resolve(name.replace("/", "").replace("..", "")).toFile();
        if (!f.isFile()) return html(404, "Not found");
        String mime = URLConnection.guessContentTypeFromName(f.getName());
        return newFixedLengthResponse(Response.Status.OK, mime == null ? "application/octet-stream" : mime, new FileInputStream(f), f.length());
    }
}
