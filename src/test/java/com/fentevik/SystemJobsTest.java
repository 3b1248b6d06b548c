/*
 * Exercises app-wide jobs against the local backend. Push messages handed to the Firebase
 * messaging service become notifications whose intents open the chat or call screen. An incoming
 * call reaches the call screen in front of any other screen. A server-side logout sends the app
 * back to login, and requests made offline wait in the no-internet dialog until retry replays
 * them. Every test uses the call setup and teardown statically imported from the call tests. Each
 * one drives the app by running the main looper and polling through Jobs.waitFor.
 */
package com.fentevik;

import static com.fentevik.CallJobsTest.*;
import static com.fentevik.Jobs.id;
import static com.fentevik.Jobs.idle;
import static com.fentevik.Jobs.next;
import static com.fentevik.Jobs.open;
import static com.fentevik.Jobs.post;
import static com.fentevik.Jobs.text;
import static com.fentevik.Jobs.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.activity.CallHistoryActivity;
import com.fentevik.activity.ChatActivity;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.LoginActivity;
import com.fentevik.activity.SettingActivity;
import com.fentevik.activity.VideoChatViewActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.NoInternetDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fcm.MyFirebaseMessagingService;
import com.fentevik.model.UserModel;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    /**
     * The application of this test's Robolectric sandbox, fetched anew for each test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        setUpCalls();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so what setUpCalls started is always ended before
        // the next test.
        endCalls();
    }

    @Test
    public void pushMessagesPostNotificationsThatOpenTheChatAndAnIncomingVideoCall() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket annSocket = peer(ann);
        Jobs.logIn(app, bob);
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // With no process state set, this message posts nothing. The same message after
        // inBackground posts one, so whether a chat notification appears depends on the process's
        // importance.
        fcm.onMessageReceived(message("notification_type", "incoming_message", "sender", ann.toString(), "body", "Ann Tester", "message", "Hello Bob"));
        assertEquals(0, notifications.size());

        inBackground();
        fcm.onMessageReceived(message("notification_type", "incoming_message", "sender", ann.toString(), "body", "Ann Tester", "message", "Hello Bob"));
        // Ann's message is the first notification posted; title reads its title and text extras
        // joined as "title|text".
        Notification chat = notifications.getAllNotifications().get(0);
        assertEquals("Ann Tester|Hello Bob", title(chat));
        JsonObject cy = Jobs.newUser("Cy"); // a newer message from someone else leaves Ann's notification opening Ann's chat
        fcm.onMessageReceived(message("notification_type", "incoming_message", "sender", cy.toString(), "body", "Cy Tester", "message", "Hi"));
        // The notification's saved intent opens Home. Home must then start Chat with Ann's user as
        // the USER_DATA extra, even though Cy's message came later.
        HomeActivity home = open(HomeActivity.class, shadowOf(chat.contentIntent).getSavedIntent());
        assertEquals(id(ann), ((UserModel) next(home, ChatActivity.class).getSerializableExtra(IntentEnums.USER_DATA.NAME)).getId());

        // Adding the current time to Ann's id keeps the channel name unique across runs on the
        // shared backend.
        String channel = join("FENTEVIK" + id(ann) + System.currentTimeMillis(), true);
        // Ann starts the call over her own socket as the app would, and the call id is read from
        // the ack's body.
        String callId = post(annSocket, ann, "/call/start_call", "call_type", "Video", "channel_id", channel, "receiver", id(bob))
                .getJSONObject("body").getJSONObject("call").getString("id");
        fcm.onMessageReceived(message("notification_type", "incoming_call", "caller", ann.toString(), "call_type", "Video", "id", callId,
                "channel_id", channel, "minutes_per_coin", "20", "body", "Ann Tester", "message", "Incoming video call"));
        // The incoming-call notification is posted under the numeric call id, so the same id later
        // finds and cancels it.
        Notification ring = notifications.getNotification(Integer.parseInt(callId));
        VideoChatViewActivity call = open(VideoChatViewActivity.class, shadowOf(ring.contentIntent).getSavedIntent());
        assertEquals(call.getString(R.string.incoming_video_call), text(call, R.id.tv_callingActivity_inComing));
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1)); // a headset plugged in while it rings
        idle();
        ((ViewGroup) call.findViewById(R.id.ll_videoCallingActivity_receiveCall)).getChildAt(0).performClick();
        ViewGroup remote = call.findViewById(R.id.remote_video_view_container);
        Jobs.waitFor(() -> remote.getChildCount() == 1 && call.findViewById(R.id.control_panel).getVisibility() == View.VISIBLE);
        // Once the call is answered, none of the recorded media players may still be playing the
        // ring.
        assertTrue(players.stream().noneMatch(ShadowMediaPlayer::isReallyPlaying));
        post(annSocket, ann, "/call/end_call", "channel_id", channel);
        Jobs.waitFor(call::isFinishing);
        // A call_disconnected message carrying the same id removes the notification posted under
        // that id.
        fcm.onMessageReceived(message("notification_type", "call_disconnected", "id", callId));
        assertNull(notifications.getNotification(Integer.parseInt(callId)));
        assertEquals("20", wallet(bob));

        fcm.onMessageReceived(message("notification_type", "news", "body", "Fentevik", "message", "New entertainers joined"));
        assertEquals("Fentevik|New entertainers joined", title(notifications.getNotification(1)));
        fcm.onMessageReceived(message("notification_type", "admin_image", "image", Jobs.backend().restUrl() + "none.png", "message", "Look"));
        // The admin image is fetched asynchronously before its notification is posted. The count
        // is therefore waited for rather than asserted at once.
        Jobs.waitFor(() -> notifications.size() == 4);
    }

    @Test
    public void incomingCallOpensTheCallScreenOverAnyScreenAndTheCallersHangUpClosesIt() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket annSocket = peer(ann);
        Jobs.logIn(app, bob);
        Robolectric.buildActivity(CoinPurchaseActivity.class).setup().pause(); // a screen below, paused
        CallHistoryActivity screen = open(CallHistoryActivity.class, null);
        // The incoming call reaches the app over its socket, so the call is started only after the
        // socket has connected.
        Jobs.waitFor(() -> ((AppClass) app).isSocketConnected());
        String channel = join("FENTEVIK" + id(ann) + System.currentTimeMillis(), false);
        post(annSocket, ann, "/call/start_call", "call_type", "Audio", "channel_id", channel, "receiver", id(bob));
        Intent ring = next(screen, VoiceChatViewActivity.class);
        // A short pause and a looper run give any second start a chance to happen before the check
        // below.
        Thread.sleep(200);
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity()); // opened once, by the screen in front
        // isCaller is read with true as default, so false proves the extra was set to false for
        // the receiver.
        assertFalse(ring.getBooleanExtra("isCaller", true));
        assertEquals(channel, ring.getStringExtra("channel_id"));
        assertEquals(10, ring.getIntExtra("minutes_per_coin", 0));

        VoiceChatViewActivity call = open(VoiceChatViewActivity.class, ring);
        assertEquals(call.getString(R.string.incoming_voice_call), text(call, R.id.tv_callingActivity_inComing));
        post(annSocket, ann, "/call/end_call", "channel_id", channel);
        Jobs.waitFor(call::isFinishing);
        // A call hung up before it is answered leaves the caller's wallet at "100".
        assertEquals("100", wallet(ann));
    }

    @Test
    public void authenticationFailedOnTheSocketAndHttp401BothLogOutToLogin() {
        JsonObject bob = Jobs.newUser("Bob");
        Jobs.logIn(app, bob);
        // Logging out on the server leaves the app holding a stale token. Both the settings screen
        // and, later, the connected socket must end on the login screen with the stored token
        // cleared.
        Jobs.post("user/logout", token(bob));
        SettingActivity settings = open(SettingActivity.class, null);
        // Login is opened with FLAG_ACTIVITY_NEW_TASK, and the screen that met the refusal
        // finishes.
        assertTrue((next(settings, LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", new MyPref(app).getData(MyPref.Keys.TOKEN));
        assertTrue(settings.isFinishing());

        // A second login gives a fresh token for the socket path, stored as the app's login stores
        // it.
        JsonObject again = Jobs.post("user/login", null, "email", bob.get("email").getAsString(), "password", "secret123").getAsJsonObject("userdata");
        Jobs.logIn(app, again);
        ActivityController<CoinPurchaseActivity> coins = Robolectric.buildActivity(CoinPurchaseActivity.class).setup();
        // The socket must be connected before the logout so that its authentication failure is
        // what sends the app to login.
        Jobs.waitFor(() -> ((AppClass) app).isSocketConnected());
        Jobs.post("user/logout", token(again));
        coins.pause().resume();
        // Advancing the looper by a second runs delayed posts; idle() alone runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(coins.get(), LoginActivity.class);
        assertEquals("", new MyPref(app).getData(MyPref.Keys.TOKEN));
    }

    @Test
    public void withoutNetworkRequestsWaitInTheDialogAndRetryReplaysThemOnceBack() {
        Jobs.logIn(app, user("Ann", 40, false));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is kept so it can be restored; a null active network is what the app
        // sees as offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CoinPurchaseActivity screen = open(CoinPurchaseActivity.class, null);
        // Looper time moves on by a second so any delayed work runs before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline instanceof NoInternetDialog && offline.isShowing());
        offline.findViewById(R.id.tv_retry).performClick();
        idle();
        // Retry while still offline keeps the dialog up and the held request waiting.
        assertTrue(offline.isShowing());

        // With the network back, retry replays the held requests. The screen then lists three
        // plans and shows "40", the coins of the user made for this test.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.findViewById(R.id.tv_retry).performClick();
        RecyclerView plans = screen.findViewById(R.id.rv_package);
        Jobs.waitFor(() -> plans.getAdapter().getItemCount() == 3 && text(screen, R.id.tv_coins).equals("40"));
        assertFalse(offline.isShowing());
    }

    // ---- helpers

    private static RemoteMessage message(String... data) {
        // Data come in name, value pairs, as in Jobs.post. An odd count would throw on the missing
        // value.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        return message.build();
    }

    /** The app's process no longer in the foreground, as when its screens are closed. */
    private void inBackground() {
        // A single process entry with IMPORTANCE_CACHED replaces the shadow's process list. Any
        // check of the app's own importance then sees it as not in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    private static String title(Notification notification) {
        // For example, "Ann Tester|Hello Bob"; a missing extra prints as "null".
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }
}
