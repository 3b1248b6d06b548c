/*
 * Posts a notification showing an image downloaded from a URL with Glide. The constructor alone
 * starts the work: it posts to the main looper and loads the URL as a Bitmap. When the bitmap
 * arrives, it calls showNotification, which builds a big-picture notification on channel "101"
 * that opens HomeActivity when tapped. If the load fails, the notification is still posted, only
 * without a picture.
 */
package com.fentevik.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fentevik.R;
import com.fentevik.activity.HomeActivity;

import java.util.Date;

public class ShowImageNotification {

    /**
     * Kept so that showNotification can read them once the asynchronous load finishes.
     */
    private String imageURL;
    private Context ctx;
    private String message;

    public ShowImageNotification(Context ctx, String imageURL, String message) {
        this.ctx = ctx;
        this.imageURL = imageURL;
        this.message = message;
        // The Glide request is started from the main thread, because FCM delivers
        // onMessageReceived on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With the application context that MyFirebaseMessagingService passes, the request
                // is not bound to any activity lifecycle.
                Glide.with(ctx).asBitmap().load(imageURL).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showNotification(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A null bitmap gives a text-only notification with no large icon or
                        // picture.
                        showNotification(null);
                    }
                });
            }
        });
    }

    private void showNotification(Bitmap bitmap) {
        try {
            long when = System.currentTimeMillis();               // notification time
            Date date = new Date();
            long unixtime = date.getTime();
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(ctx, HomeActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every image notification share one
            // PendingIntent to a plain HomeActivity Intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "101");
            builder.setContentIntent(pendingIntent)
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                    .setWhen(when)
                    .setAutoCancel(true);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle = bigPictureStyle.bigPicture(bitmap);
            // Hides the large icon while the notification is expanded, so the image is not shown
            // twice.
            bigPictureStyle = bigPictureStyle.bigLargeIcon(null);
            builder.setStyle(bigPictureStyle);
            Notification notification = builder.build();
            // The millisecond time cast to int serves as the id, giving each image notification
            // its own slot.
            notificationManager.notify((int) unixtime, notification);
        } catch (Exception e) {
            // A failure here is only printed, and no notification is shown.
            e.printStackTrace();
        }

    }
}
