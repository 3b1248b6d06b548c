/*
 * Launches HomeActivity in response to any broadcast it receives; the new-task flag is required
 * because a receiver's context is not an activity.
 */
package com.fentevik.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentevik.activity.HomeActivity;

public class CallReceiveListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
