/*
 * Runs one audio call as an Android service that clients in the same process bind to and control
 * directly. Each start command reads the call extras, creates a fresh Agora engine and ringtone
 * player, and then moves the service into or out of the foreground. A bound client calls
 * joinChannel, mute, speaker, ringtone and timer methods, and engine callbacks report progress
 * back as local broadcasts. When a caller's join succeeds, a start_call request goes out over the
 * socket and the call is stored in MyPref. A remote user leaving, the ringing timeout or 20
 * seconds of lost network sends end_call, and its ack clears the stored call, broadcasts
 * CALL_ENDED and stops the service.
 */
package com.fentevik.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.database.MyPref;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.CallModel;
import com.fentevik.model.UserModel;
import com.fentevik.socket.BodyCallModel;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.MediaPlayerClass;
import com.fentevik.utils.MediaUtils;
import com.fentevik.utils.StringUtils;
import com.google.gson.Gson;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CallManageService extends Service {


    /**
     * The two ACTION_ values are matched against the start intent's action in onStartCommand;
     * receivers tell this service's events apart by the other action strings.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public static final String REMOTE_USER_JOINED = "REMOTE_USER_JOINED";
    public static final String NETWORK_STATE_CHANGED = "NETWORK_STATE_CHANGED";
    public static final String UPDATE_CALL_TIME = "UPDATE_CALL_TIME";
    public static final String CALL_TIMER_OUT = "CALL_TIMER_OUT";
    public static final String CALL_STARTED = "CALL_STARTED";
    public static final String CALL_ENDED = "CALL_ENDED";

    /**
     * Replaced on each startTimer, because a cancelled java.util.Timer cannot take new tasks.
     */
    private Timer mTimer;
    /**
     * Seconds since startTimer. It is incremented on the Timer thread and read on the main thread
     * by TimerHandler.
     */
    private long mElapsedTime;
    private MediaPlayerClass playerClass;

    /**
     * Created in onCreate with the main looper, so tick messages posted from the Timer thread are
     * handled on the main thread.
     */
    public TimerHandler mTimerHandler;

    private MyPref myPref;

    /**
     * Count of started minutes, advanced by getDurationString and sent with each tick: it becomes
     * 1 at the first second and 2 when 60 seconds are reached.
     */
    private int currentMinutes = 0;
    private String call_id;
    private String channelID;
    /**
     * Per-coin value from the start intent, replaced by the server's value after a successful
     * start_call.
     */
    private int callCoinCost = 0;

    private final IBinder mBinder = new LocalBinder();


    /**
     * Only clients in the same process can use it; they cast the IBinder from onBind and call the
     * service's methods directly.
     */
    public class LocalBinder extends Binder
    {
        public CallManageService getServiceInstance()
        {
            return CallManageService.this;
        }
    }

    /**
     * Only INCREASE_TIMER is acted on: each such message becomes a formatted duration and an
     * UPDATE_CALL_TIME broadcast, and any other message is ignored.
     */
    private class TimerHandler extends Handler {
        private static final int INCREASE_TIMER = 1;
        private static final int CONNECTION_LOST = 2;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INCREASE_TIMER) {
                String time = getDurationString((int) mElapsedTime);
                updateTimer(time);
            }
        }
    }

    /**
     * Set once the remote user joins. The ringing timeout checks it to decide whether to end the
     * call.
     */
    private boolean callConnected = false;
    private RtcEngine mRtcEngine;

    private void onRemoteUserJoined(int uid, int elapsed) {
        Intent intent = new Intent(REMOTE_USER_JOINED);
        intent.putExtra("uid", uid);
        intent.putExtra("elapsed", elapsed);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

    }
    /**
     * networkState is the Agora connection state code, passed straight on from
     * onConnectionStateChanged.
     */
    private void onConnectionChanged(int networkState) {
        Intent intent = new Intent(NETWORK_STATE_CHANGED);
        intent.putExtra("networkState", networkState);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mTimerHandler = new TimerHandler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // myPref is also set here, so a client that binds before any start command can still end
        // the call.
        myPref = new MyPref(getApplicationContext());
        return mBinder;
    }

    private boolean isCaller = false;
    private UserModel userModel;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are read on every start command, including the stop action. An intent without
        // them resets callCoinCost to 0 and isCaller to false. A restart after the system killed
        // the service brings no intent and nothing to do.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        callCoinCost = intent.getIntExtra("minutes_per_coin", 0);
        isCaller = intent.getBooleanExtra("isCaller", false);
        // The other party: the receiver when isCaller is true and the caller otherwise, which is
        // how callEndCallSocketService uses it.
        userModel = (UserModel) intent.getSerializableExtra(IntentEnums.USER_DATA.NAME);
        myPref = new MyPref(getApplicationContext());

        // A ringtone left from an earlier start command is stopped before its player is replaced,
        // so nothing keeps playing without a reference.
        if (playerClass != null) playerClass.stopPlay();
        playerClass = new MediaPlayerClass(getApplicationContext(), true);

        // A new engine is created on every start command, the stop action included, and the
        // AppClass reference is overwritten with it.
        initializeAgoraEngine();

        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case ACTION_START_FOREGROUND_SERVICE:
                    startForegroundService();
                    break;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    stopForegroundService();
                    break;
                default:
                    break;
            }
        }
        // For current target SDKs super returns START_STICKY, so the system may restart the
        // service with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    /* Used to build and start foreground service. */
    public void startForegroundService() {

        Logger.d("Start foreground service.");

        // From API 26 a channel must exist before posting. Creating "call" again on later starts
        // keeps the settings the channel already has.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("call", "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("FenteVik Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent notificationIntent = null;
        // Only an audio call stored as running makes the notification open VoiceChatViewActivity,
        // with the same extra keys the start intent carries; in every other case it opens
        // HomeActivity.
        if (((AppClass) getApplication()).getMyPref().getData(MyPref.Keys.IS_CALL_RUNNING, false)) {
            CallModel callModel = ((AppClass) getApplication()).getMyPref().getCallData();
            if (callModel != null && StringUtils.isNotEmpty(callModel.getId())) {
                if (callModel.getCall_type().equalsIgnoreCase("Audio")) {
                    notificationIntent = new Intent(getApplicationContext(), VoiceChatViewActivity.class);
                    notificationIntent.putExtra(IntentEnums.USER_DATA.NAME, callModel.getReceiver());
                    notificationIntent.putExtra("isCaller", callModel.isCaller());
                    notificationIntent.putExtra("call_id", callModel.getId());
                    notificationIntent.putExtra("channel_id", callModel.getChannel_id());
                    if (StringUtils.isNotEmpty(callModel.getMinutes_per_coin())) {
                        // A stored value that is not numeric makes Integer.parseInt throw out of
                        // this method before startForeground is reached.
                        notificationIntent.putExtra("minutes_per_coin", Integer.parseInt(callModel.getMinutes_per_coin()));
                    } else {
                        notificationIntent.putExtra("minutes_per_coin", 0);
                    }
                }
            }
        }

        if (notificationIntent == null)
            notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request code
        // 0, so the latest call data wins. FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"call");

        builder.setContentText(getString(R.string.ongoing_call));
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
        builder.setLargeIcon(largeIconBitmap);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Together with the high-importance channel and maximum priority, the full-screen intent
        // lets the call screen open over a locked device.
        builder.setFullScreenIntent(pendingIntent,true);
        builder.setAutoCancel(false);
        Notification notification = builder.build();

        // Notification id 1 is the one stopForeground(true) later removes.
        startForeground(1, notification);
    }

    /* Used to take the service out of the foreground state */
    public void stopForegroundService()
    {
        Logger.d("Stop foreground service.");

        // true also removes the notification. The service keeps running until stopSelf is called
        // or every client unbinds.
        stopForeground(true);
    }



    /**
     * Returns whether a ringtone was actually playing and got stopped.
     */
    public boolean stopPlaying() {
        if (playerClass != null && playerClass.isPlaying()) {
            playerClass.stopPlay();
            return true;
        }
        return false;
    }
    public void startPlaying() {
        if (playerClass != null) {
            playerClass.startPlay();
        }
    }


    private void updateTimer(String time) {
        Intent intent = new Intent(UPDATE_CALL_TIME);
        intent.putExtra("time", time);
        intent.putExtra("currentMinutes", currentMinutes);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * Example: 3725 seconds gives "01 : 02 : 05", and 125 seconds gives "02 : 05" because a zero
     * hour part is dropped. currentMinutes is updated first, from the seconds as passed in.
     */
    public String getDurationString(int seconds) {
        if (currentMinutes < ((seconds / 60) + 1)) {
            currentMinutes++;
        }
        // Negative or very large values are shown as "00 : 00".
        if (seconds < 0 || seconds > 2000000) {
            seconds = 0;
        }

        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours == 0) {
            return twoDigitString(minutes) + " : " + twoDigitString(seconds);
        }
        return twoDigitString(hours) + " : " + twoDigitString(minutes) + " : " + twoDigitString(seconds);
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07"; values of 10 and above are returned
     * unchanged.
     */
    public static String twoDigitString(int number) {
        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }
    /**
     * Restarts counting from zero. The first tick runs at once with elapsed time 1, so the first
     * broadcast shows "00 : 01", and then one tick follows every 1000 ms.
     */
    public void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.purge();
            mTimer.cancel();
            mTimer = new Timer();
        }
        mElapsedTime = 0;
        // At a fixed rate, runs delayed by a busy thread are caught up, which keeps the count
        // close to wall-clock seconds.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mElapsedTime++;
                mTimerHandler.obtainMessage(TimerHandler.INCREASE_TIMER).sendToTarget();
            }
        }, 0, 1000);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mElapsedTime = 0;
    }

    @Override
    public void onDestroy() {
        // The channel is left before the engine is destroyed. RtcEngine.destroy releases the
        // engine, and the AppClass reference to it is cleared first.
        super.onDestroy();
        stopTimer();
        if (playerClass != null) playerClass.stopPlay();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        ((AppClass) getApplication()).mRtcEngine = null;
        RtcEngine.destroy();
    }

    public void startRingingTimer() {
        // The start_call ack calls this on the socket's thread, which has no looper of its own.
        Handler handler = new Handler(Looper.getMainLooper());
        // After RING_MAX_TIME seconds the call is ended, unless the remote user has joined by
        // then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!callConnected) {
                    callEndCallSocketService();
                }
            }
        }, AppClass.RING_MAX_TIME * 1000);
    }

    /**
     * Built during field initialization, which runs on the main thread, so disconnectRunnable runs
     * there.
     */
    private Handler mDisconnectHandler = new Handler();
    /**
     * Keeps each quality report from re-posting the end while the link stays down.
     */
    private boolean isDisconnectTimerStarted = false;
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            callEndCallSocketService();
        }
    };

    /**
     * removeCallbacks first leaves at most one pending end in the queue. After 20000 ms of lost
     * network the call is ended.
     */
    private void startDisconnectTimer() {
        mDisconnectHandler.removeCallbacks(disconnectRunnable);
        mDisconnectHandler.postDelayed(disconnectRunnable, 20000);
    }

    private void stopDisconnectTimer() {
        if(mDisconnectHandler!=null)
            mDisconnectHandler.removeCallbacks(disconnectRunnable);
    }

    public void muteLocalAudioStream(boolean mute) {
        if (mRtcEngine != null)
            mRtcEngine.muteLocalAudioStream(mute);
    }

    public void setEnableSpeakerphone(boolean enable) {
        if (mRtcEngine != null)
            mRtcEngine.setEnableSpeakerphone(enable);
    }

    public void joinChannel(String channel) {
        // Kept for the start_call request sent once the join succeeds.
        channelID = channel;
        if (mRtcEngine != null)
            mRtcEngine.joinChannel(null, channel, getString(R.string.app_name), 0); // if you do not specify the uid, we will generate the uid for you
    }

    /**
     * Agora calls these on its own callback thread, not on the main thread.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user other than uid 0 leaving ends the call through end_call.
            if (uid != 0)
                callEndCallSocketService();
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The far side joined: the call is answered, so the ringing timeout no longer ends it.
            callConnected = true;
            onRemoteUserJoined(uid, elapsed);
            // Raises this user's playback to 200, twice the default of 100 on Agora's 0 to 400
            // scale.
            mRtcEngine.adjustUserPlaybackSignalVolume(uid, 200);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Logger.e("onJoinChannelSuccess");

            // A caller with no call stored as running sends start_call. A receiver, or a caller
            // rejoining a running call, gets CALL_STARTED broadcast at once with a null coin
            // value.
            if (isCaller && !myPref.getData(MyPref.Keys.IS_CALL_RUNNING, false)) {
                callCallerSocketService();
            } else {
                onCallStarted(null);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logger.e("onConnectionStateChanged " + state + " " + reason);

            onConnectionChanged(state);

        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.e("onNetworkQuality " + uid + " " + txQuality + " " + rxQuality);

            // A quality of 6 for the local user means the network connection is lost.
            if ((uid == 0) && (txQuality == 6) && (!isDisconnectTimerStarted)) {
                isDisconnectTimerStarted = true;
                startDisconnectTimer();

            } else if ((uid == 0) && (txQuality != 6) && (isDisconnectTimerStarted)) {
                isDisconnectTimerStarted = false;
                stopDisconnectTimer();

            }
        }
    };


    /**
     * If creation fails, for example on an invalid app id, the failure is logged and mRtcEngine
     * keeps its earlier value; the methods that use it check for null.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            // 200 doubles the default recording and playback level.
            mRtcEngine.adjustRecordingSignalVolume(200);
            mRtcEngine.adjustPlaybackSignalVolume(200);
            ((AppClass) getApplication()).mRtcEngine = mRtcEngine;
        } catch (Exception e) {
            Logger.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Nothing is sent when no call is stored. Teardown happens only inside the ack, so an end_call
     * that gets no ack leaves the stored call and the service in place.
     */
    public void callEndCallSocketService() {
        try {
            CallModel callModel = myPref.getCallData();

            if (callModel == null) {
                return;
            }

            JSONObject send_address_json = new JSONObject();
            send_address_json.put("url", SocketEmitType.end_call.name);

            JSONObject data_json = new JSONObject();
            // caller and receiver are always filled in the same roles whichever side hangs up: the
            // local user is the caller only when isCaller is true.
            if (isCaller) {
                data_json.put("caller", myPref.getUserModel().getId());
                data_json.put("receiver", userModel.getId());
            } else {
                data_json.put("caller", userModel.getId());
                data_json.put("receiver", myPref.getUserModel().getId());
            }
            data_json.put("channel_id", callModel.getChannel_id());
            data_json.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));

            send_address_json.put("data", data_json);

            /* Set Parameters */
            JSONObject comment_headers_json = new JSONObject();
            comment_headers_json.put("Authorization", myPref.getData(MyPref.Keys.TOKEN));
            send_address_json.put("headers", comment_headers_json);

            // The headers carry the auth token, so only the data part is logged
            Log.e("==TAG==", "==comment=" + data_json);

            ((AppClass) getApplication()).setEmitData(SocketEmitType.end_call, send_address_json, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType sock_type, Object args) {
                    try {
                        JSONObject responseObj = (JSONObject) args;
                        // A missing statusCode throws here and skips the whole teardown; any
                        // status that is present, not only 200, leads to it.
                        String statusCode = responseObj.getString("statusCode");

                        Logger.e("Status Code " + statusCode);

                        MediaUtils.muteAudioFocus(getApplicationContext(), false);

                        myPref.setCallData(null);
                        myPref.setData(MyPref.Keys.IS_CALL_RUNNING, false);

                        onCallEnd();

                        // This ends the started state. A client still bound keeps the service
                        // alive until it unbinds, and then onDestroy leaves the channel.
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    /**
     * Asks the server to start an audio call to userModel on channelID. Only status "200" starts
     * the ringback, stores the call as running, arms the ringing timeout and broadcasts
     * CALL_STARTED with the coin value.
     */
    private void callCallerSocketService() {
        try {
            JSONObject send_address_json = new JSONObject();
            send_address_json.put("url", SocketEmitType.start_call.name);

            JSONObject data_json = new JSONObject();
            data_json.put("call_type","Audio");
            data_json.put("channel_id", channelID);
            data_json.put("receiver", userModel.getId());
            data_json.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));

            send_address_json.put("data", data_json);

            /* Set Parameters */
            JSONObject comment_headers_json = new JSONObject();
            comment_headers_json.put("Authorization", myPref.getData(MyPref.Keys.TOKEN));
            send_address_json.put("headers", comment_headers_json);

            // The headers carry the auth token, so only the data part is logged
            Log.e("==TAG==", "==comment=" + data_json);

            ((AppClass) getApplication()).setEmitData(SocketEmitType.start_call, send_address_json, (sock_type, args) -> {
                try {
                    JSONObject responseObj = (JSONObject) args;
                    String statusCode = responseObj.getString("statusCode");
                    Logger.e("Status Code " + statusCode);

                    if (statusCode.equalsIgnoreCase("200")) {
                        if (playerClass != null) {
                            playerClass.startPlay();
                        }

                        Gson gson = new Gson();
                        // The call id and per-coin value are read from body.call in the ack.
                        BodyCallModel bodyCallModel = gson.fromJson(responseObj.getJSONObject("body").toString(), BodyCallModel.class);

                        call_id = bodyCallModel.getCall().getId();
                        // When the server sends no value, the intent's callCoinCost stays.
                        // Example: a value of "3" sets callCoinCost to 3, and the stored CallModel
                        // holds "3".
                        if (StringUtils.isNotEmpty(bodyCallModel.getCall().getMinutes_per_coin())) {
                            callCoinCost = Integer.parseInt(bodyCallModel.getCall().getMinutes_per_coin());
                        }

                        CallModel callModel = new CallModel();
                        callModel.setId(call_id);
                        callModel.setChannel_id(channelID);
                        callModel.setCaller(isCaller);
                        callModel.setCall_type("Audio");
                        callModel.setMinutes_per_coin(String.valueOf(callCoinCost));
                        callModel.setReceiver(userModel);

                        // Stored so that startForegroundService can rebuild the call screen intent
                        // and end_call can read the channel id.
                        myPref.setCallData(callModel);
                        myPref.setData(MyPref.Keys.IS_CALL_RUNNING, true);

                        startRingingTimer();
                        onCallStarted(String.valueOf(callCoinCost));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    /**
     * minutesPerCoin is null when the call did not go through start_call in this service.
     */
    private void onCallStarted(String minutesPerCoin) {
        Intent intent = new Intent(CALL_STARTED);
        intent.putExtra("minutes_per_coin", minutesPerCoin);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    private void onCallEnd() {
        Intent intent = new Intent(CALL_ENDED);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }
}
