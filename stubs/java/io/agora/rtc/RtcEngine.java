// Stand-in for the Agora RTC SDK (native Android code that cannot load on the JVM): an in-process channel service; engines of this process that join the same channel name (under the same app id) see each other join, mute and leave.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Events reach the handlers on one "rtc-event" background thread, in the order they happen, as
 * the SDK reports them on its own thread. Joining reports CONNECTING then CONNECTED, then
 * onJoinChannelSuccess, then onUserJoined for each user already in the channel (and each of those
 * gets onUserJoined for the newcomer); onUserMuteAudio follows a user already muted, and
 * onFirstRemoteVideoDecoded follows when both sides called enableVideo. While joined, the local
 * network quality (uid 0) is reported every 2 s: the in-process link is EXCELLENT. Leaving, or
 * being destroyed while joined, gives every other user onUserOffline(uid, USER_OFFLINE_QUIT); the
 * one leaving gets onConnectionStateChanged(DISCONNECTED, LEAVE_CHANNEL). No callback reaches a
 * destroyed engine's handler.
 *
 * As the SDK keeps one engine per app, the static destroy() destroys the process's current
 * engine: the one most recently created or called (a test that plays the far side with its own
 * engine should end it with leaveChannel()).
 */
public class RtcEngine {
    private static final Object LOCK = new Object();
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final ScheduledExecutorService EVENTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-event");
        t.setDaemon(true);
        return t;
    });
    private static int nextUid = 1000 + new Random().nextInt(1_000_000);
    private static RtcEngine current;

    private final String appId;
    private final IRtcEngineEventHandler handler;
    private boolean destroyed;
    private String channelKey;
    private String channelName;
    private int uid;
    private long joinStartedAt;
    private ScheduledFuture<?> qualityTask;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private final Map<Integer, Integer> userPlaybackVolumes = new HashMap<>();
    private boolean localAudioMuted;
    private boolean speakerphone;
    private boolean videoEnabled;
    private boolean frontCamera = true;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create needs a context and an app id");
        }
        synchronized (LOCK) {
            current = new RtcEngine(appId, handler);
            return current;
        }
    }

    /** Destroys the current engine (see the class comment); a no-op when there is none. */
    public static void destroy() {
        synchronized (LOCK) {
            if (current == null) return;
            current.leaveLocked(false);
            current.destroyed = true;
            current = null;
        }
    }

    /**
     * Returns a plain SurfaceView that nothing draws on, whereas the SDK renders video into the
     * view it creates.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The token and optionalInfo are ignored, so any token joins; the SDK checks the token when
     * the app id has a certificate enabled.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (channelName == null || channelName.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
            if (channelKey != null) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            this.channelName = channelName;
            channelKey = appId + "\n" + channelName;
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            joinStartedAt = System.currentTimeMillis();
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelKey, k -> new ArrayList<>());
            List<RtcEngine> others = new ArrayList<>(members);
            members.add(this);

            final String name = channelName;
            final int myUid = uid;
            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                    Constants.CONNECTION_CHANGED_CONNECTING));
            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
            post(this, h -> h.onJoinChannelSuccess(name, myUid, elapsed()));
            for (RtcEngine other : others) {
                announce(other, this);
                announce(this, other);
            }
            qualityTask = EVENTS.scheduleAtFixedRate(() -> {
                synchronized (LOCK) {
                    if (destroyed || channelKey == null || handler == null) return;
                }
                handler.onNetworkQuality(0, Constants.QUALITY_EXCELLENT, Constants.QUALITY_EXCELLENT);
            }, 2, 2, TimeUnit.SECONDS);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            leaveLocked(true);
            return 0;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (muted != localAudioMuted) {
                localAudioMuted = muted;
                final int myUid = uid;
                for (RtcEngine other : others()) {
                    post(other, h -> h.onUserMuteAudio(myUid, muted));
                }
            }
            return 0;
        }
    }

    /**
     * Only records the choice; the SDK also moves audio output between speaker and earpiece.
     */
    public int setEnableSpeakerphone(boolean enabled) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            speakerphone = enabled;
            return 0;
        }
    }

    /**
     * Only flips the flag; the SDK switches the capturing camera between front and rear.
     */
    public int switchCamera() {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            frontCamera = !frontCamera;
            return 0;
        }
    }

    public int setChannelProfile(int profile) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            channelProfile = profile;
            return 0;
        }
    }

    /**
     * Here and in the two methods below, the volume is only stored, since no sound is captured or
     * played; the SDK applies it to the audio.
     */
    public int adjustRecordingSignalVolume(int volume) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
            recordingVolume = volume;
            return 0;
        }
    }

    public int adjustPlaybackSignalVolume(int volume) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
            playbackVolume = volume;
            return 0;
        }
    }

    public int adjustUserPlaybackSignalVolume(int remoteUid, int volume) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (volume < 0 || volume > 400) return -Constants.ERR_INVALID_ARGUMENT;
            userPlaybackVolumes.put(remoteUid, volume);
            return 0;
        }
    }

    public int enableVideo() {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (!videoEnabled) {
                videoEnabled = true;
                for (RtcEngine other : others()) {
                    if (other.videoEnabled) {
                        firstVideo(other, this);
                        firstVideo(this, other);
                    }
                }
            }
            return 0;
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (configuration == null) return -Constants.ERR_INVALID_ARGUMENT;
            encoderConfiguration = configuration;
            return 0;
        }
    }

    /**
     * Only keeps the canvas; the SDK shows the local camera preview in its view.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            localCanvas = canvas;
            return 0;
        }
    }

    /**
     * Only keeps or drops the canvas for each uid; the SDK draws that user's video in its view.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            if (!use()) return -Constants.ERR_NOT_INITIALIZED;
            if (canvas == null) return -Constants.ERR_INVALID_ARGUMENT;
            if (canvas.view == null) remoteCanvases.remove(canvas.uid);
            else remoteCanvases.put(canvas.uid, canvas);
            return 0;
        }
    }

    // ---- internals (all called with LOCK held) ----

    /** False for a destroyed engine; otherwise makes this the current engine. */
    private boolean use() {
        if (destroyed) return false;
        current = this;
        return true;
    }

    private List<RtcEngine> others() {
        List<RtcEngine> result = new ArrayList<>();
        if (channelKey == null) return result;
        for (RtcEngine e : CHANNELS.get(channelKey)) {
            if (e != this) result.add(e);
        }
        return result;
    }

    private void leaveLocked(boolean reportToSelf) {
        if (channelKey == null) return;
        final int myUid = uid;
        for (RtcEngine other : others()) {
            post(other, h -> h.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
        }
        List<RtcEngine> members = CHANNELS.get(channelKey);
        members.remove(this);
        if (members.isEmpty()) CHANNELS.remove(channelKey);
        channelKey = null;
        channelName = null;
        remoteCanvases.clear();
        if (qualityTask != null) {
            qualityTask.cancel(false);
            qualityTask = null;
        }
        if (reportToSelf) {
            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        }
    }

    /** Tells {@code receiver} that {@code sender} is in the channel, with its mute and video state. */
    private static void announce(RtcEngine receiver, RtcEngine sender) {
        final int senderUid = sender.uid;
        post(receiver, h -> h.onUserJoined(senderUid, receiver.elapsed()));
        if (sender.localAudioMuted) {
            post(receiver, h -> h.onUserMuteAudio(senderUid, true));
        }
        if (sender.videoEnabled && receiver.videoEnabled) {
            firstVideo(receiver, sender);
        }
    }

    private static void firstVideo(RtcEngine receiver, RtcEngine sender) {
        final int senderUid = sender.uid;
        // No frame is decoded. The size reported is the sender's configured dimensions, turned to
        // match a fixed orientation, else 640x360, whereas the SDK reports the size of the frame
        // it decoded.
        int w = 640, h = 360;
        VideoEncoderConfiguration c = sender.encoderConfiguration;
        if (c != null && c.dimensions != null) {
            w = c.dimensions.width;
            h = c.dimensions.height;
            if (c.orientationMode == VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT) {
                w = Math.min(c.dimensions.width, c.dimensions.height);
                h = Math.max(c.dimensions.width, c.dimensions.height);
            } else if (c.orientationMode == VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE) {
                w = Math.max(c.dimensions.width, c.dimensions.height);
                h = Math.min(c.dimensions.width, c.dimensions.height);
            }
        }
        final int width = w, height = h;
        post(receiver, hd -> hd.onFirstRemoteVideoDecoded(senderUid, width, height, receiver.elapsed()));
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinStartedAt);
    }

    private interface Event {
        void deliver(IRtcEngineEventHandler handler);
    }

    private static void post(RtcEngine target, Event event) {
        EVENTS.execute(() -> {
            synchronized (LOCK) {
                if (target.destroyed || target.handler == null) return;
            }
            event.deliver(target.handler);
        });
    }
}
