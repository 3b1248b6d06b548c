package com.fentevik.utils.callUtils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

/**
 * Screen handling for the call screen. While registered, the proximity sensor turns the screen off
 * when the phone is held to the ear and back on when it is taken away, so the cheek does not press
 * the call buttons. Register in onResume and unregister in onPause.
 */
public class CallSensorUtils {

    private final Activity activity;

    /**
     * Null on devices without a proximity sensor; then only the keep-screen-on part works.
     */
    private PowerManager.WakeLock proximityWakeLock;

    public CallSensorUtils(Activity activity) {
        this.activity = activity;
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null
                && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "fentevik:call_proximity");
            proximityWakeLock.setReferenceCounted(false);
        }
    }

    /**
     * Starts turning the screen off while something is near the sensor.
     */
    public void register() {
        if (proximityWakeLock != null && !proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        }
    }

    /**
     * Stops the proximity handling, lets the screen come back on, and returns the screen timeout to
     * normal.
     */
    public void unRegister() {
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The user is using the call screen, so it is kept on (instead of timing out mid-call) until
     * the screen is left.
     */
    public void onUserInteraction() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
