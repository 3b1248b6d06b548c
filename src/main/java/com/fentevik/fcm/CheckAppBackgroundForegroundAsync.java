/*
 * Off the main thread, scans the activity manager's running processes and returns true on the
 * first one whose importance is foreground and whose name equals the package name; otherwise it
 * returns false.
 */
package com.fentevik.fcm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * True when this app's process runs in the foreground, i.e. a screen of it is showing.
 */
public class CheckAppBackgroundForegroundAsync extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... contexts) {
        // Only the first Context is read, and executing the task with none throws.
        Context context = contexts[0];
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // A null process list also gives false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
