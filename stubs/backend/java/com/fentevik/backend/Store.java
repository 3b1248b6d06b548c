// Backend replacement (stand-in for the app's server, which cannot be had): the in-memory state and the rules behind every REST and socket answer.
package com.fentevik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Not thread-safe: Rest, Sockets and Backend call it only while holding its monitor. */
final class Store {
    /** Must equal the app's R.string.email_not_verify, which turns the login error's OK into "resend". */
    static final String EMAIL_NOT_VERIFIED = "Your email address is not verified yet. Please verify it to login.";
    /** Compared literally by ChatActivity to offer the chat plans. */
    static final String CHAT_LIMIT = "To send more message please subscribe premium plan";
    static final int PAGE = 20;
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> PROFILE = List.of("first_name", "last_name", "email", "country_code", "mobile_no", "gender", "dob",
            "city", "about_me", "hashtag");

    /** A refusal: HTTP status (or socket statusCode), message and field errors. */
    static final class Fail extends RuntimeException {
        final int code;
        final List<Json> errors = new ArrayList<>();

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail field(String field, String error) {
            errors.add(map("field", field, "error", error));
            return this;
        }
    }

    static Fail invalid(String field, String error) {
        return new Fail(422, "Please check the fields").field(field, error);
    }

    static final class User {
        String id, password, pic = "", facebook = "", google = "", audioRate = "", videoRate = "", deviceToken = "", callExpiry = "";
        final Map<String, String> profile = new LinkedHashMap<>();
        boolean verified, entertainer, online = true;
        int coins, sent;
        long created;
        Map<String, String> request;
        final Set<String> following = new LinkedHashSet<>();

        String get(String key) {
            return profile.getOrDefault(key, "");
        }
    }

    static final class Video {
        String id, owner, file, thumb = "";
        long created;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Call {
        String id, type, channel, caller, receiver, payer, payee;
        int rate, seconds, coins;
        long started, received, ended;
        final Set<String> hiddenFor = new HashSet<>();
    }

    static final class Msg {
        String id, from, to, text, file, type, duration;
        long created;
        boolean read;
        final Set<String> hiddenFor = new HashSet<>();
    }

    static final class Pack {
        String id, plan, price;
        long start, expiry, created;
    }

    interface Pusher {
        void push(String userId, String event, Json payload);
    }

    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, List<Pack>> packs = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> verifyLinks = new HashMap<>();
    private final Map<String, Json> tips = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    final List<Map<String, String>> mails = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, String>> contacts = new ArrayList<>();
    private int nextId = 1;
    volatile LongSupplier clock = System::currentTimeMillis;
    volatile Pusher pusher = (u, e, p) -> { };
    volatile String baseUrl = "http://127.0.0.1";

    Store(JsonObject data) {
        this.data = data;
    }

    // ---- helpers

    /** A JSON object as Gson (REST) and Jackson (Socket.IO) both write it. */
    static final class Json extends LinkedHashMap<String, Object> {
    }

    static Json map(Object... kv) {
        Json m = new Json();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Json ok(String message, Object... kv) {
        Json m = map("status", true, "response_msg", message, "errors", List.of());
        m.putAll(map(kv));
        return m;
    }

    private long now() {
        return clock.getAsLong();
    }

    private static String ts(long millis) {
        return millis <= 0 ? "" : TS.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String secret(int chars) {
        return (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, chars);
    }

    String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl + "/uploads/" + name;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int offset(Map<String, String> p) {
        try {
            return Math.max(0, Integer.parseInt(s(p, "offset")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void require(Map<String, String> p, String... keys) {
        Fail f = new Fail(422, "Please check the fields");
        for (String k : keys) if (s(p, k).isEmpty()) f.field(k, "This is required");
        if (!f.errors.isEmpty()) throw f;
    }

    /** One page of the list; an empty page is refused with the given message, which the app shows as "no data". */
    private static <T> List<Json> page(List<T> all, Map<String, String> p, Function<T, Json> json, int emptyCode, String empty) {
        int from = Math.min(offset(p), all.size());
        List<Json> out = all.subList(from, Math.min(from + PAGE, all.size())).stream().map(json).collect(Collectors.toList());
        if (out.isEmpty()) throw new Fail(emptyCode, empty);
        return out;
    }

    User user(String id) {
        User u = users.get(id == null ? "" : id.trim());
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.get("email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private String rate(String type) {
        return s(data.getAsJsonObject("entertainer_rates"), type);
    }

    // ---- JSON views

    Json userJson(User u, User viewer) {
        Json m = map("id", u.id, "created_at", ts(u.created), "updated_at", ts(u.created));
        m.putAll(u.profile);
        m.putAll(map("profile_pic", fileUrl(u.pic), "my_referral_code", "FV" + (1000 + Integer.parseInt(u.id)),
                "audio_coin_minutes", u.audioRate, "video_coin_minutes", u.videoRate,
                "followers_count", String.valueOf(users.values().stream().filter(o -> o.following.contains(u.id)).count()),
                "followings_count", String.valueOf(u.following.size()), "is_online", u.online, "is_entertainer", u.entertainer,
                "is_blocked", false, "follow_status", viewer != null && viewer.following.contains(u.id), "isRequestSent", u.request != null));
        JsonObject city = find("cities", "id", u.get("city"));
        m.put("city", city == null ? null : map("id", s(city, "id"), "city", s(city, "city")));
        if (viewer == u) {
            m.putAll(map("facebook_id", u.facebook, "google_id", u.google, "coin_balance", String.valueOf(u.coins), "wallet", String.valueOf(u.coins)));
            if (u.request != null) m.put("request", new LinkedHashMap<>(u.request));
        }
        return m;
    }

    private Json videoJson(Video v, User viewer) {
        return map("id", v.id, "created_at", ts(v.created), "updated_at", ts(v.created), "video", fileUrl(v.file),
                "thumbnail", fileUrl(v.thumb), "user", userJson(users.get(v.owner), viewer),
                "isLiked", v.likes.contains(viewer.id), "likesCount", v.likes.size());
    }

    private Json callJson(Call c, User viewer) {
        String callStatus = c.caller.equals(viewer.id) ? "Dialed" : c.received > 0 ? "Received" : "Missed";
        String status = c.ended == 0 ? (c.received > 0 ? "Ongoing" : "Ringing") : (c.received > 0 ? "Completed" : "Missed");
        return map("id", c.id, "created_at", ts(c.started), "updated_at", ts(Math.max(c.started, c.ended)),
                "call_type", c.type, "channel_id", c.channel, "start_time", ts(c.started), "end_time", ts(c.ended),
                "seconds", String.valueOf(c.seconds), "coins", String.valueOf(c.coins), "minutes_per_coin", String.valueOf(c.rate),
                "call_status", callStatus, "status", status,
                "caller", userJson(users.get(c.caller), viewer), "receiver", userJson(users.get(c.receiver), viewer));
    }

    private Json msgJson(Msg m, User viewer) {
        Json j = map("id", m.id, "type", m.type, "message", m.text, "file", fileUrl(m.file),
                "created_at", ts(m.created), "updated_at", ts(m.created));
        if (viewer != null) j.putAll(map("duration", m.duration, "is_read", m.read,
                "sender", userJson(users.get(m.from), viewer), "receiver", userJson(users.get(m.to), viewer)));
        return j;
    }

    private Json planJson(JsonObject p) {
        Json m = new Json();
        for (String k : List.of("id", "type", "title", "price", "coins", "expiry_days", "inapp_id")) m.put(k, s(p, k));
        List<String> description = new ArrayList<>();
        p.getAsJsonArray("description").forEach(d -> description.add(d.getAsString()));
        m.put("description", description);
        return m;
    }

    // ---- accounts

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    boolean tokenMatches(String userId, String token) {
        return token != null && userId != null && userId.equals(tokens.get(token));
    }

    private Json session(User u, String message) {
        String token = secret(48);
        tokens.put(token, u.id);
        Json json = userJson(u, u);
        json.put("token", token);
        return ok(message, "userdata", json);
    }

    private User newUser(Map<String, String> p, boolean social) {
        require(p, social ? new String[]{"media", "media_id", "first_name", "last_name", "email"}
                : new String[]{"first_name", "last_name", "email", "country_code", "mobile_no", "gender", "dob", "city", "password"});
        Fail f = checkProfile(p, null);
        if (!social && s(p, "password").length() < 6) f.field("password", "This must be at least 6 characters");
        String media = s(p, "media"), mediaId = s(p, "media_id");
        if (social && !media.equals("facebook") && !media.equals("google")) f.field("media", "This must be facebook or google");
        if (social && users.values().stream().anyMatch(u -> mediaId.equals(media.equals("facebook") ? u.facebook : u.google)))
            f.field("media_id", "This account is already registered");
        if (!f.errors.isEmpty()) throw f;
        User u = new User();
        u.id = id();
        u.created = now();
        for (String k : PROFILE) u.profile.put(k, s(p, k));
        u.password = social ? null : p.get("password");
        if (media.equals("facebook")) u.facebook = mediaId;
        if (media.equals("google")) u.google = mediaId;
        u.verified = social;
        users.put(u.id, u);
        return u;
    }

    /** Email format, uniqueness of email and mobile number (leaving out the user being edited), age and city. */
    private Fail checkProfile(Map<String, String> p, User self) {
        Fail f = new Fail(422, "Please check the fields");
        String email = s(p, "email"), mobile = s(p, "mobile_no");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) f.field("email", "This is not a valid email address");
        else if (!email.isEmpty() && users.values().stream().filter(u -> u != self).anyMatch(u -> u.get("email").equalsIgnoreCase(email)))
            f.field("email", "This has already been taken");
        if (!mobile.isEmpty() && users.values().stream().filter(u -> u != self).anyMatch(u -> u.get("mobile_no").equals(mobile) && u.get("country_code").equals(s(p, "country_code"))))
            f.field("mobile_no", "This has already been taken");
        try {
            if (!s(p, "dob").isEmpty() && Period.between(LocalDate.parse(s(p, "dob")), LocalDate.now()).getYears() < 18)
                f.field("dob", "This must be at least 18 years ago");
        } catch (RuntimeException e) {
            f.field("dob", "This must be a date as yyyy-MM-dd");
        }
        if (!s(p, "city").isEmpty() && find("cities", "id", s(p, "city")) == null) f.field("city", "This is not a known city");
        return f;
    }

    private void mail(String to, String subject, String body) {
        mails.add(Map.of("to", to, "subject", subject, "body", body));
        System.out.println("[backend mail] to " + to + ": " + subject + " - " + body);
    }

    private void sendVerification(User u) {
        String token = secret(32);
        verifyLinks.put(token, u.id);
        mail(u.get("email"), "Verify your email", baseUrl + "/v2/user/verify_email?token=" + token);
    }

    Json signup(Map<String, String> p) {
        User u = newUser(p, false);
        sendVerification(u);
        return ok("Registered successfully. A verification link has been sent to " + u.get("email") + ".");
    }

    Json signupSocial(Map<String, String> p) {
        return session(newUser(p, true), "Registered successfully");
    }

    Json preCheck(Map<String, String> p) {
        Fail f = checkProfile(p, null);
        if (!f.errors.isEmpty()) throw f;
        return ok("Details are available");
    }

    Json login(Map<String, String> p) {
        require(p, "email", "password");
        User u = byEmail(s(p, "email"));
        if (u == null || u.password == null || !u.password.equals(p.get("password"))) throw new Fail(400, "Invalid email or password");
        if (!u.verified) throw new Fail(400, EMAIL_NOT_VERIFIED);
        return session(u, "Logged in successfully");
    }

    Json checkSocial(Map<String, String> p) {
        require(p, "media", "media_id");
        String media = s(p, "media"), id = s(p, "media_id");
        User u = users.values().stream().filter(x -> id.equals(media.equals("facebook") ? x.facebook : media.equals("google") ? x.google : null))
                .findFirst().orElseThrow(() -> new Fail(404, "No account is linked to this " + media + " login"));
        return session(u, "Logged in successfully");
    }

    /** The number is optional, as the app's resend may carry an empty map; the OTP comes back in the answer. */
    Json sendOtp(Map<String, String> p) {
        String otpId = id(), otp = String.format("%04d", (int) (Math.random() * 10000));
        otps.put(otpId, otp);
        return ok(s(p, "mobile_no").isEmpty() ? "OTP sent" : "OTP sent to +" + s(p, "country_code") + " " + s(p, "mobile_no"), "otp_id", otpId, "otp", otp);
    }

    Json verifyOtp(Map<String, String> p) {
        require(p, "otp", "otp_id");
        if (!s(p, "otp").equals(otps.get(s(p, "otp_id")))) throw new Fail(400, "Invalid OTP");
        otps.remove(s(p, "otp_id"));
        return ok("OTP verified");
    }

    Json resendVerification(Map<String, String> p) {
        require(p, "email");
        User u = byEmail(s(p, "email"));
        if (u == null) throw new Fail(404, "No account found with this email");
        if (u.verified) return ok("Your email address is already verified");
        sendVerification(u);
        return ok("A verification link has been sent to " + u.get("email"));
    }

    /** Follows the emailed link; true when the token was a live one. */
    boolean verifyEmailLink(String token) {
        String id = token == null ? null : verifyLinks.remove(token);
        if (id != null) users.get(id).verified = true;
        return id != null;
    }

    boolean verifyEmail(String email) {
        User u = byEmail(email);
        if (u != null) u.verified = true;
        return u != null;
    }

    Json forgotPassword(Map<String, String> p) {
        require(p, "email");
        User u = byEmail(s(p, "email"));
        if (u == null) throw new Fail(404, "No account found with this email");
        u.password = secret(8);
        mail(u.get("email"), "Your new password", u.password);
        return ok("A new password has been sent to " + u.get("email"));
    }

    Json changePassword(User me, Map<String, String> p) {
        require(p, "old_password", "password");
        if (me.password == null || !me.password.equals(s(p, "old_password"))) throw new Fail(400, "Old password is incorrect");
        if (s(p, "password").length() < 6) throw invalid("password", "This must be at least 6 characters");
        me.password = s(p, "password");
        return ok("Password changed successfully");
    }

    Json logout(String token) {
        tokens.remove(token.trim());
        return ok("Logged out successfully");
    }

    // ---- profiles and people

    Json profile(User me, Map<String, String> p) {
        return ok("Profile", "userdata", userJson(s(p, "profile_id").isEmpty() ? me : user(s(p, "profile_id")), me));
    }

    Json updateProfile(User me, Map<String, String> p, String picture) {
        Fail f = checkProfile(p, me);
        if (!f.errors.isEmpty()) throw f;
        // Names and the about text may be cleared; the other fields change only when given.
        for (String k : PROFILE) if (p.containsKey(k) && (!s(p, k).isEmpty() || k.contains("name") || k.equals("about_me"))) me.profile.put(k, s(p, k));
        if (picture != null) me.pic = picture;
        return ok("Profile updated successfully", "userdata", userJson(me, me));
    }

    Json cities() {
        List<Json> list = new ArrayList<>();
        data.getAsJsonArray("cities").forEach(c -> list.add(map("id", s(c.getAsJsonObject(), "id"), "city", s(c.getAsJsonObject(), "city"))));
        return ok("City list", "cities", list);
    }

    private Json listUsers(String key, Stream<User> found, User me, Map<String, String> p, String none) {
        String search = s(p, "search").toLowerCase(Locale.ROOT);
        List<User> all = found.filter(u -> (u.get("first_name") + " " + u.get("last_name") + " " + u.get("hashtag")).toLowerCase(Locale.ROOT).contains(search))
                .collect(Collectors.toList());
        return ok("List", key, page(all, p, u -> userJson(u, me), 200, none));
    }

    Json userList(User me, Map<String, String> p) {
        String type = s(p, "type");
        return listUsers("users", users.values().stream().filter(u -> u != me && u.verified)
                .filter(u -> type.isEmpty() || type.equals("Entertainer") == u.entertainer)
                .sorted(Comparator.comparing((User u) -> !u.online).thenComparing(u -> -u.created)), me, p, "No users found");
    }

    Json followers(User me, Map<String, String> p, boolean followers) {
        User of = s(p, "user_id").isEmpty() ? me : user(s(p, "user_id"));
        Stream<User> found = followers ? users.values().stream().filter(u -> u.following.contains(of.id)) : of.following.stream().map(users::get);
        return listUsers(followers ? "followers" : "followings", found, me, p, followers ? "No followers yet" : "Not following anyone yet");
    }

    Json followUnfollow(User me, Map<String, String> p) {
        require(p, "user_id", "status");
        User u = user(s(p, "user_id"));
        if (u == me) throw new Fail(400, "You cannot follow yourself");
        boolean follow = "Follow".equalsIgnoreCase(s(p, "status"));
        if (follow) me.following.add(u.id);
        else me.following.remove(u.id);
        return ok((follow ? "Followed " : "Unfollowed ") + u.get("first_name"), "follow_status", follow,
                "followers_count", userJson(u, me).get("followers_count"));
    }

    Json setOnline(User me, Map<String, String> p) {
        me.online = "1".equals(s(p, "status"));
        return ok(me.online ? "You are online now" : "You are offline now", "is_online", me.online);
    }

    Json isOnline(Map<String, String> p) {
        require(p, "user_id");
        return ok("Online status", "is_online", user(s(p, "user_id")).online);
    }

    Json deviceToken(User me, Map<String, String> p) {
        require(p, "device_token");
        me.deviceToken = s(p, "device_token");
        return ok("Device token updated");
    }

    Json contactUs(User me, Map<String, String> p) {
        require(p, "name", "email", "message");
        contacts.add(Map.of("user", me.id, "name", s(p, "name"), "email", s(p, "email"), "message", s(p, "message"), "created_at", ts(now())));
        return ok("Thank you for contacting us. We will get back to you soon.");
    }

    Json becomeEntertainer(User me, Map<String, String> p, List<String> images) {
        if (me.entertainer) throw new Fail(400, "You are already an entertainer");
        if (me.request != null) throw new Fail(400, "Your request has already been sent");
        require(p, "first_name", "last_name", "mobile_no");
        if (images.size() < 2) throw invalid("aadharCard", "This needs the front and back images");
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : List.of("first_name", "last_name", "email", "country_code", "mobile_no")) r.put(k, s(p, k));
        r.putAll(Map.of("aadharCard", fileUrl(images.get(0)), "aadharCard_back", fileUrl(images.get(1)), "status", "Pending", "created_at", ts(now())));
        me.request = r;
        return ok("Your request has been sent. We will get back to you soon.");
    }

    void approveEntertainer(String userId) {
        User u = user(userId);
        u.entertainer = true;
        u.audioRate = rate("audio");
        u.videoRate = rate("video");
        if (u.request != null) u.request.put("status", "Approved");
    }

    Json report(User me, Map<String, String> p) {
        if (s(p, "video").isEmpty() && s(p, "user").isEmpty()) require(p, "video");
        if (!s(p, "video").isEmpty() && !videos.containsKey(s(p, "video"))) throw new Fail(404, "Video not found");
        if (!s(p, "user").isEmpty()) user(s(p, "user"));
        reports.add(Map.of("by", me.id, "video", s(p, "video"), "user", s(p, "user"), "created_at", ts(now())));
        return ok("Reported successfully. We will review it.");
    }

    // ---- videos

    Json uploadVideo(User me, String file) {
        if (!me.entertainer) throw new Fail(400, "Only entertainers can upload videos");
        if (file == null) throw invalid("video", "This is required");
        Video v = new Video();
        v.id = id();
        v.owner = me.id;
        v.file = file;
        v.created = now();
        videos.put(v.id, v);
        return ok("Video uploaded successfully", "video", videoJson(v, me));
    }

    private Video ownVideo(User me, String id) {
        Video v = videos.get(id);
        if (v == null) throw new Fail(404, "Video not found");
        if (!v.owner.equals(me.id)) throw new Fail(400, "This video is not yours");
        return v;
    }

    Json uploadThumb(User me, String id, String file) {
        Video v = ownVideo(me, id);
        if (file == null) throw invalid("video", "This is required");
        v.thumb = file;
        return ok("Thumbnail uploaded successfully", "video", videoJson(v, me));
    }

    Json deleteVideo(User me, Map<String, String> p) {
        require(p, "id");
        videos.remove(ownVideo(me, s(p, "id")).id);
        return ok("Video deleted successfully");
    }

    /** kind "all" (the feed), "user" (userId's videos, default mine) or "liked" (mine), newest first. */
    Json videoList(User me, Map<String, String> p, String kind) {
        String owner = kind.equals("user") ? (s(p, "userId").isEmpty() ? me.id : user(s(p, "userId")).id) : null;
        List<Video> all = videos.values().stream().filter(v -> owner == null || v.owner.equals(owner))
                .filter(v -> !kind.equals("liked") || v.likes.contains(me.id))
                .sorted(Comparator.comparingInt((Video v) -> -Integer.parseInt(v.id))).collect(Collectors.toList());
        return ok("Video list", kind.equals("liked") ? "likedVideos" : "videos", page(all, p, v -> videoJson(v, me), 200, "No videos found"));
    }

    Json like(User me, Map<String, String> p) {
        require(p, "video", "type");
        Video v = videos.get(s(p, "video"));
        if (v == null) throw new Fail(404, "Video not found");
        boolean add = "add".equals(s(p, "type"));
        if (add) v.likes.add(me.id);
        else v.likes.remove(me.id);
        return ok(add ? "Liked" : "Like removed", "isLiked", add, "likesCount", v.likes.size());
    }

    // ---- coins and plans

    Json appConfig() {
        List<Json> emoji = new ArrayList<>();
        data.getAsJsonArray("emoji").forEach(e -> emoji.add(map("id", s(e.getAsJsonObject(), "id"),
                "url", baseUrl + "/emoji/" + s(e.getAsJsonObject(), "code") + ".svg", "coins", e.getAsJsonObject().get("coins").getAsInt())));
        return ok("App config", "config", map("emoji", emoji));
    }

    /** Reads only the data file, so needs no lock. */
    String emojiText(String code) {
        return find("emoji", "code", code) == null ? null : new String(Character.toChars(Integer.parseInt(code, 16)));
    }

    Json transact(User me, JsonObject body) {
        Map<String, String> p = new HashMap<>();
        for (String k : List.of("requestId", "transactionReferenceType", "transactionReferenceId", "receiverUserId")) p.put(k, s(body, k));
        require(p, "requestId", "transactionReferenceId", "receiverUserId");
        Json done = tips.get(me.id + "/" + p.get("requestId"));
        if (done != null) return done;
        JsonObject emoji = "emoji".equals(p.get("transactionReferenceType")) ? find("emoji", "id", p.get("transactionReferenceId")) : null;
        if (emoji == null) throw invalid("transactionReferenceId", "This is not a known tip");
        User receiver = user(p.get("receiverUserId"));
        if (receiver == me) throw new Fail(400, "You cannot tip yourself");
        int amount = emoji.get("coins").getAsInt();
        if (me.coins < amount) throw new Fail(400, "You do not have enough coins");
        me.coins -= amount;
        receiver.coins += amount;
        Json out = ok("Tip sent to " + receiver.get("first_name"), "createdAt", ts(now()), "transactionId", id(),
                "requestId", p.get("requestId"), "amount", amount, "transactionReferenceType", "emoji", "transactionReferenceId", p.get("transactionReferenceId"));
        tips.put(me.id + "/" + p.get("requestId"), out);
        return out;
    }

    Json plans(Map<String, String> p) {
        require(p, "type");
        List<Json> list = new ArrayList<>();
        data.getAsJsonArray("subscription_plans").forEach(e -> {
            if (s(e.getAsJsonObject(), "type").equalsIgnoreCase(s(p, "type"))) list.add(planJson(e.getAsJsonObject()));
        });
        if (list.isEmpty()) throw invalid("type", "This must be Chat or Call");
        return ok("Subscription plans", "subscription_plans", list);
    }

    /** A Call plan adds its coins; a Chat plan runs from now, or from the end of the plans already bought. */
    Json buy(User me, Map<String, String> p) {
        require(p, "plan");
        JsonObject plan = find("subscription_plans", "id", s(p, "plan"));
        if (plan == null) throw new Fail(404, "Plan not found");
        if (!s(p, "productId").isEmpty() && !s(p, "productId").equals(s(plan, "inapp_id"))) throw invalid("productId", "This does not belong to the plan");
        if (!s(p, "orderId").isEmpty() && !orders.add(s(p, "orderId"))) throw new Fail(400, "This purchase has already been used");
        long days = Long.parseLong(s(plan, "expiry_days")) * 86_400_000L;
        if (s(plan, "type").equals("Call")) {
            me.coins += Integer.parseInt(s(plan, "coins"));
            me.callExpiry = ts(now() + days);
        } else {
            Pack k = new Pack();
            List<Pack> mine = packs.computeIfAbsent(me.id, x -> new ArrayList<>());
            k.id = id();
            k.plan = s(plan, "id");
            k.price = s(plan, "price");
            k.created = now();
            k.start = Math.max(now(), mine.stream().mapToLong(x -> x.expiry).max().orElse(0));
            k.expiry = k.start + days;
            mine.add(k);
        }
        return ok("Plan purchased successfully", "subscription", planJson(plan));
    }

    private List<Pack> livePacks(User u) {
        return packs.getOrDefault(u.id, List.of()).stream().filter(k -> k.expiry > now()).collect(Collectors.toList());
    }

    Json wallet(User me) {
        List<Pack> live = livePacks(me);
        List<Json> list = live.stream().map(k -> map("id", k.id, "created_at", ts(k.created), "updated_at", ts(k.created),
                "expiry_date", ts(k.expiry), "coins", "", "remaining_coins", "", "price", k.price, "type", "Chat", "user", me.id, "plan", k.plan))
                .collect(Collectors.toList());
        return ok("Wallet", "coins", String.valueOf(me.coins), "call_expiry_date", me.callExpiry,
                "chat_expiry_date", live.isEmpty() ? "" : ts(live.get(live.size() - 1).expiry),
                "chat_next_plan_activation_date", live.stream().filter(k -> k.start > now()).findFirst().map(k -> ts(k.start)).orElse(""),
                "chat_pack", list);
    }

    void addCoins(String userId, int coins) {
        user(userId).coins += coins;
    }

    // ---- calls

    Json startCall(User me, Map<String, String> p) {
        require(p, "call_type", "channel_id", "receiver");
        String type = s(p, "call_type");
        if (!type.equals("Audio") && !type.equals("Video")) throw invalid("call_type", "This must be Audio or Video");
        User to = user(s(p, "receiver"));
        if (to == me) throw new Fail(400, "You cannot call yourself");
        if (!to.online) throw new Fail(400, to.get("first_name") + " is offline");
        // A ringing call left unanswered for a minute no longer counts (the app gives up after 40 s).
        if (calls.stream().anyMatch(c -> c.ended == 0 && (c.received > 0 || now() - c.started < 60_000) && (c.caller.equals(to.id) || c.receiver.equals(to.id))))
            throw new Fail(400, to.get("first_name") + " is busy on another call");
        Call c = new Call();
        c.id = id();
        c.type = type;
        c.channel = s(p, "channel_id");
        c.caller = me.id;
        c.receiver = to.id;
        c.started = now();
        // The entertainer side is paid, at its own rate for the call type, by the other side when that is not an entertainer.
        User payee = to.entertainer ? to : me.entertainer ? me : null;
        User payer = payee == to ? me : to;
        if (payee != null && !payer.entertainer) {
            String rate = type.equals("Audio") ? payee.audioRate : payee.videoRate;
            c.rate = rate.isEmpty() ? 0 : Integer.parseInt(rate);
            c.payer = payer.id;
            c.payee = payee.id;
            if (payer == me && me.coins < c.rate) throw new Fail(400, "You do not have enough coins for this call");
        }
        calls.add(c);
        pusher.push(to.id, "incoming_call", map("body", callJson(c, to)));
        return ok("Calling " + to.get("first_name"), "statusCode", 200, "call", callJson(c, me));
    }

    Json callReceived(User me, Map<String, String> p) {
        require(p, "call_id");
        Call c = calls.stream().filter(x -> x.id.equals(s(p, "call_id"))).findFirst().orElseThrow(() -> new Fail(404, "Call not found"));
        if (!c.receiver.equals(me.id)) throw new Fail(400, "This call is not for you");
        if (c.ended > 0) throw new Fail(400, "The call has ended");
        if (c.received == 0) c.received = now();
        return ok("Call received", "statusCode", 200, "call", callJson(c, me));
    }

    /** Ends the latest call on the channel that involves me; ending it again changes nothing. */
    Json endCall(User me, Map<String, String> p) {
        require(p, "channel_id");
        Call c = null;
        for (Call x : calls) if (x.channel.equals(s(p, "channel_id")) && (x.caller.equals(me.id) || x.receiver.equals(me.id))) c = x;
        if (c == null) throw new Fail(404, "Call not found");
        if (c.ended == 0) {
            c.ended = Math.max(now(), c.started);
            if (c.received > 0) c.seconds = (int) ((c.ended - c.received) / 1000);
            if (c.received > 0 && c.payer != null && c.rate > 0) {
                // Each started minute costs the rate, as the app charges on its call timer, and no
                // minute is charged that the balance cannot pay (the app ends the call there).
                User payer = users.get(c.payer);
                c.coins = Math.min(c.seconds / 60 + 1, payer.coins / c.rate) * c.rate;
                payer.coins -= c.coins;
                users.get(c.payee).coins += c.coins;
            }
            String other = c.caller.equals(me.id) ? c.receiver : c.caller;
            pusher.push(other, "call_disconnected", map("body", callJson(c, users.get(other))));
        }
        return ok("Call ended", "statusCode", 200, "call", callJson(c, me));
    }

    Json history(User me, Map<String, String> p) {
        require(p, "call_type");
        List<Call> all = calls.stream().filter(c -> c.ended > 0 && c.type.equals(s(p, "call_type")) && !c.hiddenFor.contains(me.id)
                && (c.caller.equals(me.id) || c.receiver.equals(me.id))).sorted(Comparator.comparingInt((Call c) -> -Integer.parseInt(c.id)))
                .collect(Collectors.toList());
        List<Json> list = page(all, p, c -> callJson(c, me), 200, "No call history found");
        int seconds = all.stream().mapToInt(c -> c.seconds).sum();
        int coins = all.stream().filter(c -> me.id.equals(c.payer) || me.id.equals(c.payee)).mapToInt(c -> c.coins).sum();
        int next = offset(p) + list.size();
        return ok("Call history", "history", list, "total_minutes", String.format(Locale.ROOT, "%.1f", seconds / 60.0),
                "total_coins", String.valueOf(coins), "next_offset", next < all.size() ? next : 0);
    }

    Json clearLogs(User me, Map<String, String> p) {
        require(p, "call_type");
        calls.stream().filter(c -> c.type.equals(s(p, "call_type")) && c.ended > 0).forEach(c -> c.hiddenFor.add(me.id));
        return ok("Call logs cleared");
    }

    // ---- chat

    private static boolean between(Msg m, String a, String b) {
        return (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
    }

    /** Past the free messages, someone who is not an entertainer needs a running chat plan. */
    Json send(User me, Map<String, String> p) {
        require(p, "receiver", "type");
        User to = user(s(p, "receiver"));
        String type = s(p, "type");
        if (to == me) throw new Fail(400, "You cannot message yourself");
        if (!List.of("Text", "Image", "Audio").contains(type)) throw invalid("type", "This must be Text, Image or Audio");
        require(p, type.equals("Text") ? "message" : "file");
        boolean planned = livePacks(me).stream().anyMatch(k -> k.start <= now());
        if (!me.entertainer && !planned && me.sent >= data.get("free_messages").getAsInt()) throw new Fail(400, CHAT_LIMIT);
        Msg m = new Msg();
        m.id = id();
        m.from = me.id;
        m.to = to.id;
        m.type = type;
        m.text = type.equals("Text") ? p.get("message") : "";
        m.file = type.equals("Text") ? "" : s(p, "file");
        m.duration = type.equals("Audio") ? s(p, "duration") : "";
        m.created = now();
        messages.add(m);
        me.sent++;
        pusher.push(to.id, "incoming_message", map("body", msgJson(m, to)));
        return map("status", true, "responseMsg", "Message sent", "msg", msgJson(m, me));
    }

    /** The people I have messages with, latest first, each with last_msg and unread_count. */
    Json conversations(User me, Map<String, String> p) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Msg m : messages) {
            if (m.hiddenFor.contains(me.id) || !(m.from.equals(me.id) || m.to.equals(me.id))) continue;
            last.put(m.from.equals(me.id) ? m.to : m.from, m);
            if (m.to.equals(me.id) && !m.read) unread.merge(m.from, 1, Integer::sum);
        }
        String search = s(p, "search").toLowerCase(Locale.ROOT);
        List<String> peers = last.keySet().stream()
                .filter(id -> (users.get(id).get("first_name") + " " + users.get(id).get("last_name")).toLowerCase(Locale.ROOT).contains(search))
                .sorted(Comparator.comparingInt((String id) -> -Integer.parseInt(last.get(id).id))).collect(Collectors.toList());
        List<Json> list = page(peers, p, id -> {
            Json u = userJson(users.get(id), me);
            u.put("last_msg", msgJson(last.get(id), null));
            u.put("unread_count", String.valueOf(unread.getOrDefault(id, 0)));
            return u;
        }, 404, search.isEmpty() ? "No conversations yet" : "No conversations found");
        return map("status", true, "responseMsg", "Conversations", "senderDetail", list,
                "total_unread", String.valueOf(unread.values().stream().mapToInt(Integer::intValue).sum()));
    }

    /** One page of the thread with user_id, newest first; the page's messages to me become read. */
    Json thread(User me, Map<String, String> p) {
        require(p, "user_id");
        User peer = user(s(p, "user_id"));
        List<Msg> all = messages.stream().filter(m -> between(m, me.id, peer.id) && !m.hiddenFor.contains(me.id))
                .sorted(Comparator.comparingInt((Msg m) -> -Integer.parseInt(m.id))).collect(Collectors.toList());
        List<Json> list = page(all, p, m -> {
            if (m.to.equals(me.id)) m.read = true;
            return msgJson(m, me);
        }, 404, "No more messages");
        return map("status", true, "responseMsg", "Messages", "conversationMessages", list);
    }

    Json deleteChat(User me, Map<String, String> p) {
        require(p, "user_id");
        User peer = user(s(p, "user_id"));
        messages.stream().filter(m -> between(m, me.id, peer.id)).forEach(m -> m.hiddenFor.add(me.id));
        return ok("Conversation deleted successfully");
    }
}
