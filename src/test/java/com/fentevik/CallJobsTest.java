/*
 * Robolectric tests of calling and coins, run against the test backend with a far side the tests
 * play themselves: a second user's Socket.IO client (peer), an Agora engine joining the call's
 * channel (join), and an offset added to the backend's clock (later) so a call seems to have
 * lasted a set time. Voice calls cost 10 coins and video calls 20 for each started minute; the
 * caller pays and the entertainer receives the coins. setUpCalls runs before each test, and
 * endCalls after it empties the shared static lists and the push queue and puts the clock back.
 * Helpers build users, read wallets, wait for pushes of a given event, run whole calls through the
 * API and lay out list rows.
 */
package com.fentevik;

import static com.fentevik.Jobs.alert;
import static com.fentevik.Jobs.click;
import static com.fentevik.Jobs.id;
import static com.fentevik.Jobs.idle;
import static com.fentevik.Jobs.next;
import static com.fentevik.Jobs.open;
import static com.fentevik.Jobs.post;
import static com.fentevik.Jobs.text;
import static com.fentevik.Jobs.texts;
import static com.fentevik.Jobs.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.fentevik.activity.CallHistoryActivity;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.activity.VideoChatViewActivity;
import com.fentevik.activity.VoiceChatViewActivity;
import com.fentevik.adapter.PagerAdapter;
import com.fentevik.database.MyPref;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.CallHistoryFragment;
import com.fentevik.model.UserModel;
import com.fentevik.service.CallManageService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Most tests use two users made with user(): a caller with coins and an entertainer with none,
 * each with a fresh account.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    // What a test's far side holds; SystemJobsTest shares these helpers.
    private static final List<Socket> peers = new ArrayList<>();
    private static final List<RtcEngine> engines = new ArrayList<>();
    static final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The peers' incoming_call and call_disconnected pushes, in arrival order, each tagged with
     * its event name.
     */
    private static final BlockingQueue<JSONObject> pushes = new LinkedBlockingQueue<>();
    /** Added to the backend's clock, to run a call for a set time. */
    private static final AtomicLong later = new AtomicLong();

    @Before
    public void setUp() {
        setUpCalls();
    }

    @After
    public void tearDown() {
        // The billing flag is set back so a test that paid does not leave the next one paid.
        BillingClient.testPaid = false;
        endCalls();
    }

    /** The backend on a clock a test can move, call permissions granted, the ringtone playable. */
    static void setUpCalls() {
        Jobs.start();
        // The backend reads the time through this supplier, so setting later moves its clock
        // without waiting.
        Jobs.backend().setClock(() -> System.currentTimeMillis() + later.get());
        // The call screens ask for microphone, camera and storage; granting them here lets a test
        // deny one before opening a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device has the ringtone file; Robolectric plays only media registered with it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fentevik/" + R.raw.tring_tring_tring),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every media player the app makes is kept, so a test can change how its shadow reacts to
        // wrong states.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The far side leaves its channels and closes its sockets. */
    static void endCalls() {
        // Pending main-looper work runs first, so the app's own end of the call is done before the
        // far side leaves and closes.
        idle();
        engines.forEach(RtcEngine::leaveChannel);
        peers.forEach(Socket::close);
        engines.clear();
        peers.clear();
        players.clear();
        pushes.clear();
        later.set(0);
        // The backend's clock goes back to the plain system time.
        Jobs.backend().setClock(System::currentTimeMillis);
    }

    @Test
    public void coinPurchaseListsCallPlansLeavesUnpaidAloneAndAddsPaidCoins() {
        JsonObject ann = user("Ann", 0, false);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        CoinPurchaseActivity screen = open(CoinPurchaseActivity.class, null);
        RecyclerView plans = screen.findViewById(R.id.rv_package);
        // The plans load from the server; three are expected.
        Jobs.waitFor(() -> plans.getAdapter().getItemCount() == 3);
        // One second of looper time lets the screen's delayed wallet refresh run before the
        // balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Jobs.waitFor(() -> text(screen, R.id.tv_coins).equals("0"));

        // With testPaid false the purchase is not paid, so the wallet stays at 0.
        row(plans, 1).findViewById(R.id.tv_subscribe).performClick();
        idle();
        assertEquals("0", wallet(ann));

        BillingClient.testPaid = true;
        row(plans, 1).findViewById(R.id.tv_subscribe).performClick();
        Dialog done = alert();
        assertEquals(screen.getString(R.string.coin_successfully_buyed), text(done, R.id.tv_message));
        // The plan at position 1 adds 500 coins, both on the server and in the stored user.
        assertEquals("500", wallet(ann));
        assertEquals("500", new MyPref(screen).getUserModel().getCoin_balance());
        done.findViewById(R.id.tv_ohk).performClick();
        // OK on the alert finishes the screen with RESULT_OK and the new balance under the "coins"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("500", shadowOf(screen).getResultIntent().getStringExtra("coins"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outgoingVoiceCallFromProfileConnectsChargesEachStartedMinuteAndEnds() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket bobSocket = peer(bob);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        OtherProfileActivity profile = open(OtherProfileActivity.class, profileOf(bob));
        click(profile, R.id.iv_voiceCall);
        // Opened with no price and before the microphone is allowed: it joins once allowed and shows the server's price.
        Intent intent = next(profile, VoiceChatViewActivity.class);
        // Without the price extra the screen must show the server's price, and with the microphone
        // denied it waits for the permission before joining.
        intent.removeExtra("minutes_per_coin");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceChatViewActivity call = open(VoiceChatViewActivity.class, intent);
        assertEquals(call.getString(R.string.connecting), text(call, R.id.tv_callingActivity_inComing));
        allow(call, Manifest.permission.RECORD_AUDIO);

        // The receiver's peer gets the incoming_call push once the caller has joined, so the test
        // knows the call exists on the server.
        JSONObject ring = push("incoming_call");
        Jobs.waitFor(() -> call.findViewById(R.id.tv_coin_per_min).getVisibility() == View.VISIBLE);
        join(ring.getString("channel_id"), false);
        post(bobSocket, bob, "/call/call_received", "call_id", ring.getString("id"));
        // Answering starts the call; the caller's shown balance drops from 100 to 90, the first
        // started minute at 10 coins.
        Jobs.waitFor(() -> text(call, R.id.tv_call_coin).equals("90"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_callingActivity_time).getVisibility());

        // 150000 ms is two and a half minutes, so three minutes have started: 3 × 10 = 30 coins,
        // leaving the caller 70 and the receiver 30.
        later.set(150_000);
        click(call, R.id.iv_callingActivity_disconnect);
        assertEquals(ring.getString("id"), push("call_disconnected").getString("id"));
        assertTrue(call.isFinishing());
        assertEquals("70", wallet(ann));
        assertEquals("30", wallet(bob));
    }

    @Test
    public void incomingVoiceCallOpensOverHomeIsAnsweredAndClosesWhenTheCallerHangsUp() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket annSocket = peer(ann);
        Jobs.logIn(RuntimeEnvironment.getApplication(), bob);
        HomeActivity home = open(HomeActivity.class, null);
        Jobs.waitFor(() -> ((AppClass) home.getApplication()).isSocketConnected());
        // The far side joins a channel named from the caller's id and the time, then starts the
        // call through the API as the caller's app would.
        String channel = join("FENTEVIK" + id(ann) + System.currentTimeMillis(), false);
        post(annSocket, ann, "/call/start_call", "call_type", "Audio", "channel_id", channel, "receiver", id(bob));

        // The incoming call screen is started from Home, since that is the screen in front.
        VoiceChatViewActivity call = open(VoiceChatViewActivity.class, next(home, VoiceChatViewActivity.class));
        assertEquals(call.getString(R.string.incoming_voice_call), text(call, R.id.tv_callingActivity_inComing));
        ((ViewGroup) call.findViewById(R.id.ll_videoCallingActivity_receiveCall)).getChildAt(0).performClick();
        // The call timer reaching two seconds shows the call was connected.
        Jobs.waitFor(() -> text(call, R.id.tv_callingActivity_time).equals("00 : 02"));
        assertEquals(View.GONE, call.findViewById(R.id.ll_videoCallingActivity_receiveCall).getVisibility());

        // 70 seconds is two started minutes, 2 × 10 = 20 coins: the caller keeps 80 and the
        // receiver gets 20.
        later.set(70_000);
        post(annSocket, ann, "/call/end_call", "channel_id", channel);
        Jobs.waitFor(call::isFinishing);
        // The caller ending the call leaves no stored end-call data behind.
        assertNull(new MyPref(call).getEndCallData());
        assertEquals("80", wallet(ann));
        assertEquals("20", wallet(bob));
    }

    @Test
    public void outgoingVideoCallShowsTheRemoteVideoSwitchesCameraAndEndsWhenTheCalleeHangsUp() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket bobSocket = peer(bob);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        OtherProfileActivity profile = open(OtherProfileActivity.class, profileOf(bob));
        click(profile, R.id.iv_videoCall);
        Intent intent = next(profile, VideoChatViewActivity.class);
        // With the camera denied the screen still shows Calling, and after allow the local preview
        // is added as the container's one child.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VideoChatViewActivity call = open(VideoChatViewActivity.class, intent);
        assertEquals(call.getString(R.string.calling), text(call, R.id.tv_callingActivity_inComing));
        allow(call, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.local_video_view_container)).getChildCount());

        JSONObject ring = push("incoming_call");
        assertEquals("Video", ring.getString("call_type"));
        join(ring.getString("channel_id"), true);
        post(bobSocket, bob, "/call/call_received", "call_id", ring.getString("id"));
        ViewGroup remote = call.findViewById(R.id.remote_video_view_container);
        // The remote video appears once the callee has joined with video, and the shown balance is
        // 100 − 20, one started video minute.
        Jobs.waitFor(() -> remote.getChildCount() == 1 && text(call, R.id.tv_call_coin).equals("80"));
        ((ViewGroup) call.findViewById(R.id.control_panel)).getChildAt(0).performClick();

        // The clock is not moved, so the call stays within its first minute and costs 20 coins.
        post(bobSocket, bob, "/call/end_call", "channel_id", ring.getString("channel_id"));
        Jobs.waitFor(call::isFinishing);
        assertEquals("80", wallet(ann));
    }

    @Test
    public void callHistoryShowsTabsTotalsPagingEndCallBackProfileAndClears() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket annSocket = peer(ann), bobSocket = peer(bob);
        // Three calls are made through the API: one audio never answered (0 coins), one audio of
        // 90 seconds (two started minutes, 20 coins) and one video of 30 seconds.
        call(annSocket, ann, bobSocket, bob, "Audio", -1);
        call(annSocket, ann, bobSocket, bob, "Audio", 90);
        call(annSocket, ann, bobSocket, bob, "Video", 30);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        CallHistoryActivity history = open(CallHistoryActivity.class, null);
        PagerAdapter tabs = (PagerAdapter) ((ViewPager) history.findViewById(R.id.vp_callHistory)).getAdapter();
        CallHistoryFragment audio = (CallHistoryFragment) tabs.getItem(0);
        View video = tabs.getItem(1).getView();
        RecyclerView rows = audio.getView().findViewById(R.id.rv_call_history);
        // The audio tab lists its two calls; the totals show 2 minutes and 20 coins.
        Jobs.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("2 mins", text(audio.getView(), R.id.tv_call_min));
        assertEquals("20", text(audio.getView(), R.id.tv_call_coin));
        // texts joins the row's texts with "|", and the newest call comes first: the 90-second
        // call, then the unanswered one.
        assertTrue(texts(row(rows, 0)).endsWith("|Bob Tester|01 : 30 mins|20|"));
        assertTrue(texts(row(rows, 1)).endsWith("|Bob Tester|00 : 00 mins|0|"));

        // Loading the next page finds nothing more: the message is set, but the two rows stay and
        // the empty view stays hidden.
        audio.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Jobs.waitFor(() -> "No call history found".equals(text(audio.getView(), R.id.tv_no_data)));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, audio.getView().findViewById(R.id.no_data).getVisibility());

        ((TabLayout) history.findViewById(R.id.tl_callHistory)).getTabAt(1).select();
        // The video tab loads its own list, holding only the single video call.
        Jobs.waitFor(() -> ((RecyclerView) video.findViewById(R.id.rv_call_history)).getAdapter().getItemCount() == 1);
        ((TabLayout) history.findViewById(R.id.tl_callHistory)).getTabAt(0).select();
        idle();

        row(rows, 0).findViewById(R.id.iv_call).performClick();
        Intent back = next(history, VoiceChatViewActivity.class);
        // Call back starts a voice call as caller at 10 coins a minute, to the user in the history
        // row.
        assertTrue(back.getBooleanExtra("isCaller", false));
        assertEquals(10, back.getIntExtra("minutes_per_coin", 0));
        assertEquals(id(bob), ((UserModel) back.getSerializableExtra(IntentEnums.USER_DATA.NAME)).getId());
        row(rows, 0).findViewById(R.id.iv_profile).performClick();
        assertEquals(id(bob), ((UserModel) next(history, OtherProfileActivity.class).getSerializableExtra(IntentEnums.USER_DATA.NAME)).getId());

        click(history, R.id.iv_end);
        Dialog clear = alert();
        assertEquals("Do you want to clear your Audio call history?", text(clear, R.id.tv_message));
        // Clearing empties only the audio history: the server then has no audio calls but still
        // has the video one.
        clear.findViewById(R.id.tv_ohk).performClick();
        Jobs.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(history.getString(R.string.call_history_not_found_message), text(audio.getView(), R.id.tv_no_data));
        assertFalse(Jobs.post("call/history", token(ann), "call_type", "Audio").get("status").getAsBoolean());
        assertTrue(Jobs.post("call/history", token(ann), "call_type", "Video").get("status").getAsBoolean());
    }

    @Test
    public void callServiceStartedInForegroundJoinsStartsTheCallAndFeedsHomesRunningCallBar() throws Exception {
        JsonObject ann = user("Ann", 100, false), bob = user("Bob", 0, true);
        Socket bobSocket = peer(bob);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The service is started as the call screen would start it: foreground action, price,
        // caller flag and the callee's user.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CallManageService.class)
                .setAction(CallManageService.ACTION_START_FOREGROUND_SERVICE)
                .putExtra("minutes_per_coin", 10).putExtra("isCaller", true).putExtra(IntentEnums.USER_DATA.NAME, model(bob));
        CallManageService service = Robolectric.buildService(CallManageService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.ongoing_call), ongoing.extras.getString(Notification.EXTRA_TEXT));
        // The second start has no intent, and the service must handle it without crashing.
        service.onStartCommand(null, 0, 2); // restarted by the system after a kill
        Intent[] started = {null};
        // The receiver keeps the CALL_STARTED broadcast in the array so the test can read it after
        // waiting.
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                started[0] = intent;
            }
        }, new IntentFilter(CallManageService.CALL_STARTED));

        service.joinChannel("FENTEVIK" + id(ann) + System.currentTimeMillis());
        JSONObject ring = push("incoming_call");
        MyPref pref = new MyPref(service);
        // Once the call is running, the stored call data holds the call id from the server and the
        // price as the string "10".
        Jobs.waitFor(() -> pref.getData(MyPref.Keys.IS_CALL_RUNNING, false));
        assertEquals(ring.getString("id"), pref.getCallData().getId());
        assertEquals("10", pref.getCallData().getMinutes_per_coin());
        Jobs.waitFor(() -> started[0] != null);
        assertEquals("10", started[0].getStringExtra("minutes_per_coin"));
        // As on a device, a player used in a wrong state throws.
        players.forEach(player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // With players set to throw on a wrong state, stopping, starting again and stopping must
        // all be valid steps, each stop returning true.
        assertTrue(service.stopPlaying());
        service.startPlaying();
        assertTrue(service.stopPlaying());

        join(ring.getString("channel_id"), false);
        post(bobSocket, bob, "/call/call_received", "call_id", ring.getString("id"));
        service.startTimer();
        // Pausing and resuming Home makes it check for a running call and show the running-call
        // bar.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ll_CallRunningView).getVisibility());
        Intent bound = shadowOf(home.get()).getNextStartedService();
        while (bound.getComponent() == null) bound = shadowOf(home.get()).getNextStartedService();
        assertEquals(10, bound.getIntExtra("minutes_per_coin", 0));
        // The bar's timer moves from 00 : 02 to 00 : 04 while the call runs.
        Jobs.waitFor(() -> text(home.get(), R.id.tv_call_time).equals("00 : 02"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppClass.RING_MAX_TIME)); // answered: rings no more
        Jobs.waitFor(() -> text(home.get(), R.id.tv_call_time).equals("00 : 04"));
        assertTrue(pref.getData(MyPref.Keys.IS_CALL_RUNNING, false));

        post(bobSocket, bob, "/call/end_call", "channel_id", ring.getString("channel_id"));
        Jobs.waitFor(() -> home.get().findViewById(R.id.ll_CallRunningView).getVisibility() == View.GONE);
        assertFalse(pref.getData(MyPref.Keys.IS_CALL_RUNNING, true));
        // The call ended within its first minute, so the caller paid 10 coins of 100.
        assertEquals("90", wallet(ann));
    }

    @Test
    public void callIsRefusedForTooFewCoinsAnOfflineCalleeAndByTheServer() throws Exception {
        // Five coins are fewer than one voice minute of 10, so the call is refused before it
        // starts and OK opens the coin purchase screen.
        JsonObject ann = user("Ann", 5, false), bob = user("Bob", 0, true);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        OtherProfileActivity profile = open(OtherProfileActivity.class, profileOf(bob));
        click(profile, R.id.iv_voiceCall);
        Dialog coins = alert();
        assertEquals(profile.getString(R.string.no_enough_coin_to_call), text(coins, R.id.tv_message));
        coins.findViewById(R.id.tv_ohk).performClick();
        next(profile, CoinPurchaseActivity.class);

        // The callee is set offline through the API, so the video call is refused with the
        // callee's full name.
        Jobs.post("user/update_online_status", token(bob), "status", "0");
        click(profile, R.id.iv_videoCall);
        Dialog offline = alert();
        assertEquals("Bob Tester is offline now", text(offline, R.id.tv_message));
        offline.findViewById(R.id.tv_ohk).performClick();

        // A call screen opened directly asks the server, which refuses because the callee is
        // offline; OK closes it and stores no end-call data.
        VoiceChatViewActivity call = open(VoiceChatViewActivity.class, new Intent(profile, VoiceChatViewActivity.class)
                .putExtra(IntentEnums.USER_DATA.NAME, model(bob)).putExtra("isCaller", true).putExtra("minutes_per_coin", 10));
        Dialog refused = alert();
        assertEquals("Bob is offline", text(refused, R.id.tv_message));
        refused.findViewById(R.id.tv_ohk).performClick();
        assertTrue(call.isFinishing());
        assertNull(new MyPref(call).getEndCallData());
    }

    @Test
    public void receiverWithTooFewCoinsIsOfferedCoinsAndCancelEndsTheCall() throws Exception {
        JsonObject ann = user("Ann", 0, false), bob = user("Bob", 0, true);
        Socket bobSocket = peer(bob);
        Jobs.logIn(RuntimeEnvironment.getApplication(), ann);
        CoinPurchaseActivity screen = open(CoinPurchaseActivity.class, null);
        Jobs.waitFor(() -> ((AppClass) screen.getApplication()).isSocketConnected());
        // Here the entertainer calls the user who has 0 coins, so the receiver is offered coins.
        String channel = join("FENTEVIK" + id(bob) + System.currentTimeMillis(), false);
        post(bobSocket, bob, "/call/start_call", "call_type", "Audio", "channel_id", channel, "receiver", id(ann));
        VoiceChatViewActivity call = open(VoiceChatViewActivity.class, next(screen, VoiceChatViewActivity.class));
        Dialog coins = alert();
        assertEquals(call.getString(R.string.no_enough_coin), text(coins, R.id.tv_message));
        coins.findViewById(R.id.tv_cancel).performClick();
        assertTrue(call.isFinishing());
        // Cancel ends the call, and the caller's peer gets call_disconnected.
        push("call_disconnected");
    }

    // ---- helpers

    /** The user allows the permissions the screen asked for. */
    static void allow(Activity screen, String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
        int[] granted = new int[permissions.length];
        screen.onRequestPermissionsResult(22, permissions, granted);
    }

    /** A new user with coins, made an entertainer (10 coins a voice minute, 20 a video one) if asked, as the backend holds it. */
    static JsonObject user(String name, int coins, boolean entertainer) {
        JsonObject signedUp = Jobs.newUser(name);
        // The backend makes the user an entertainer and adds the coins before the profile is read,
        // so the returned JSON holds both.
        if (entertainer) Jobs.backend().approveEntertainer(id(signedUp));
        Jobs.backend().addCoins(id(signedUp), coins);
        JsonObject user = Jobs.post("user/profile", token(signedUp)).getAsJsonObject("userdata");
        // The sign-up token is put on the profile JSON, so later requests made with this object
        // still carry it.
        user.addProperty("token", token(signedUp));
        return user;
    }

    static UserModel model(JsonObject user) {
        return new Gson().fromJson(user, UserModel.class);
    }

    static Intent profileOf(JsonObject user) {
        return new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class).putExtra(IntentEnums.USER_DATA.NAME, model(user));
    }

    static String wallet(JsonObject user) {
        return Jobs.post("user/wallet", token(user)).get("coins").getAsString();
    }

    /** The second user's Socket.IO client; its call pushes go to the queue, each body with its event name. */
    static Socket peer(JsonObject user) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each user its own connection instead of a shared one, so two peers stay
        // separate.
        options.forceNew = true;
        Socket socket = IO.socket((Jobs.backend().socketUrl() + "?user_id=" + id(user) + "&token=" + token(user)), options);
        for (String event : new String[]{"incoming_call", "call_disconnected"})
            socket.on(event, args -> {
                try {
                    // Only the body of each push is queued, with the event name added so push can
                    // find the kind it wants.
                    pushes.add(((JSONObject) args[0]).getJSONObject("body").put("event", event));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        socket.connect();
        peers.add(socket);
        // The method returns only once the socket is connected, so no push is missed after it.
        Jobs.waitFor(socket::connected);
        return socket;
    }

    /** The next push of that event a peer got. */
    static JSONObject push(String event) throws Exception {
        // Polls for up to 10 seconds in 20 ms steps, idling the main looper each time so the app's
        // pending work runs; a push of another event is taken off the queue and dropped.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            JSONObject next = pushes.poll(20, TimeUnit.MILLISECONDS);
            if (next != null && next.getString("event").equals(event)) return next;
        }
        throw new AssertionError("no " + event);
    }

    /** A call between two peers, answered and lasting that many seconds, or never answered (-1). */
    static void call(Socket callerSocket, JsonObject caller, Socket receiverSocket, JsonObject receiver, String type, int seconds) throws Exception {
        String channel = "C" + System.nanoTime();
        JSONObject call = post(callerSocket, caller, "/call/start_call", "call_type", type, "channel_id", channel, "receiver", id(receiver));
        // With seconds below 0 the call is never answered, and the clock stays where it is.
        if (seconds >= 0) post(receiverSocket, receiver, "/call/call_received", "call_id", call.getJSONObject("body").getJSONObject("call").getString("id"));
        // The clock is moved by the call's length just before it ends, e.g. 90 seconds gives 90000
        // ms; a call never answered uses 0.
        later.set(Math.max(seconds, 0) * 1000L);
        post(callerSocket, caller, "/call/end_call", "channel_id", channel);
        // The offset goes back to 0, so the next call starts at the real time.
        later.set(0);
    }

    /** The far side's Agora engine joining the channel, with video if asked. */
    static String join(String channel, boolean video) throws Exception {
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getString(R.string.agora_app_id),
                new IRtcEngineEventHandler() {
                });
        if (video) engine.enableVideo();
        // Joins with no token and uid 0; the engine is kept so endCalls can leave the channel.
        engine.joinChannel(null, channel, "", 0);
        engines.add(engine);
        return channel;
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling, measuring at the list's current size and laying out makes the row's view
        // holder exist; without a layout, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
