package com.fentevik.utils.callUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

/**
 * Reports whether a wired headset is plugged in: once at construction, with the current state, and
 * then on every plug or unplug until unRegisterConnectionReceiver is called.
 */
public class HeadSetConnectionUtils {

    public interface HeadSetConnectionListener {
        void onHeadsetConnectionChange(boolean hasHeadSetConnection);
    }

    private final Context context;
    private final HeadSetConnectionListener listener;
    private boolean hasHeadSetConnection;
    private boolean isRegistered;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "state" is 1 when plugged in. The sticky broadcast delivered on registration repeats
            // the state already reported, so only a real change is passed on.
            boolean connected = intent.getIntExtra("state", 0) == 1;
            if (connected != hasHeadSetConnection) {
                hasHeadSetConnection = connected;
                listener.onHeadsetConnectionChange(connected);
            }
        }
    };

    /**
     * The listener is called before the constructor returns, so the caller can rely on what it
     * sets up there right after construction.
     */
    public HeadSetConnectionUtils(Context context, HeadSetConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        hasHeadSetConnection = isHeadsetConnected();
        listener.onHeadsetConnectionChange(hasHeadSetConnection);
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        // The plug broadcast comes from the system, which still reaches a not-exported receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(headsetReceiver, filter);
        }
        isRegistered = true;
    }

    private boolean isHeadsetConnected() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && type == AudioDeviceInfo.TYPE_USB_HEADSET)) {
                    return true;
                }
            }
            return false;
        }
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * Stops the reports. Safe to call more than once.
     */
    public void unRegisterConnectionReceiver() {
        if (isRegistered) {
            isRegistered = false;
            context.unregisterReceiver(headsetReceiver);
        }
    }
}
