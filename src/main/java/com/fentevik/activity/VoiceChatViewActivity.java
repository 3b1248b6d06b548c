/*
 * Runs one side of a one-to-one voice call: an Agora RtcEngine carries the audio, while socket
 * emits (start_call, receive_call, end_call) and a call_disconnected event keep the server in
 * step. The caller builds a channel id, joins it, then emits start_call and plays a ringback tone.
 * The receiver gets the call and channel ids from the intent, rings for up to 40 seconds and joins
 * when it accepts. Once the call starts, a one-second Timer drives the duration label, the
 * per-minute coin charge and the end time kept in the stored EndCallData. Every way out goes
 * through finishCurrentActivity, and onDestroy releases the tone, the timers, the channel and the
 * engine.
 */
package com.fentevik.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivityVoiceChatViewBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.ActivityUtils;
import com.fentevik.model.EndCallData;
import com.fentevik.model.UserModel;
import com.fentevik.socket.BodyCallModel;
import com.fentevik.socket.CallReceiverModel;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.socket.SocketReceiverType;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.MediaPlayerClass;
import com.fentevik.utils.MediaUtils;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.callUtils.CallSensorUtils;
import com.google.gson.Gson;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VoiceChatViewActivity extends BaseActivity {

    private static final String LOG_TAG = VoiceChatViewActivity.class.getSimpleName();

    /**
     * Request code for the microphone permission; onRequestPermissionsResult acts only on results
     * that carry this code.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    private ActivityVoiceChatViewBinding binding;

    /**
     * Created only once RECORD_AUDIO is granted and set to null in onDestroy, so any code that
     * runs before the grant must check it for null.
     */
    private RtcEngine mRtcEngine;

    private UserModel userModel;

    // CallSensor
    private CallSensorUtils callSensorUtils;

    /**
     * Plays the incoming ringtone for the receiver or the ringback tone for the caller, depending
     * on the flag passed when it is built in onCreate.
     */
    private MediaPlayerClass playerClass;

    /**
     * Request code for CoinPurchaseActivity, matched in onActivityResult.
     */
    private final int GET_COIN = 40;

    private final int MAX_TIME_AVAILABLE = 15 * 60;

    /**
     * Seconds an unanswered call may ring before startRingingTimer emits end_call and closes the
     * screen.
     */
    private final int RING_MAX_TIME = 40; //40 Sec

    /**
     * currentMinutes counts the minutes already charged, coinCount holds the live coin balance,
     * and callCoinCost is the coins taken per minute (0 means the cost is not known yet).
     */
    private int currentMinutes = 0, coinCount = 0, callCoinCost = 0;

    private Handler mDisconnectHandler = new Handler();
    /**
     * Fires 20 seconds after the local uplink is reported as down and closes the call without
     * emitting end_call.
     */
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            finishCurrentActivity();
        }
    };

    private void startDisconnectTimer() {
        // Removing the callback first keeps at most one pending disconnect, so a second start
        // pushes the deadline back instead of adding another one.
        mDisconnectHandler.removeCallbacks(disconnectRunnable);
        mDisconnectHandler.postDelayed(disconnectRunnable, 20000);
    }

    private void stopDisconnectTimer() {
        if (mDisconnectHandler != null) {
            mDisconnectHandler.removeCallbacks(disconnectRunnable);
        }
    }

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        // Agora calls these handlers on its own thread, so anything that touches views or activity
        // state is moved onto the main thread with runOnUiThread.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.e("onUserOffline Uid " + uid);
                    onRemoteUserLeft(uid, reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVoiceMuted(uid, muted);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // This runs on the SDK thread; showCallStartedView moves its own view work onto the
            // main thread.
            onRemoteUserJoined(uid, elapsed);
            // Raises this remote user's playback to 200 on the SDK's volume scale, where 100 is
            // the original level.
            mRtcEngine.adjustUserPlaybackSignalVolume(uid, 200);
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // The caller emits start_call only after its own join succeeds, so the channel already
            // exists when the receiver is invited. For the receiver, a successful join means the
            // call was accepted, so the call view is shown at once.
            if (isCaller) {
                callCallerSocketService();
            } else {
                showCallStartedView();
            }
        }

        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logger.e("onConnectionStateChanged " + state + " " + reason);
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                public void run() {
                    // DISCONNECTED and RECONNECTING always show the reconnecting label. FAILED
                    // shows it only when the user has not tapped end, so a deliberate hang-up does
                    // not show it.
                    if (state == Constants.CONNECTION_STATE_DISCONNECTED
                            || state == Constants.CONNECTION_STATE_RECONNECTING
                            || (state == Constants.CONNECTION_STATE_FAILED
                            && !isEndClicked)) {
                        binding.tvCallingActivityConnectionStatus.setText(R.string.re_connecting);
                        binding.tvCallingActivityConnectionStatus.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvCallingActivityConnectionStatus.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.e("onNetworkQuality " + uid + " " + txQuality + " " + rxQuality);
            // uid 0 is the local user. A down uplink starts the 20-second disconnect timer once,
            // and the flag keeps repeated reports from restarting it; when quality recovers, the
            // timer is cancelled.
            if (uid == 0 && txQuality == Constants.QUALITY_DOWN && !isDisconnectTimerStarted) {
                isDisconnectTimerStarted = true;
                startDisconnectTimer();
            } else if (uid == 0 && txQuality != Constants.QUALITY_DOWN && isDisconnectTimerStarted) {
                isDisconnectTimerStarted = false;
                stopDisconnectTimer();
            }
        }
    };

    private EndCallData endCallData;

    private boolean isEndClicked = false, isCaller = false;

    private String channelID = "", call_id = "";

    private boolean callConnected = false, isDisconnectTimerStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let an incoming call show over the lock screen and wake the display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_chat_view);


        setIconToBlack();

        // Ask for call mode so mute audio focus
        MediaUtils.muteAudioFocus(this, true);

        // 0 when no cost is passed; for the caller, the start_call acknowledgement may fill it in
        // later.
        callCoinCost = getIntent().getIntExtra("minutes_per_coin",0);

        isCaller = getIntent().getBooleanExtra("isCaller", isCaller);

        userModel = (UserModel) getIntent().getSerializableExtra(IntentEnums.USER_DATA.NAME);

        // The user may arrive as a Serializable extra or as a JSON string; the string is parsed
        // only when the Serializable is missing.
        if(userModel == null){
            if(getIntent().hasExtra(IntentEnums.USER_DATA_STRING.NAME)){
                String data = getIntent().getStringExtra(IntentEnums.USER_DATA_STRING.NAME);
                if(StringUtils.isNotEmpty(data)){
                    userModel = new Gson().fromJson(data,UserModel.class);
                }
            }
        }

        callSensorUtils = new CallSensorUtils(this);
        // Only the receiver reads ids from the intent and starts ringing now. The caller's ids
        // come from initData and from the start_call acknowledgement, and its tone starts only
        // after that acknowledgement.
        if (!isCaller) {
            call_id = getIntent().getStringExtra("call_id");
            channelID = getIntent().getStringExtra("channel_id");
            playerClass = new MediaPlayerClass(this, true);
            startRingingTimer();
            if (!isFinishing()) {
                playerClass.startPlay();
            }
        } else {
            playerClass = new MediaPlayerClass(this, false);
        }
        // Must exist before the engine is created, because engine callbacks can reach startTimer,
        // whose ticks post to this handler.
        mTimerHandler = new TimerHandler();

        // If the permission is missing, a request is made and false is returned; the engine is
        // then created in onRequestPermissionsResult.
        if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            initAgoraEngineAndJoinChannel();
        }
        if (callCoinCost != 0) {
            binding.setCallCost(String.valueOf(callCoinCost));
        } else {
            binding.tvCoinPerMin.setVisibility(View.GONE);
        }

        // initData sets the caller's channelID, so it has to run before saveCallDataToPref stores
        // that channel.
        initData();
        saveCallDataToPref();
    }

    private void saveCallDataToPref() {
        // When calling, this side is stored as the caller and the other side as the receiver.
        // The roles are reversed when receiving.
        String callerId = getMyPref().getUserModel().getId(), receiverId = userModel.getId();
        if (isCaller) {
            callerId = getMyPref().getUserModel().getId();
            receiverId = userModel.getId();
        } else {
            callerId = userModel.getId();
            receiverId = getMyPref().getUserModel().getId();
        }
        // Stores the start time, channel and both ids at once. The timer handler later updates the
        // end time every second, and end_call or call_disconnected handling clears it.
        endCallData = new EndCallData(DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false), channelID, callerId, receiverId);
        getMyPref().setEndCallData(endCallData);
    }

    final void startRingingTimer() {
        // A no-argument Handler binds to the calling thread's looper, so this must be called on
        // the main thread, as both callers do.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // callConnected is set by showCallStartedView; if it is still false after 40
                // seconds, the call is treated as unanswered and ended.
                if (!callConnected) {
                    if (playerClass != null) {
                        playerClass.stopPlay();
                    }
                    callEndCallSocketService();
                    finishCurrentActivity();
                }
            }
        }, RING_MAX_TIME * 1000);
    }

    private void initData() {
        // Example channel for user 42 started at 1700000000000 ms: "FENTEVIK421700000000000".
        if (isCaller) {
            // Made of "FENTEVIK", the user id and the current millis, so one user's channels differ
            // by start time.
            channelID = "FENTEVIK" + getMyPref().getUserModel().getId() + Calendar.getInstance().getTimeInMillis();
            // Passing null skips the receive_call emit that an accept tap sends. Without the
            // permission the engine comes, and the join with it, once the permission is granted.
            if (mRtcEngine != null) joinChannel(null);
            binding.ivCallingActivityDisconnect.setVisibility(View.VISIBLE);
            binding.llVideoCallingActivityReceiveCall.setVisibility(View.GONE);
            binding.tvCallingActivityInComing.setText(R.string.connecting);
            binding.tvCallingActivityInComing.setVisibility(View.VISIBLE);
        } else {
            binding.llVideoCallingActivityReceiveCall.setVisibility(View.VISIBLE);
            binding.tvCallingActivityInComing.setText(R.string.incoming_voice_call);
            binding.tvCallingActivityInComing.setVisibility(View.VISIBLE);
        }
        // The control buttons stay hidden until showCallStartedView, so the mute and speaker
        // handlers only run once the engine exists.
        binding.llControlButtons.setVisibility(View.INVISIBLE);
        binding.tvCallingActivityTime.setVisibility(View.GONE);
        if (userModel != null) {
            binding.setUser(userModel);
        }

        binding.flCoins.setVisibility(View.GONE);
        binding.tvCallingActivityConnectionStatus.setVisibility(View.GONE);
        // Entertainers are never checked for coins. For others, an empty balance always raises the
        // dialog, while a balance below the per-minute cost raises it only for the receiver.
        if (!getMyPref().getUserModel().isEntertainer()) {
            if (StringUtils.isNotEmpty(getMyPref().getUserModel().getCoin_balance())) {
                coinCount = Integer.parseInt(getMyPref().getUserModel().getCoin_balance());
                if (!isCaller && (coinCount < callCoinCost)) {
                    showNoEnoughCoinDialog();
                }
            } else {
                showNoEnoughCoinDialog();
            }
        }

    }

    /**
     * Buying coins opens the purchase screen and the result comes back to onActivityResult;
     * cancelling closes the call and emits end_call.
     */
    private void showNoEnoughCoinDialog() {
        AlertDialog alertDialog = new AlertDialog(context, "", getString(R.string.no_enough_coin),
                getString(R.string.buy_coin),
                getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                onCoinClicked(null);
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
                finishCurrentActivity();
                callEndCallSocketService();
            }
        });
        // Not cancelable, so the user has to choose between buying coins and ending the call.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
    }

    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);

        // On a grant, the caller joins here, because the join in initData was skipped while the
        // engine was null. The receiver still joins only when it accepts.
        if (requestCode == PERMISSION_REQ_ID_RECORD_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initAgoraEngineAndJoinChannel();
                // On a denial or an empty result array, the call screen closes, since no audio is
                // possible.
                if (isCaller) joinChannel(null);
            } else {
                showLongToast(getString(R.string.no_permission_given));
                finishCurrentActivity();
            }
        }
    }

    public final void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown order: tone, call timer, disconnect timer, channel, engine. The engine is left
        // before it is destroyed, and the field is cleared so no later code uses a destroyed
        // engine.
        super.onDestroy();
        ((AppClass) getApplication()).removeSocketResponseListerner(this);
        // Allow audio focus of other apps
        MediaUtils.muteAudioFocus(this, false);

        if (playerClass != null) {
            playerClass.stopPlay();
        }
        stopTimer();
        stopDisconnectTimer();
        leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeSocketResponseListerner in onDestroy; it registers for
        // call_disconnected events while this screen exists.
        connectSocketIo();   // Used this for close the call automatic
        if (callSensorUtils != null) {
            // Registered in onResume and removed in onPause, so the sensor is active only while
            // the screen is in the foreground.
            callSensorUtils.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callSensorUtils != null) {
            callSensorUtils.unRegister();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (callSensorUtils != null) {
            callSensorUtils.onUserInteraction();
        }
    }

    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;

        // The selected state flips on each tap, and a selected icon means the local audio is
        // muted.
        if (iv.isSelected()) {
            iv.setSelected(false);
        } else {
            iv.setSelected(true);
        }

        mRtcEngine.muteLocalAudioStream(iv.isSelected());
    }


    public void onSwitchSpeakerphoneClicked(View view) {
        ImageView iv = (ImageView) view;

        if (iv.isSelected()) {
            iv.setSelected(false);

        } else {
            iv.setSelected(true);
        }

        // A selected icon means the speakerphone is on.
        mRtcEngine.setEnableSpeakerphone(view.isSelected());
    }

    public void onEncCallClicked(View view) {
        // Set before the engine is torn down so that a FAILED connection state during hang-up does
        // not show the reconnecting label.
        isEndClicked = true;
        if (playerClass != null) {
            playerClass.stopPlay();
        }
        callEndCallSocketService();
        finishCurrentActivity();
    }


    private void initializeAgoraEngine() {
        try {
            // Any failure in creating or configuring the engine is logged and rethrown as a
            // RuntimeException, which stops the activity.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
            // The communication profile treats every user in the channel as an equal participant,
            // which suits a two-person call.
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.adjustRecordingSignalVolume(200);
            mRtcEngine.adjustPlaybackSignalVolume(200);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void joinChannel(View view) {
        // A non-null view means the call came from a tap, so receive_call is emitted for the
        // receiver's call_id. Calls made from code pass null and skip the emit.
        if (view != null) {
            callReceiverSocketService();
        }
        // No token, with uid 0 so the SDK assigns one; the two sides meet only because they use
        // the same channelID.
        mRtcEngine.joinChannel(null, channelID, getString(R.string.app_name), 0); // if you do not specify the uid, we will generate the uid for you
    }

    public void onCoinClicked(View view) {
        startActivityForResult(new Intent(VoiceChatViewActivity.this, CoinPurchaseActivity.class), GET_COIN);
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    private void onRemoteUserVoiceMuted(int uid, boolean muted) {

    }
    private void onRemoteUserLeft(int uid, int reason) {
        // A uid of 0 is never treated as the other party leaving. Any other uid going offline ends
        // the call on this side as well.
        if (uid != 0) {
            if (playerClass != null) {
                playerClass.stopPlay();
            }

            callEndCallSocketService();
            finishCurrentActivity();
        }

    }


    private void onRemoteUserJoined(int uid, int elapsed) {
        showCallStartedView();
    }

    public void connectSocketIo() {
        ((AppClass) getApplication()).createSocketConnection();
        ((AppClass) getApplication()).setAppListerner();
        ((AppClass) getApplication()).addOnSocketResponseListerner(this);
    }

    @Override
    public void onSocketResponse(SocketReceiverType socketReceiverType, Object object) {
        super.onSocketResponse(socketReceiverType, object);
        // Only a disconnect whose body id matches this call's call_id closes the screen, ignoring
        // case. For the caller, call_id stays empty until the start_call acknowledgement. A
        // missing or malformed body is caught and logged.
        if (socketReceiverType == SocketReceiverType.call_disconnected) {
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CallReceiverModel bodyCallModel = new Gson().fromJson(((JSONObject) object).getJSONObject("body").toString(), CallReceiverModel.class);
                        if (bodyCallModel != null && bodyCallModel.getId().equalsIgnoreCase(call_id)) {
                            if (playerClass != null) {
                                playerClass.stopPlay();
                            }
                            // The server has already ended the call, so the stored end data is
                            // cleared and no end_call is emitted.
                            getMyPref().setEndCallData(null);
                            finishCurrentActivity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    private void callCallerSocketService() {
        try {
            // Request shape: url names the event, data holds the call fields, and headers carries
            // the stored token under Authorization. The receiver and end_call emits follow the
            // same layout.
            JSONObject requestBody = new JSONObject();
            requestBody.put("url", SocketEmitType.start_call.name);

            JSONObject data_request = new JSONObject();
            data_request.put("call_type", "Audio");
            data_request.put("channel_id", channelID);
            data_request.put("receiver", userModel.getId());
            data_request.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));

            requestBody.put("data", data_request);

            JSONObject headerData = new JSONObject();
            headerData.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            requestBody.put("headers", headerData);

            Log.e("==TAG==", "==comment=" + data_request);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.start_call, requestBody, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType type, Object o) {
                    try {
                        String statusCode = ((JSONObject) o).getString("statusCode");
                        Logger.e("Status Code " + statusCode);
                        // The statusCode is compared as the string "200"; any other value is
                        // treated as a refusal and shows the server's response_msg.
                        if (statusCode.equalsIgnoreCase("200")) {
                            if (!isFinishing()) {
                                if (playerClass != null) {
                                    playerClass.startPlay();
                                }
                            }
                            BodyCallModel ackCallModel = new Gson().fromJson(((JSONObject) o).getJSONObject("body").toString(), BodyCallModel.class);
                            // From here on, call_id identifies this call in call_disconnected
                            // matching.
                            call_id = ackCallModel.getCall().getId();

                            // Only a cost not passed in the intent is taken from the
                            // acknowledgement; a non-numeric value throws and is caught by the
                            // outer handler.
                            if (callCoinCost == 0) {
                                if (StringUtils.isNotEmpty(ackCallModel.getCall().getMinutes_per_coin())) {
                                    callCoinCost = Integer.parseInt(ackCallModel.getCall().getMinutes_per_coin());
                                    // The ack comes on the socket's thread; views change on the main one.
                                    runOnUiThread(() -> {
                                        binding.setCallCost(ackCallModel.getCall().getMinutes_per_coin());
                                        binding.tvCoinPerMin.setVisibility(getMyPref().getUserModel().isEntertainer() ? View.GONE : View.VISIBLE);
                                    });
                                }
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // startRingingTimer builds a Handler on its calling thread, so
                                    // it is posted to the main thread rather than run on the
                                    // socket's thread.
                                    startRingingTimer();
                                }
                            });

                        } else {
                            BodyCallModel bodyCallModel = new Gson().fromJson(((JSONObject) o).getJSONObject("body").toString(), BodyCallModel.class);
                            if (isFinishing()) return;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog(context, "", bodyCallModel.getResponse_msg(), getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                                        @Override
                                        public void onPositiveBtnClicked(Dialog dialog) {
                                            dialog.dismiss();
                                            // Clears the stored call data before closing, because
                                            // the server refused the call.
                                            getMyPref().setEndCallData(null);
                                            finishCurrentActivity();
                                        }

                                        @Override
                                        public void onNegativeBtnClicked(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    private void callReceiverSocketService() {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("url", SocketEmitType.receive_call.name);
            JSONObject data_request = new JSONObject();
            data_request.put("call_id", call_id);
            requestBody.put("data", data_request);

            JSONObject headerData = new JSONObject();
            headerData.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            requestBody.put("headers", headerData);

            Log.e("==TAG==", "==comment=" + data_request);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.receive_call, requestBody, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType type, Object o) {
                }
            });

        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }

    }

    private void callEndCallSocketService() {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("url", SocketEmitType.end_call.name);

            JSONObject data_request = new JSONObject();
            // The caller and receiver roles mirror saveCallDataToPref, so the server gets the same
            // pair that was stored.
            if (isCaller) {
                data_request.put("caller", getMyPref().getUserModel().getId());
                data_request.put("receiver", userModel.getId());
            } else {
                data_request.put("caller", userModel.getId());
                data_request.put("receiver", getMyPref().getUserModel().getId());
            }
            data_request.put("channel_id", channelID);
            data_request.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));

            requestBody.put("data", data_request);

            JSONObject headerData = new JSONObject();
            headerData.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            requestBody.put("headers", headerData);

            Log.e("==TAG==", "==comment=" + data_request);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.end_call, requestBody, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType type, Object o) {
                    try {
                        // The stored EndCallData is cleared only when the server acknowledges
                        // end_call.
                        getMyPref().setEndCallData(null);
                        Logger.e("Status Code EndCall" + ((JSONObject) o).getString("statusCode"));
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
     * Reached from onJoinChannelSuccess for the receiver and from onUserJoined for either side,
     * often on the SDK thread. A second call restarts the timer at zero.
     */
    private void showCallStartedView() {
        if (playerClass != null) {
            playerClass.stopPlay();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on the main thread, where the ring timer reads it, so a call that has
                // connected is never ended as unanswered.
                callConnected = true;
                if (!getMyPref().getUserModel().isEntertainer()) {
                    binding.flCoins.setVisibility(View.VISIBLE);
                }
                binding.llControlButtons.setVisibility(View.VISIBLE);
                binding.llVideoCallingActivityReceiveCall.setVisibility(View.GONE);
                binding.tvCallingActivityInComing.setVisibility(View.GONE);
                binding.tvCallingActivityTime.setVisibility(View.VISIBLE);
                startTimer();
            }
        });
    }

    /**
     * Seconds since the call started. The timer thread increments it and the main thread reads it
     * in TimerHandler.
     */
    private long mElapsedTime;
    private Timer mTimer;
    public TimerHandler mTimerHandler;

    public void startTimer() {
        // Any earlier Timer is cancelled before a new one is made, so only one ticks and a
        // repeated call-started event does not double the counting.
        if (mTimer == null)
            mTimer = new Timer();
        else {
            mTimer.purge();
            mTimer.cancel();
            mTimer = new Timer();
        }
        mElapsedTime = 0;
        // The first tick runs at once with mElapsedTime = 1, then one tick per second; each tick
        // hands the display work to the main-thread TimerHandler.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mElapsedTime += 1; //increase every sec
                mTimerHandler.obtainMessage(TimerHandler.INCREASE_TIMER).sendToTarget();
            }
        }, 0, 1 * 1000);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mElapsedTime = 0;
    }


    /**
     * Charges one minute's cost whenever currentMinutes is below (seconds + 1) / 60 + 1. The
     * charges therefore land at seconds 1, 59, 119 and so on. Example: 10 coins at 4 per minute
     * leaves 6, then 2, then -2, which ends the call.
     */
    public String getDurationString(int seconds) {
        // Charge the call cost once per started minute
        if (currentMinutes < ((((seconds + 1) / 60)) + 1)) {
            currentMinutes = currentMinutes + 1;
            coinCount = coinCount - callCoinCost;
            if (!getMyPref().getUserModel().isEntertainer()) {
                if (coinCount >= 0) {
                    // A non-negative balance is shown and written back to the stored user model,
                    // so the new balance outlives the call.
                    binding.tvCallCoin.setText(String.valueOf(coinCount));
                    UserModel userModel = getMyPref().getUserModel();
                    userModel.setCoin_balance(String.valueOf(coinCount));
                    getMyPref().setUserModel(userModel);
                } else {
                    getMyPref().getUserModel().setCoin_balance("0");
                    if (playerClass != null) {
                        playerClass.stopPlay();
                    }
                    callEndCallSocketService();
                    finishCurrentActivity();
                }
            }
        }

        // Out-of-range values are shown as 00 : 00 instead of producing odd text.
        if (seconds < 0 || seconds > 2000000) {
            seconds = 0;
        }
        // Example: 3725 seconds gives hour 1, minute 2, second 5, shown as "01 : 02 : 05"; 65
        // seconds gives "01 : 05", with the hour left out.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        seconds = seconds % 60;

        if (hour == 0) {
            return twoDigitString(minute) + " : " + twoDigitString(seconds);
        } else {
            return twoDigitString(hour) + " : " + twoDigitString(minute) + " : " + twoDigitString(seconds);
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12"; the callers only pass
     * values from 0 to 59 or whole hours.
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
     * Created on the main thread in onCreate, so its messages are handled on the main looper and
     * can update views safely.
     */
    private class TimerHandler extends Handler {
        static final int INCREASE_TIMER = 1;
        static final int CONNECTION_LOST = 2;

        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive after finishing has begun are dropped, so no charge or stored end
            // time follows a closed call.
            if (isFinishing()) return;
            switch (msg.what) {
                case INCREASE_TIMER:
                    binding.tvCallingActivityTime.setText(getDurationString((int) mElapsedTime));
                    // Updating the end time every second keeps the stored EndCallData close to the
                    // real call length even if the app stops without emitting end_call.
                    if (endCallData != null) {
                        endCallData.setEnd_call_time(DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));
                        getMyPref().setEndCallData(endCallData);
                    }
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not end the call: the tone stops and the home screen opens, while the call
        // keeps running.
        if (playerClass != null) {
            playerClass.stopPlay();
        }
        minimizeApp();
    }

    public void minimizeApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_POWER) {

            // For the receiver, any volume or power key silences the ringtone and is consumed;
            // once the ringtone has stopped, the keys behave normally.
            if (playerClass != null && playerClass.isPlaying() && !isCaller) {
                playerClass.stopPlay();
                return true;
            }
        }

        // For the caller, the volume keys change only the ringback tone's volume while it plays,
        // and are consumed so the system volume stays the same.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && isCaller) {
            if (playerClass != null && playerClass.isPlaying()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerClass.increaseVolume();
                }
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && isCaller) {
            if (playerClass != null && playerClass.isPlaying()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerClass.decreaseVolume();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The tone stops once the screen is no longer visible; the call itself keeps running.
        if (playerClass != null && playerClass.isPlaying()) {
            playerClass.stopPlay();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_COIN && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("coins") != null && StringUtils.isNotEmpty(data.getStringExtra("coins"))) {
                // When the stored balance is non-empty, it replaces the purchased amount added
                // here, so the stored figure is the one checked against the per-minute cost.
                coinCount = coinCount + Integer.parseInt(data.getStringExtra("coins"));
                if (!getMyPref().getUserModel().isEntertainer()) {
                    if (StringUtils.isNotEmpty(getMyPref().getUserModel().getCoin_balance())) {
                        coinCount = Integer.parseInt(getMyPref().getUserModel().getCoin_balance());
                        if (!isCaller && (coinCount < callCoinCost)) {
                            showNoEnoughCoinDialog();
                        }
                    } else {
                        showNoEnoughCoinDialog();
                    }
                }
            }
        }
    }

    final void finishCurrentActivity() {
        // When this is the only activity in the task, HomeActivity is opened first so the app does
        // not close completely when the call ends.
        if (ActivityUtils.isLastActivityInStack(VoiceChatViewActivity.this)) {
            startActivity(new Intent(VoiceChatViewActivity.this, HomeActivity.class));
        }
        finish();
    }
}
