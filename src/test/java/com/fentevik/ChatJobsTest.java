/*
 * Robolectric tests drive the chat features from Home: the conversations tab, the ChatActivity
 * thread, image and voice messages, conversation deletion and the chat plans. Each test makes
 * users with Jobs.newUser and seeds messages as another user over a socket opened by peer. It then
 * builds the activity under test and polls screen state with Jobs.waitFor until the backend's
 * answers land. Every socket from peer is kept in peers and closed in tearDown, which also resets
 * BillingClient.testPaid and the backend clock, so changes made by one test do not carry into the
 * next. The rows, texts and alert helpers turn the screen into strings for the assertions.
 */
package com.fentevik;

import static com.fentevik.Jobs.click;
import static com.fentevik.Jobs.post;
import static com.fentevik.Jobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.fentevik.activity.ChatActivity;
import com.fentevik.activity.ChatSubscriptionPlansActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.ImageViewActivity;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.ChatFragment;
import com.fentevik.model.UserModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.LongSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The conversations tab, the chat thread and the chat plans, run from Home against the
 * backend replacement, with the other side of each chat a second user on its own socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChatJobsTest {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000 = 86,400,000), used to move the backend clock
     * back whole days so messages fall under "Yesterday" or a dated header.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Every socket made by peer is added here, so tearDown can close all of them and none outlives
     * its test.
     */
    private final List<Socket> peers = new ArrayList<>();

    @Before
    public void setUp() {
        Jobs.start();
    }

    @After
    public void tearDown() {
        peers.forEach(Socket::close);
        // The plans test sets this to true, and resetting it keeps later purchases on the unpaid
        // path.
        BillingClient.testPaid = false;
        // This restores the real clock even when a test that shifted it fails before it can
        // restore the clock itself.
        Jobs.backend().setClock(System::currentTimeMillis);
    }

    @Test
    public void conversationsTabListsSearchesOpensAndDeletes() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob"), cara = Jobs.newUser("Cara");
        // Bob writes before Ann's Home is built, so the tab's first load already holds the
        // conversation.
        send(peer(bob), bob, ann, "Hello Ann");
        HomeActivity home = home(ann);
        View tab = chatTab(home);
        RecyclerView list = tab.findViewById(R.id.rv_chat_fragment);
        Jobs.waitFor(() -> list.getChildCount() == 1);
        // A row's texts are joined by "|": the delete label, the sender's full name, the last
        // message, a 12-hour time and the unread count 1.
        assertTrue(texts(list.getChildAt(0)).matches("Delete\\|Bob Tester\\|Hello Ann\\|\\d\\d:\\d\\d [AP]M\\|1\\|"));
        BottomNavigationView tabs = home.findViewById(R.id.bottom_view);
        // The badge follows the unread conversations, going from 1 here to 2 after Cara writes.
        assertEquals(1, tabs.getBadge(R.id.page_chat).getNumber());

        send(peer(cara), cara, ann, "Hi from Cara");
        Jobs.waitFor(() -> list.getChildCount() == 2);
        // The newest conversation goes to the top, so Cara's row is at index 0 and Bob's moves to
        // index 1.
        assertTrue(texts(list.getChildAt(0)).contains("Cara Tester|Hi from Cara|"));
        assertEquals(2, tabs.getBadge(R.id.page_chat).getNumber());

        ((TextView) tab.findViewById(R.id.et_search)).setText("cara");
        // The lower-case query "cara" still matches "Cara", and clearing the field brings both
        // rows back.
        Jobs.waitFor(() -> list.getChildCount() == 1);
        ((TextView) tab.findViewById(R.id.et_search)).setText("");
        Jobs.waitFor(() -> list.getChildCount() == 2);

        // Index 1 is Bob's row, and the tap starts ChatActivity with his UserModel as the
        // USER_DATA extra.
        click(list.getChildAt(1).findViewById(R.id.ll_chat));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bob", ((UserModel) open.getSerializableExtra(IntentEnums.USER_DATA.NAME)).getFirst_name());

        list.getChildAt(1).findViewById(R.id.ll_chat).performLongClick();
        // Idling the main looper lets the long press take effect before the row's delete control
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(list.getChildAt(1).findViewById(R.id.ll_delete));
        // a search whose answer lands while the delete is pending
        ((TextView) tab.findViewById(R.id.et_search)).setText("cara");
        Jobs.idle();
        // The wait lets the search answer arrive off the main thread before the delete is
        // confirmed, so both updates race.
        Thread.sleep(500);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk));
        // Both the pending search and the delete must leave just Cara's row, and the success alert
        // must show.
        Jobs.waitFor(() -> list.getChildCount() == 1 && "Conversation deleted successfully".equals(alert()));
        assertTrue(texts(list.getChildAt(0)).contains("Cara Tester"));
        // Dismissing the dialog keeps alert() from reading this message again later.
        ShadowDialog.getLatestDialog().dismiss();
        // The remaining row must open Cara's thread, which shows the rows and their click targets
        // still agree after the delete.
        click(list.getChildAt(0).findViewById(R.id.ll_chat));
        open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Cara", ((UserModel) open.getSerializableExtra(IntentEnums.USER_DATA.NAME)).getFirst_name());
    }

    @Test
    public void chatThreadShowsDatedHistorySendsReceivesAndCopies() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        Socket bobSocket = peer(bob);
        long now = System.currentTimeMillis();
        // The backend stamps messages with this clock: one message three days back, one a day
        // back, then one at the real time.
        Jobs.backend().setClock(() -> now - 3 * DAY);
        send(bobSocket, bob, ann, "Three days ago");
        Jobs.backend().setClock(() -> now - DAY);
        send(bobSocket, bob, ann, "Yesterday too");
        Jobs.backend().setClock(System::currentTimeMillis);
        send(bobSocket, bob, ann, "Today");
        ChatActivity chat = openChat(ann, bob);
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        // Six items are three messages plus one date header for each of the three days.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Headers older than yesterday use the pattern "E, MMM dd,yyyy", with no space after the
        // comma; Locale.ENGLISH fixes the day and month names.
        String day = new SimpleDateFormat("E, MMM dd,yyyy", Locale.ENGLISH).format(new Date(now - 3 * DAY));
        // Each header row reads "<label>|" and each message row reads "<text>|", with rows()
        // adding a newline after every row.
        assertEquals(day + "|\nThree days ago|\nYesterday|\nYesterday too|\nToday|\nToday|\n", rows(list));

        ((TextView) chat.findViewById(R.id.et_message)).setText("Hi Bob");
        click(chat.findViewById(R.id.imageSend));
        // Ann's own message joins today's group, so it adds one row and no header, giving 7.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 7);
        send(bobSocket, bob, ann, "Fine thanks");
        // Bob's reply arrives live over the app's socket, giving 8 items.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertTrue(rows(list).endsWith("Today|\nToday|\nHi Bob|\nFine thanks|\n"));
        // Position 0 is the newest message, because the layout is reversed, so the long press
        // copies "Fine thanks".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Fine thanks", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void imageIsPickedCroppedUploadedViewedAndSaved() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        ChatActivity chat = openChat(ann, bob);
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        File cropped = pickAndCrop(chat, true);
        // Two items: today's header and the image row.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The image row has no text, so rows() contributes only its newline.
        assertEquals("Today|\n\n", rows(list));

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        click(row);
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        // A REST URL ending in "/v2" or "/v2/" loses that suffix before "/uploads/" is appended.
        assertTrue(view.getStringExtra(IntentEnums.IMAGE.NAME).startsWith(Jobs.backend().restUrl().replaceAll("/v2/?$", "") + "/uploads/"));

        File saved = new File("/storage/emulated/0/DreamG/DreamGImage");
        // The files already in the folder are recorded, so only the files this save adds are
        // checked and removed.
        File[] before = saved.listFiles();
        click(row.findViewById(R.id.iv_options));
        TextView save = ShadowDialog.getLatestDialog().findViewById(R.id.tv_followUnFollow);
        assertEquals("Save to gallery", save.getText().toString());
        click(save);
        // The success alert names the folder where the image was stored.
        Jobs.waitFor(() -> ("File stored path:\n" + saved).equals(alert()));
        for (File file : saved.listFiles()) {
            if (before == null || !List.of(before).contains(file)) {
                // Each new file must hold exactly the bytes of the cropped image that was
                // uploaded.
                assertTrue(Arrays.equals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(file.toPath())));
                assertTrue(file.delete());
            }
        }
        // File.delete fails on a folder that is not empty, so the loop removes parent folders only
        // while they are empty and stops at the first one still in use.
        for (File dir = saved; dir != null && dir.delete(); dir = dir.getParentFile()) {
            // the folders the download made, once empty
        }
        // This image message names a file that was never uploaded, so saving it must fail with a
        // toast.
        post(peer(bob), bob, "/chat/send", "receiver", Jobs.id(ann), "type", "Image", "file", "gone.jpg");
        // The message joins today's group, so only one row is added, giving 3.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_followUnFollow));
        Jobs.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void voiceNoteSlidOffIsDroppedAndOneReleasedIsUploadedAndSentWithItsLength() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        ChatActivity chat = openChat(ann, bob);
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        View record = chat.findViewById(R.id.iv_record);
        // Pressing at x=400 and releasing at x=100 slides 300 px left, which must drop the
        // recording, send nothing and release the recorder.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 50, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 50, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 100, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        // A press and release at the same instant make Microphone.stop throw, because under 500 ms
        // have passed. The app must still release the recorder and send nothing.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        assertEquals(0, list.getAdapter().getItemCount());

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Idling 3.5 s moves the looper clock on, and the timer shows whole seconds, so it reads
        // "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) chat.findViewById(R.id.tv_recording_time)).getText().toString());
        // Stopping after more than 500 ms succeeds, so the file written by Microphone.start is
        // uploaded and sent, giving a header plus the audio row.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 50, 50, 0));
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Bob reads his conversation with Ann from offset 0, where the audio note is the only
        // message.
        JSONObject sent = post(peer(bob), bob, "/chat/conversation_messages", "user_id", ann.get("id").getAsString(), "offset", "0")
                .getJSONObject("body").getJSONArray("conversationMessages").getJSONObject(0);
        assertEquals("Audio", sent.getString("type"));
        assertEquals("00:03", sent.getString("duration"));
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(sent.getString("file")).build()).execute()) {
            // The download must be as long as SOUND, which shows that the bytes the recorder wrote
            // are the ones uploaded.
            assertEquals(Microphone.SOUND.length, file.body().bytes().length);
        }
        // the note played to its end and then again: the ended player is released
        LongSupplier players = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
        // The count of threads named "ExoPlayer:Playback" is taken before playing, to measure how
        // many players playing twice leaves alive.
        long before = players.getAsLong();
        for (int i = 0; i < 2; i++) {
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play));
            Jobs.waitFor(() -> {
                // Each poll idles the main looper 200 ms so playback can progress until the row
                // hides tv_time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time).getVisibility() == View.GONE;
            });
        }
        Thread.sleep(500);
        // Two full plays leave only one more playback thread than before, so the first player must
        // have been released.
        assertEquals(before + 1, players.getAsLong());
    }

    @Test
    public void deletingTheConversationClosesTheThreadWhileFailedDeletesAndUploadsSayWhy() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        send(peer(bob), bob, ann, "Hello Ann");
        ChatActivity chat = openChat(ann, bob);
        // Two items: the date header and Bob's message.
        Jobs.waitFor(() -> ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount() == 2);
        deleteConversation(chat);
        Jobs.waitFor(chat::isFinishing);
        // Once the conversation is deleted, Ann's conversation list answers 404.
        assertEquals(404, post(peer(ann), ann, "/chat/conversations", "offset", "0").getInt("statusCode"));

        JsonObject gone = bob.deepCopy();
        // The id 999999 is given to no user, so deleting this conversation fails with "User not
        // found" and the thread stays open.
        gone.addProperty("id", "999999");
        ChatActivity stale = openChat(ann, gone);
        deleteConversation(stale);
        Jobs.waitFor(() -> "User not found".equals(alert()));
        assertFalse(stale.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk));
        // An empty cropped file is refused with "file is required", and no row is added.
        pickAndCrop(stale, false);
        Jobs.waitFor(() -> "file is required".equals(alert()));
        assertEquals(0, ((RecyclerView) stale.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount());
    }

    @Test
    public void premiumPromptOpensChatPlansWhereOnlyAPaidPlanLetsMessagesGoOn() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        Socket annSocket = peer(ann);
        // Ten messages from Ann are sent before the thread opens. Eleven items are those ten plus
        // one header.
        for (int i = 0; i < 10; i++) send(annSocket, ann, bob, "Free " + i);
        ChatActivity chat = openChat(ann, bob);
        RecyclerView thread = chat.findViewById(R.id.rv_chat_list);
        Jobs.waitFor(() -> thread.getAdapter().getItemCount() == 11);
        ((TextView) chat.findViewById(R.id.et_message)).setText("One more");
        click(chat.findViewById(R.id.imageSend));
        // The eleventh message is refused with the premium prompt, whose button reads "Purchase".
        Jobs.waitFor(() -> "To send more message please subscribe premium plan".equals(alert()));
        TextView purchase = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk);
        assertEquals("Purchase", purchase.getText().toString());
        click(purchase);
        Intent plansIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatSubscriptionPlansActivity.class.getName(), plansIntent.getComponent().getClassName());

        // Robolectric only records the started intent, so the plans screen is built from it here.
        ChatSubscriptionPlansActivity plans = Robolectric.buildActivity(ChatSubscriptionPlansActivity.class, plansIntent).setup().get();
        RecyclerView list = plans.findViewById(R.id.rv_plans);
        Jobs.waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list.getChildAt(0)).startsWith("Chat Monthly|"));
        assertTrue(texts(list.getChildAt(1)).startsWith("Chat Quarterly|"));
        click(list.getChildAt(0).findViewById(R.id.tv_subscribe));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With testPaid false the purchase does not succeed, so the latest alert is still the
        // premium prompt.
        assertEquals("To send more message please subscribe premium plan", alert());

        BillingClient.testPaid = true;
        click(list.getChildAt(0).findViewById(R.id.tv_subscribe));
        // With testPaid true the purchase succeeds, and the dialog's OK button finishes the plans
        // screen.
        Jobs.waitFor(() -> "Your chat plan is active now".equals(alert()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk));
        assertTrue(plans.isFinishing());
        ((TextView) chat.findViewById(R.id.et_message)).setText("One more");
        click(chat.findViewById(R.id.imageSend));
        // The same message now goes through, giving 12 items.
        Jobs.waitFor(() -> thread.getAdapter().getItemCount() == 12);
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void conversationsPageOnScrollKeepTheirRowsAtTheEndAndNameASearchWithoutMatch() throws Exception {
        JsonObject ann = Jobs.newUser("Ann");
        // Ann is approved as an entertainer on the backend before the fans write to her.
        Jobs.backend().approveEntertainer(ann.get("id").getAsString());
        Socket annSocket = peer(ann);
        // Each message comes from a new user, so Ann has 21 separate conversations.
        for (int i = 0; i < 21; i++) send(annSocket, ann, Jobs.newUser("Fan"), "Hello " + i);
        HomeActivity home = home(ann);
        View tab = chatTab(home);
        RecyclerView list = tab.findViewById(R.id.rv_chat_fragment);
        // The first page holds 20 of the 21 conversations.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A one-pixel scroll that is stopped at once brings the list to rest at its end, which is
        // what requests the next page.
        Runnable rest = () -> {
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        };
        rest.run();
        list.post(rest); // the list comes to rest again while the page is requested
        // Resting twice while one request is pending must still add only the single remaining
        // conversation.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Jobs.waitFor(() -> !((SwipyRefreshLayout) tab.findViewById(R.id.swipe_refresh)).isRefreshing());
        // Scrolling to the end again must stop the refresh indicator without adding or repeating
        // rows.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.noData).getVisibility());

        ((TextView) tab.findViewById(R.id.et_search)).setText("Zed");
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noData).getVisibility());
        // A query with no match empties the list and shows the no-data view, quoting the query.
        assertEquals("No result found for \"Zed\"", ((TextView) tab.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void threadPagesOlderMessagesByMessageCountUnderOneDateHeader() throws Exception {
        JsonObject ann = Jobs.newUser("Ann"), bob = Jobs.newUser("Bob");
        Jobs.backend().approveEntertainer(bob.get("id").getAsString());
        Socket bobSocket = peer(bob);
        // Twenty-five messages are all sent today, so the thread has one date header.
        for (int i = 0; i < 25; i++) send(bobSocket, bob, ann, "Message " + i);
        ChatActivity chat = openChat(ann, bob);
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        // The first page is 20 messages plus the header.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Position 20 is the oldest loaded row, which the reversed layout puts at the top.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 2; i++) { // scrolling stops twice before the page comes
            list.smoothScrollBy(0, -1);
            list.stopScroll();
        }
        // Twenty-six items are 25 messages under the same single header, so the older page must
        // not add a second "Today".
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 26);
        list.smoothScrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Jobs.waitFor(() -> chat.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(26, list.getAdapter().getItemCount());
        // The oldest messages come first, under the one header.
        assertTrue(rows(list).startsWith("Today|\nMessage 0|\nMessage 1|\n"));
    }

    // ---- helpers

    /** The microphone: a started recording writes sound to the recorder's output file; as on a device, a stop at once fails. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * These bytes are written to the recorder's output file, and the voice test compares only
         * their length with the upload.
         */
        static final byte[] SOUND = "#!AMR\n0123456789abcdef".getBytes();
        /**
         * Holds the most recently started recorder, so the test can check that it was released.
         */
        static Microphone last;
        /**
         * The uptime at start, which stop compares against.
         */
        private long started;

        @Implementation
        @Override
        protected void stop() {
            // Starting at 0 and stopping at 0 gives 0 < 500, so stop throws; starting at 0 and
            // stopping at 3500 passes.
            if (SystemClock.uptimeMillis() - started < 500) throw new RuntimeException("stop failed.");
            super.stop();
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            last = this;
            started = SystemClock.uptimeMillis();
            try {
                // The app gets a real file to upload at the path it set. start cannot declare
                // IOException, so the error is rethrown unchecked.
                Files.write(Paths.get(getOutputPath()), SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A second user's Socket.IO client, as the app connects its own. */
    private Socket peer(JsonObject user) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each peer its own connection instead of one shared with other sockets to
        // the same server.
        options.forceNew = true;
        // The user's id and token go in the query string.
        Socket socket = IO.socket(Jobs.backend().socketUrl() + "?user_id=" + user.get("id").getAsString() + "&token=" + user.get("token").getAsString(), options);
        socket.connect();
        peers.add(socket);
        return socket;
    }

    private static JSONObject send(Socket socket, JsonObject from, JsonObject to, String text) throws Exception {
        // Posts a Text message from one user to the other through /chat/send, using the sender's
        // socket.
        return post(socket, from, "/chat/send", "receiver", to.get("id").getAsString(), "type", "Text", "message", text);
    }

    /** Home for a logged-in user, the app's first screen (its start connects the app's socket). */
    private static HomeActivity home(JsonObject me) {
        // The user is logged in before Home is built, so Home starts as that user.
        Jobs.logIn(RuntimeEnvironment.getApplication(), me);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The chat tab of Home, as a tap on it shows it. */
    private static View chatTab(HomeActivity home) {
        click(home.findViewById(R.id.page_chat));
        // Finds the ChatFragment among Home's fragments; get() throws if the tap added none.
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatFragment).findFirst().get().getView();
    }

    /** The thread as its callers open it, from Home. */
    private static ChatActivity openChat(JsonObject me, JsonObject other) {
        // The Home built here is not used, but building it logs the user in and connects the app's
        // socket.
        home(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(IntentEnums.USER_DATA.NAME, new Gson().fromJson(other, UserModel.class));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Picks an image from the gallery and crops it, answering both screens as Android would; the
     * crop leaves a small PNG, or an empty file. Returns the cropped file.
     */
    private static File pickAndCrop(ChatActivity chat, boolean withContent) throws Exception {
        click(chat.findViewById(R.id.iv_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(chat.getCacheDir(), "picked.png");
        writeImage(picked);
        // The picked file's URI is returned as the gallery result, and the app answers by starting
        // the crop request.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop output path is the one the app chose, so the file written there is what the app
        // then reads.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        if (withContent) writeImage(cropped);
        else assertTrue(cropped.createNewFile());
        // Returning the same output URI with RESULT_OK is how the app learns the crop is done.
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return cropped;
    }

    /** Deletes the thread's conversation from its menu, confirming. */
    private static void deleteConversation(ChatActivity chat) {
        click(chat.findViewById(R.id.iv_more));
        // The menu's tv_followUnFollow entry starts the delete, and tv_ohk confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_followUnFollow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk));
    }

    /** The message of the latest alert shown. */
    private static String alert() {
        // Gives null when there is no dialog or it has no tv_message, so waitFor can poll before
        // any alert shows.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /** A small PNG, as a gallery or the cropper leaves it. */
    private static void writeImage(File file) throws Exception {
        // An 8×8 red bitmap, saved as a PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The thread's rows on screen from top to bottom (the layout is reversed), times left out. */
    private static String rows(RecyclerView list) {
        // Idling lets pending layout bind the rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder out = new StringBuilder();
        // Positions run from last to 0 because position 0 sits at the bottom of the reversed
        // layout. Unbound, off-screen positions are skipped.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--)
            if (list.findViewHolderForAdapterPosition(i) != null) out.append(texts(list.findViewHolderForAdapterPosition(i).itemView).replaceAll("\\d\\d:\\d\\d [AP]M\\|", "")).append("\n");
        return out.toString();
    }
}
