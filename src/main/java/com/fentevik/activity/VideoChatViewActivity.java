/*
 * Runs a one-to-one video call screen for both the caller and the receiver, using the Agora RTC
 * engine for media and a Socket.IO connection held by the application object for call signalling.
 * A caller builds a fresh channel name and joins it, and only once the join succeeds sends
 * start_call to the server. A receiver rings, and on accept sends receive_call and joins the same
 * channel. Engine callbacks arrive off the main thread and are moved onto it to show the connected
 * view, start a one-second timer that charges coins each minute, and end the call when the peer
 * leaves. Every ending path stops the ringtone, sends end_call where needed and funnels through
 * finishCurrentActivity, while an EndCallData record in preferences holds the call's start,
 * parties and latest time until the server acknowledges the end.
 */
package com.fentevik.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.ActivityVideoChatViewBinding;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.ActivityUtils;
import com.fentevik.model.EndCallData;
import com.fentevik.model.UserModel;
import com.fentevik.socket.BodyCallModel;
import com.fentevik.socket.SocketEmitType;
import com.fentevik.socket.SocketIOConnectionHelper;
import com.fentevik.socket.SocketReceiverType;
import com.fentevik.utils.DateUtils;
import com.fentevik.utils.Logger;
import com.fentevik.utils.MediaPlayerClass;
import com.fentevik.utils.MediaUtils;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.callUtils.HeadSetConnectionUtils;
import com.google.gson.Gson;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VideoChatViewActivity extends BaseActivity {
    private static final String TAG = VideoChatViewActivity.class.getSimpleName();
    private ActivityVideoChatViewBinding binding;
    /**
     * Set from the intent on the receiver side, or generated in initData on the caller side; both
     * parties must join the same name.
     */
    private String channelID = "";
    /**
     * Comes from the intent for a receiver; for a caller it is filled from the start_call ack
     * body.
     */
    private String call_id = "";
    /**
     * The other party of the call, never the signed-in user; that user is read from
     * getMyPref().getUserModel().
     */
    private UserModel userModel;
    private boolean isCaller = false;
    private boolean mCallEnd;
    private MediaPlayerClass playerClass;
    private BroadcastReceiver broadcastReceiver;
    private HeadSetConnectionUtils headSetConnectionUtils;
    private FrameLayout mLocalContainer;
    private RelativeLayout mRemoteContainer;
    private SurfaceView mLocalView;
    private SurfaceView mRemoteView;
    /**
     * Set once the call is up; the ringing timeout checks it to decide whether to give up on an
     * unanswered call.
     */
    private boolean callConnected;
    private boolean isHandsFreeConnected;
    /**
     * Guards startDisconnectTimer and stopDisconnectTimer so a stream of repeated network-quality
     * reports arms or cancels the timer only once per change.
     */
    private boolean isDisconnectTimerStarted;
    private Handler mDisconnectHandler = new Handler();
    /**
     * Runs 20 seconds after the local uplink was reported down and ends the screen without sending
     * end_call.
     */
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerClass != null) {
                playerClass.stopPlay();
            }
            finishCurrentActivity();
        }
    };

    private void startDisconnectTimer() {
        // Dropping a pending run first keeps at most one disconnect run queued, so a re-arm
        // restarts the full 20 000 ms.
        mDisconnectHandler.removeCallbacks(disconnectRunnable);
        mDisconnectHandler.postDelayed(disconnectRunnable, 20000);
    }

    private void stopDisconnectTimer() {
        if (mDisconnectHandler != null) {
            mDisconnectHandler.removeCallbacks(disconnectRunnable);
        }
    }

    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
        }
        // Cleared even when no view was attached, so the next setupRemoteVideo starts from an
        // empty reference.
        mRemoteView = null;
    }

    private void removeLocalVideo() {
        if (mLocalView != null) {
            mLocalContainer.removeView(mLocalView);
        }
        mLocalView = null;
    }

    /**
     * Snapshot of the call built in saveCallDataToPref; its end time is refreshed every timer tick
     * and it is cleared in preferences once the call is known to be over.
     */
    private EndCallData endCallData;

    /**
     * Request code for the runtime permission dialog, matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * All three are asked for together; onRequestPermissionsResult reads the results by index in
     * this order.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public TimerHandler mTimerHandler;
    /**
     * Request code for the coin purchase screen, matched in onActivityResult.
     */
    private static final int GET_COIN = 40;
    /**
     * Lets onConnectionStateChanged hide the reconnecting banner when a failed state follows a
     * deliberate hang-up.
     */
    private boolean isEndClicked = false;

    public void onCoinClicked(View view) {
        // Opened for a result so onActivityResult can add the bought coins and re-check the
        // balance.
        Intent intent = new Intent(VideoChatViewActivity.this, CoinPurchaseActivity.class);
        startActivityForResult(intent, GET_COIN);
    }

    public void onEncCallClicked(View view) {
        endCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AppClass) context.getApplication()).removeSocketResponseListerner(this);
        MediaUtils.muteAudioFocus(VideoChatViewActivity.this, true);
        stopTimer();
        stopDisconnectTimer();
        // mCallEnd starts false and is only set false again on accept, so the channel is left here
        // unless another path sets it.
        if (!mCallEnd) {
            leaveChannel();
        }

        if (headSetConnectionUtils != null) {
            headSetConnectionUtils.unRegisterConnectionReceiver();
        }

        // Releases the engine after the channel is left; every later mRtcEngine call needs a new
        // create.
        RtcEngine.destroy();

        // unregisterReceiver throws when the receiver was never registered, so failure is caught
        // rather than crashing the teardown.
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void leaveChannel() {
        // the engine is not created when permissions were denied
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * The button's selected state doubles as the mute flag: a first tap selects it and mutes, a
     * second one unmutes.
     */
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
        } else {
            iv.setSelected(true);
        }

        // Needs the engine, which only exists once all permissions are granted.
        mRtcEngine.muteLocalAudioStream(iv.isSelected());
    }

    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * Receiver's accept button: the hidden local preview is shown before the camera is attached to
     * it.
     */
    public void onStartCallClicked(View view) {
        mLocalContainer.setVisibility(View.VISIBLE);

        startCall();
        mCallEnd = false;
    }


    private void startCall() {
        // Tells the server the call was answered, then attaches the camera and joins the channel
        // whose name came with the intent.
        callReceiverSocketService();
        setupLocalVideo();
        joinChannel(null);
    }

    /**
     * Sends receive_call with the call id and the stored auth token as header; the ack is not
     * used.
     */
    private void callReceiverSocketService() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("url", SocketEmitType.receive_call.name);
            JSONObject innerObject = new JSONObject();
            innerObject.put("call_id", call_id);
            mJsonObject.put("data", innerObject);
            JSONObject header = new JSONObject();
            header.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            mJsonObject.put("headers", header);
            Log.e("==TAG==", "==comment=" + innerObject);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.receive_call, mJsonObject, (emitType, res) -> {

            });
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    /**
     * Order matters: the ringtone stops and the views are detached before the channel is left,
     * then the server is told and the screen closes.
     */
    private void endCall() {
        // Set first so a failed-connection state raised by leaving the channel does not show the
        // reconnecting banner.
        isEndClicked = true;
        if (playerClass != null) {
            playerClass.stopPlay();
        }

        removeLocalVideo();
        removeRemoteVideo();
        leaveChannel();

        Logger.e("callEndCallSocketService endCall clicked");
        callEndCallSocketService();
        finishCurrentActivity();
    }

    /**
     * Several paths can end the call (peer offline, server disconnect, timeouts, low coins); the
     * isFinishing check makes only the first one act.
     */
    final void finishCurrentActivity() {
        if (isFinishing()) return;
        // When this screen is the only one in the task, HomeActivity is opened so the app does not
        // simply close.
        if (ActivityUtils.isLastActivityInStack(this)) {
            startActivity(new Intent(VideoChatViewActivity.this, HomeActivity.class));
        }
        finish();
    }

    /**
     * Number of minutes already charged; getDurationString compares it with elapsed time to decide
     * when to charge the next one.
     */
    private int currentMinutes = 0;
    /**
     * The user's coin balance during the call, reduced by callCoinCost each charged minute.
     */
    private int coinCount = 0;
    /**
     * Coins charged per minute; 0 means unknown, and then the start_call ack may supply it.
     */
    private int callCoinCost = 0;
    /**
     * Called from onResume, so returning to the screen re-registers it as a listener for socket
     * responses such as call_disconnected.
     */
    public void connectSocketIo() {
        ((AppClass) getApplication()).createSocketConnection();
        ((AppClass) getApplication()).setAppListerner();
        ((AppClass) getApplication()).addOnSocketResponseListerner(this);
    }

    @Override
    public void onSocketResponse(SocketReceiverType type, Object response) {
        super.onSocketResponse(type, response);
        // The server reports the other side hung up; views may only change on the main thread,
        // hence runOnUiThread.
        if (type == SocketReceiverType.call_disconnected) {
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playerClass != null) {
                        playerClass.stopPlay();
                    }
                    // Clearing the stored end-call data here marks that the server already knows
                    // the call is over.
                    getMyPref().setEndCallData(null);
                    finishCurrentActivity();
                }
            });
        }
    }

    /**
     * Caller only: announces the call to the server after the engine has joined the channel,
     * sending channel, receiver id and current time.
     */
    private void callCallerSocketService() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("url", SocketEmitType.start_call.name);
            JSONObject innerObject = new JSONObject();
            innerObject.put("call_type", "Video");
            innerObject.put("channel_id", channelID);
            innerObject.put("receiver", userModel.getId());
            innerObject.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));
            mJsonObject.put("data", innerObject);
            JSONObject header = new JSONObject();
            header.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            mJsonObject.put("headers", header);
            Log.e("==TAG==", "==comment=" + innerObject);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.start_call, mJsonObject, (emitType, res) -> {
                try {
                    String statusCode = ((JSONObject) res).getString("statusCode");
                    Logger.e("Status Code " + statusCode);
                    // statusCode is compared as text, so "200" in any case form counts as success.
                    if (statusCode.equalsIgnoreCase("200")) {

                        // The ringback tone plays only after the server accepted the call.
                        if (!VideoChatViewActivity.this.isFinishing() && playerClass != null) {
                            playerClass.startPlay();
                        }

                        JSONObject body = ((JSONObject) res).getJSONObject("body");
                        BodyCallModel bodyCallModel = new Gson().fromJson(body.toString(), BodyCallModel.class);
                        // Keeps the server-side call id for later signalling.
                        call_id = bodyCallModel.getCall().getId();
                        // A price given in the intent wins; the ack's minutes_per_coin is used
                        // only when none came, e.g. "5" becomes callCoinCost 5.
                        if (callCoinCost == 0) {
                            if (StringUtils.isNotEmpty(bodyCallModel.getCall().getMinutes_per_coin())) {
                                callCoinCost = Integer.parseInt(bodyCallModel.getCall().getMinutes_per_coin());
                                // The ack comes on the socket's thread; views change on the main one.
                                runOnUiThread(() -> {
                                    binding.setCallCost(String.valueOf(callCoinCost));
                                    binding.tvCoinPerMin.setVisibility(getMyPref().getUserModel().isEntertainer() ? View.GONE : View.VISIBLE);
                                });
                            }
                        }

                        // startRingingTimer builds a Handler on the calling thread, so it must run
                        // on the main looper and not on the socket thread.
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startRingingTimer();
                            }
                        });

                    } else {
                        // Any other status carries a message from the server that is shown in a
                        // dialog; its OK button ends the screen.
                        JSONObject body = ((JSONObject) res).getJSONObject("body");
                        BodyCallModel bodyCallModel = new Gson().fromJson(body.toString(), BodyCallModel.class);
                        if (VideoChatViewActivity.this.isFinishing())
                            return;
                        VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog(context, "", bodyCallModel.getResponse_msg(), getString(R.string.ok), "", new AlertDialog.AlertInterface() {
                                    @Override
                                    public void onPositiveBtnClicked(Dialog dialog) {
                                        dialog.dismiss();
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
            });
        } catch (Exception e) {
            Log.e("SocketIO", "==Exception=" + e);
        }
    }

    /**
     * Sends end_call; caller and receiver ids are swapped by role so the server always gets the
     * same pair the call started with.
     */
    private void callEndCallSocketService() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("url", SocketEmitType.end_call.name);
            JSONObject innerObject = new JSONObject();

            // For a caller the signed-in user is the caller; for a receiver userModel is the
            // caller.
            if (isCaller) {
                innerObject.put("caller", getMyPref().getUserModel().getId());
                innerObject.put("receiver", userModel.getId());
            } else {
                innerObject.put("caller", userModel.getId());
                innerObject.put("receiver", getMyPref().getUserModel().getId());
            }
            innerObject.put("channel_id", channelID);
            innerObject.put("time", DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));
            mJsonObject.put("data", innerObject);
            JSONObject header = new JSONObject();
            header.put("Authorization", getMyPref().getData(MyPref.Keys.TOKEN));
            mJsonObject.put("headers", header);
            Log.e("==TAG==", "==comment=" + innerObject);
            ((AppClass) getApplication()).setEmitData(SocketEmitType.end_call, mJsonObject, new SocketIOConnectionHelper.OnSocketAckListerner() {
                @Override
                public void onSocketAck(SocketEmitType emitType, Object res) {
                    try {
                        String statusCode = ((JSONObject) res).getString("statusCode");
                        Logger.e("Status Code EndCall" + statusCode);
                        // The stored record is cleared once the ack carries a statusCode, whatever
                        // its value.
                        getMyPref().setEndCallData(null);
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
     * Can be reached twice (join success for a receiver, then the remote join), and each run
     * restarts the call timer from zero.
     */
    private void showCallStartedView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting this stops the pending ringing timeout from ending the call.
                callConnected = true;
                if (playerClass != null) {
                    playerClass.stopPlay();
                }
                // Entertainers are not charged, so only other users see the coin counter.
                if (!getMyPref().getUserModel().isEntertainer()) {
                    binding.flCoins.setVisibility(View.VISIBLE);
                }
                binding.controlPanel.setVisibility(View.VISIBLE);
                binding.llVideoCallingActivityReceiveCall.setVisibility(View.GONE);
                binding.tvCallingActivityInComing.setVisibility(View.GONE);
                binding.tvCoinPerMin.setVisibility(View.GONE);
                binding.tvCallingActivityTime.setVisibility(View.VISIBLE);
                startTimer();
            }
        });
    }

    /**
     * After RING_MAX_TIME seconds, 40 × 1000 = 40 000 ms, an unanswered call is ended and the
     * server told; a connected call is left alone.
     */
    final void startRingingTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoChatViewActivity.this.isFinishing()) return;
                if (callConnected == false) {
                    if (playerClass != null) {
                        playerClass.stopPlay();
                    }
                    Logger.e("callEndCallSocketService call not Connected");
                    callEndCallSocketService();
                    finishCurrentActivity();
                }
            }
        }, RING_MAX_TIME * 1000);
    }


    /**
     * Engine callbacks come on the SDK's own thread, so any view change below goes through
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // A caller now has a channel to offer, so start_call is sent; a receiver is already
            // answering, so the connected view shows at once.
            if (isCaller) {
                callCallerSocketService();
            } else {
                showCallStartedView();
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            onRemoteUserJoined(uid, elapsed);
            // Raises the remote user's playback level, matching the global boosts set in
            // initializeEngine.
            mRtcEngine.adjustUserPlaybackSignalVolume(uid, 200);
        }


        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {

            // The remote view is created once the first remote frame is decoded, so a peer without
            // video gets no empty view.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                }
            });

        }


        @Override
        public void onUserOffline(final int uid, int reason) {
            VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                    // A non-zero uid is the remote peer; its leaving ends the call for this side
                    // as well.
                    if (uid != 0) {
                        if (playerClass != null) {
                            playerClass.stopPlay();
                        }
                        Logger.e("callEndCallSocketService onUserOffline");
                        callEndCallSocketService();
                        finishCurrentActivity();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logger.e("onConnectionStateChanged " + state + " " + reason);
            if (VideoChatViewActivity.this.isFinishing()) return;
            VideoChatViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reconnecting and disconnected both show the banner; failed shows it unless
                    // the user hung up; any other state hides it.
                    switch (state) {
                        case Constants.CONNECTION_STATE_RECONNECTING:
                        case Constants.CONNECTION_STATE_DISCONNECTED:
                            binding.tvCallingActivityConnectionStatus.setText(R.string.re_connecting);
                            binding.tvCallingActivityConnectionStatus.setVisibility(View.VISIBLE);
                            break;
                        case Constants.CONNECTION_STATE_FAILED:
                            if (isEndClicked == true) {
                                binding.tvCallingActivityConnectionStatus.setVisibility(View.GONE);
                            } else {
                                binding.tvCallingActivityConnectionStatus.setText(R.string.re_connecting);
                                binding.tvCallingActivityConnectionStatus.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            binding.tvCallingActivityConnectionStatus.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            Logger.e("onNetworkQuality " + uid + " " + txQuality + " " + rxQuality);
            // uid 0 reports the local user; a down uplink arms the 20-second disconnect timer and
            // a recovery before it fires cancels it.
            if (uid == 0 && txQuality == Constants.QUALITY_DOWN && !isDisconnectTimerStarted) {
                isDisconnectTimerStarted = true;
                startDisconnectTimer();
            } else if (uid == 0 && txQuality != Constants.QUALITY_DOWN && isDisconnectTimerStarted) {
                isDisconnectTimerStarted = false;
                stopDisconnectTimer();
            }
        }
    };

    /**
     * Each remote view is tagged with its uid; if a child already has this uid the method returns,
     * so repeated first-frame callbacks don't stack views.
     */
    private void setupRemoteVideo(int uid) {
        int count = mRemoteContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = mRemoteContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }

        if (view != null) {
            return;
        }

        // The tag is set after the view is added, so the next scan finds it.
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mRemoteView.setTag(uid);
    }

    private void onRemoteUserLeft() {
        removeRemoteVideo();
    }

    /**
     * Any remote join counts as the call being connected, which stops the ringtone and starts
     * billing.
     */
    private void onRemoteUserJoined(int uid, int elapsed) {
        showCallStartedView();
    }

    private static final int MAX_TIME_AVAILABLE = 900;
    /**
     * Seconds an outgoing or incoming call may ring before startRingingTimer gives up.
     */
    private static final int RING_MAX_TIME = 40;

    private long mElapsedTime; // time passed in seconds
    private Timer mTimer;

    /**
     * A running timer is cancelled and replaced, so only one ticks and the count restarts at 0.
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
        // Fires immediately and then every 1000 ms on the Timer's own thread; the count rises
        // there and the text update is handed to mTimerHandler on the main thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mElapsedTime += 1;
                mTimerHandler.obtainMessage(TimerHandler.INCREASE_TIMER).sendToTarget();
            }
        }, 0, 1000);
    }

    /**
     * Safe to call when no timer exists; also resets the count so a later startTimer begins
     * cleanly.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mElapsedTime = 0;
    }

    /**
     * Created in onCreate on the main thread, so its messages are handled where the views live.
     */
    private class TimerHandler extends Handler {
        static final int INCREASE_TIMER = 1;
        static final int CONNECTION_LOST = 2;

        @Override
        public void handleMessage(Message msg) {
            // Ticks already queued when the screen closes are dropped.
            if (VideoChatViewActivity.this.isFinishing()) return;
            switch (msg.what) {
                case INCREASE_TIMER: {
                    binding.tvCallingActivityTime.setText(getDurationString((int) mElapsedTime));
                    // Refreshing end_call_time every second keeps the stored record's last known
                    // call time current.
                    if (endCallData != null) {
                        endCallData.setEnd_call_time(DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false));
                        getMyPref().setEndCallData(endCallData);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Besides formatting, each call decides whether a new minute must be charged, so it runs on
     * every timer tick.
     */
    public String getDurationString(int seconds) {
        // The first tick (seconds 1) gives (1+1)/60+1 = 1, so minute one is charged at once; at
        // seconds 59, (59+1)/60+1 = 2 charges minute two.
        if (currentMinutes < (seconds + 1) / 60 + 1) {
            currentMinutes = currentMinutes + 1; // one minute elapsed.
            coinCount = coinCount - callCoinCost;
            if (!getMyPref().getUserModel().isEntertainer()) {
                // Example with balance 10 and cost 4: charges leave 6, then 2, and the third gives
                // -2, which ends the call.
                if (coinCount >= 0) {
                    binding.flCoins.setVisibility(View.VISIBLE);
                    binding.tvCallCoin.setText(String.valueOf(coinCount));
                    // The reduced balance is written back to the stored user so other screens see
                    // it.
                    UserModel user = getMyPref().getUserModel();
                    user.setCoin_balance(String.valueOf(coinCount));
                    getMyPref().setUserModel(user);
                } else {
                    if (playerClass != null) {
                        playerClass.stopPlay();
                    }
                    UserModel user = getMyPref().getUserModel();
                    user.setCoin_balance("0");
                    Logger.e("callEndCallSocketService coinCount is zero");
                    callEndCallSocketService();
                    finishCurrentActivity();
                }
            }
        }


        // Values outside 0..2 000 000 are shown as zero.
        if (seconds < 0 || seconds > 2000000) {
            seconds = 0;
        }

        // E.g. 3725 seconds gives 1 hour, 2 minutes, 5 seconds and "01 : 02 : 05"; 125 seconds has
        // no hours and gives "02 : 05".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours == 0) {
            return twoDigitString(minutes) + " : " + twoDigitString(seconds);
        } else {
            return twoDigitString(hours) + " : " + twoDigitString(minutes) + " : " + twoDigitString(seconds);
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 10 and up are returned as they are.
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


    @Override
    protected void onResume() {
        super.onResume();
        connectSocketIo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets an incoming call wake the screen and show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_chat_view);
        setIconToBlack();
        MediaUtils.muteAudioFocus(VideoChatViewActivity.this, true);
        // Must run before initData and the engine setup, which use the video containers it looks
        // up.
        initUI();
        callCoinCost = getIntent().getIntExtra("minutes_per_coin", 0);
        isCaller = getIntent().getBooleanExtra("isCaller", isCaller);

        // The other party comes either as a serializable extra or, failing that, as a JSON string
        // parsed with Gson.
        userModel = (UserModel) getIntent().getSerializableExtra(IntentEnums.USER_DATA.NAME);

        if (userModel == null && getIntent().hasExtra(IntentEnums.USER_DATA_STRING.NAME)) {
            String userModelStr = getIntent().getStringExtra(IntentEnums.USER_DATA_STRING.NAME);
            if (StringUtils.isNotEmpty(userModelStr)) {
                userModel = new Gson().fromJson(userModelStr, UserModel.class);
            }
        }

        // && stops at the first missing permission; its request asks for all three, and
        // onRequestPermissionsResult then creates the engine.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            initEngineAndJoinChannel();
        }

        // The player is rebuilt for the new audio route, on the speaker only when no headset is
        // connected.
        headSetConnectionUtils = new HeadSetConnectionUtils(this, new HeadSetConnectionUtils.HeadSetConnectionListener() {
            @Override
            public void onHeadsetConnectionChange(boolean hasHeadSetConnection) {
                // A ringtone under way stops and goes on from the new output.
                boolean ringing = playerClass != null && playerClass.isPlaying();
                if (playerClass != null) playerClass.stopPlay();
                playerClass = new MediaPlayerClass(VideoChatViewActivity.this, !hasHeadSetConnection);
                if (ringing) playerClass.startPlay();

            }
        });

        // A receiver takes call and channel ids from the intent, starts the 40-second ring timeout
        // and plays the ringtone.
        if (!isCaller) {
            call_id = getIntent().getStringExtra("call_id");
            channelID = getIntent().getStringExtra("channel_id");
            startRingingTimer();
            if (!VideoChatViewActivity.this.isFinishing() && playerClass != null) {
                playerClass.startPlay();
            }
        }
        mTimerHandler = new TimerHandler();

        // Without a known price the per-minute label stays hidden; callCallerSocketService may
        // show it later.
        if (callCoinCost != 0) {
            binding.setCallCost(String.valueOf(callCoinCost));
        } else {
            binding.tvCoinPerMin.setVisibility(View.GONE);
        }

        // initData must come first: it creates a caller's channelID, which saveCallDataToPref
        // stores.
        initData();
        saveCallDataToPref();
    }

    /**
     * Stores start time, channel and both parties' ids in preferences, so the call can be
     * identified after this screen ends.
     */
    private void saveCallDataToPref() {
        getMyPref().getUserModel().getId();
        userModel.getId();
        String callerId;
        String receiverId;
        if (isCaller) {
            callerId = getMyPref().getUserModel().getId();
            receiverId = userModel.getId();
        } else {
            callerId = userModel.getId();
            receiverId = getMyPref().getUserModel().getId();
        }
        endCallData = new EndCallData(DateUtils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss", false), channelID, callerId, receiverId);
        getMyPref().setEndCallData(endCallData);
    }

    private void initData() {
        if (isCaller) {
            // Own id plus the current millisecond count makes a new channel per call, e.g. id "12"
            // at 5000 gives "FENTEVIK125000".
            channelID = "FENTEVIK" + getMyPref().getUserModel().getId() + Calendar.getInstance().getTimeInMillis();
            binding.llVideoCallingActivityReceiveCall.setVisibility(View.GONE);
            // Without the permissions the engine comes, and the join with it, once they are granted.
            if (mRtcEngine != null) joinChannel(null);
            binding.tvCallingActivityInComing.setText(R.string.calling);
            mLocalContainer.setVisibility(View.VISIBLE);
        } else {
            binding.llVideoCallingActivityReceiveCall.setVisibility(View.VISIBLE);
            binding.tvCallingActivityInComing.setText(R.string.incoming_video_call);
            mLocalContainer.setVisibility(View.GONE);
        }
        binding.controlPanel.setVisibility(View.INVISIBLE);
        binding.tvCallingActivityTime.setVisibility(View.GONE);
        binding.flCoins.setVisibility(View.GONE);

        if (userModel != null) {
            binding.setUser(userModel);
        }

        // Entertainers are never checked for coins.
        if (getMyPref().getUserModel().isEntertainer()) return;
        if (StringUtils.isNotEmpty(getMyPref().getUserModel().getCoin_balance())) {
            coinCount = Integer.parseInt(getMyPref().getUserModel().getCoin_balance());
            // Only a receiver is stopped by a low balance, e.g. 3 coins against a cost of 5; an
            // empty stored balance stops either side.
            if (isCaller == false && coinCount < callCoinCost) showNoEnoughCoinDialog();
        } else {
            showNoEnoughCoinDialog();
        }
    }

    private void initUI() {
        mLocalContainer = findViewById(R.id.local_video_view_container);
        mRemoteContainer = findViewById(R.id.remote_video_view_container);
        binding.tvCallingActivityConnectionStatus.setVisibility(View.GONE);

    }

    /**
     * Not cancelable, so the user must pick: buying opens the purchase screen, cancelling ends the
     * call.
     */
    private void showNoEnoughCoinDialog() {
        AlertDialog dialog = new AlertDialog(context, "", getString(R.string.no_enough_coin), getString(R.string.buy_coin), getString(R.string.cancel), new AlertDialog.AlertInterface() {
            @Override
            public void onPositiveBtnClicked(Dialog dialog) {
                dialog.dismiss();
                onCoinClicked(null);
            }

            @Override
            public void onNegativeBtnClicked(Dialog dialog) {
                dialog.dismiss();
                Logger.e("callEndCallSocketService onNegativeBtnClicked");
                endCall();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Overload of the platform check that also triggers the request for the whole permission list
     * when the one given is missing.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            // All three permissions are needed; any denial closes the screen.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[1] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                showLongToast("Need permissions");
                finishCurrentActivity();
                return;
            }
            initEngineAndJoinChannel();
            // initData skipped the caller's join while the engine was missing, so it happens here.
            if (isCaller) joinChannel(null);
        }
    }

    private void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private RtcEngine mRtcEngine;

    /**
     * Despite the name no join happens here; callers join in initData or after permissions,
     * receivers on accept.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
    }

    private void initializeEngine() {
        try {
            // The handler passed here receives every engine callback for this screen.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.adjustRecordingSignalVolume(200);
            mRtcEngine.adjustPlaybackSignalVolume(200);
            mRtcEngine.setEnableSpeakerphone(true);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // A failed engine start is rethrown, so the app stops instead of continuing without
            // media.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        // 640×360 at 15 fps with standard bitrate, kept in portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));
    }

    private void setupLocalVideo() {
        // Clearing the container first lets this run again (on accept) without stacking previews.
        mLocalContainer.removeAllViews();
        mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        // Puts the small local preview above the full-screen remote SurfaceView.
        mLocalView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(mLocalView);
        // uid 0 here stands for the local user.
        mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void joinChannel(View view) {
        // No token is passed; the app name is sent as the optional info string.
        mRtcEngine.joinChannel(null, channelID, getString(R.string.app_name), 0); // uid 0 lets the SDK assign one
    }

    /**
     * Back does not end the call: the ringtone stops and the home screen is brought forward while
     * this screen stays.
     */
    @Override
    public void onBackPressed() {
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
    public boolean onKeyDown(int keycode, KeyEvent event) {

        // The cases fall through but share one condition, so a receiver's ringing ringtone is
        // silenced by any of these keys and the key is consumed.
        switch (keycode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (playerClass != null && playerClass.isPlaying() && !isCaller) {
                    playerClass.stopPlay();
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (playerClass != null && playerClass.isPlaying() && !isCaller) {
                    playerClass.stopPlay();
                    return true;
                }
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                if (playerClass != null && playerClass.isPlaying() && !isCaller) {
                    playerClass.stopPlay();
                    return true;
                }
            case KeyEvent.KEYCODE_POWER:
                if (playerClass != null && playerClass.isPlaying() && !isCaller) {
                    playerClass.stopPlay();
                    return true;
                }
        }


        // For a caller the volume keys change the ringback volume on key-down and are consumed;
        // otherwise the platform handles them.
        switch (keycode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isCaller && playerClass != null && playerClass.isPlaying()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerClass.increaseVolume();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isCaller && playerClass != null && playerClass.isPlaying()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        playerClass.decreaseVolume();
                    return true;
                }
                break;
        }

        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerClass != null && playerClass.isPlaying()) {
            playerClass.stopPlay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_COIN) {
            // Bought coins arrive as a numeric string in the "coins" extra.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("coins") != null
                    && StringUtils.isNotEmpty(data.getStringExtra("coins"))) {
                int coins = Integer.parseInt(data.getStringExtra("coins"));
                coinCount = coinCount + coins;
                if (getMyPref().getUserModel().isEntertainer()) return;
                // The balance is then reloaded from the stored user and checked the same way as in
                // initData.
                if (StringUtils.isNotEmpty(getMyPref().getUserModel().getCoin_balance())) {
                    coinCount = Integer.parseInt(getMyPref().getUserModel().getCoin_balance());
                    if (isCaller == false && coinCount < callCoinCost) showNoEnoughCoinDialog();
                } else {
                    showNoEnoughCoinDialog();
                }
            } else {
                // A cancelled purchase or missing result ends the call and notifies the server.
                finishCurrentActivity();
                Logger.e("callEndCallSocketService onActivityResult");
                callEndCallSocketService();
            }
        }
    }
}
