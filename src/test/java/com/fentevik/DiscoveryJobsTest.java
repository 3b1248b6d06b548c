/*
 * Robolectric tests that drive the app's discovery screens (home shell, video feed, entertainers
 * tab, search, another user's profile, follower lists and the own-profile tab) against the backend
 * reached through Jobs. Each test first builds its data with REST calls: new users, entertainer
 * approval, uploads, likes, follows and coins. It then logs one user into the application and
 * builds an activity. Finally it clicks views and checks the UI and the backend, waiting on
 * conditions because results arrive asynchronously. The static helpers at the bottom build the
 * intents, do the multipart upload with OkHttp, and read the next started screen, the shown
 * fragment and the latest alert.
 */
package com.fentevik;

import static com.fentevik.Jobs.id;
import static com.fentevik.Jobs.idle;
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevik.activity.ChatActivity;
import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.FollowerActivity;
import com.fentevik.activity.HomeActivity;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.activity.PlayEntertainersVideoActivity;
import com.fentevik.activity.SettingActivity;
import com.fentevik.activity.UploadVideoActivity;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.AlertDialog;
import com.fentevik.dialog.CustomDialogCall;
import com.fentevik.dialog.FollowUnFollowDialog;
import com.fentevik.dialog.ReportDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.fragment.ProfileFragment;
import com.fentevik.model.UserModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever state Jobs.start sets up
        // rather than from what the previous test left.
        Jobs.start();
    }

    @Test
    public void homeShellOpensOnHomeStoresConfigBackReturnsHomeAndExitsOnASecondBackWithinTwoSeconds() {
        JsonObject user = Jobs.newUser("Shell");
        Jobs.logIn(RuntimeEnvironment.getApplication(), user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        BottomNavigationView nav = home.findViewById(R.id.bottom_view);
        // The pager opens on item 2, the home page; the search tab is item 1, as the later
        // assertions show.
        assertEquals(2, pager.getCurrentItem());
        // Starting the home screen requests the audio recording permission first, before any tab
        // is used.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The app config and the device token are saved asynchronously, so the test waits for each
        // before asserting on it.
        Jobs.waitFor(() -> new MyPref(home).getAppConfig() != null);
        assertEquals(8, new MyPref(home).getAppConfig().getConfig().getEmoji().size());
        Jobs.waitFor(() -> !Jobs.backend().deviceToken(Jobs.id(user)).isEmpty());
        // The token the backend holds for this user must equal the Firebase instance token on the
        // device.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Jobs.backend().deviceToken(Jobs.id(user)));
        nav.setSelectedItemId(R.id.page_search);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.page_search).isChecked());
        // Back on a tab other than home returns to the home page and re-checks its menu item
        // instead of leaving.
        home.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.page_home).isChecked());
        // On the home page, the first back only shows the exit toast.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Letting the main looper run for two seconds expires the first press. The next back press
        // therefore only re-arms the prompt, and the finish comes from the press after it, which
        // falls within the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeFeedListsUploadedVideosAndItsTilesLikePlayOpenProfileAndOfferCalls() {
        // Two uploads are made so the feed has at least two items; the second, newest upload is
        // expected at position 0.
        JsonObject eve = entertainer("Eve");
        upload(eve);
        String newest = upload(eve);
        JsonObject fan = Jobs.newUser("Fan");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        HomeActivity home = home(R.id.page_home);
        RecyclerView feed = home.findViewById(R.id.rv_home);
        Jobs.waitFor(() -> feed.getAdapter().getItemCount() >= 2 && feed.findViewHolderForAdapterPosition(0) != null);
        // The tile's joined texts start as the uploader's name and a like count of 0, and the
        // count becomes 1 once the like is processed.
        assertEquals("Eve Tester|0|", texts(feed.findViewHolderForAdapterPosition(0).itemView));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_like).performClick();
        Jobs.waitFor(() -> texts(feed.findViewHolderForAdapterPosition(0).itemView).equals("Eve Tester|1|"));
        // Fetches the same list with the fan's token to confirm on the backend that position 0 is
        // the newest video and that the fan's like was stored.
        JsonObject first = Jobs.post("user/videoList", token(fan), "offset", "0").getAsJsonArray("videos").get(0).getAsJsonObject();
        assertEquals(newest, first.get("id").getAsString());
        assertTrue(first.get("isLiked").getAsBoolean());

        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_profile).performClick();
        assertEquals(id(eve), openedUser(home, OtherProfileActivity.class));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.optionVoiceCall).performClick();
        // Idling lets the click's dialog be shown before the latest dialog is read.
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogCall);

        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping the tile starts the player for a result, so the intent is read from the
        // for-result queue, not the plain started-activity queue.
        Intent play = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(0, play.getIntExtra(IntentEnums.VIDEO_POS.NAME, -1));
        assertFalse(play.hasExtra(IntentEnums.USER_ID.NAME));
        // without a USER_ID the player's uploader opens the profile
        PlayEntertainersVideoActivity pager = Robolectric.buildActivity(PlayEntertainersVideoActivity.class, play).setup().get();
        // Reaches ViewPager2's internal RecyclerView as its first child so the page's view holder
        // can be looked up by position.
        RecyclerView pages = (RecyclerView) ((ViewPager2) pager.findViewById(R.id.vp_video)).getChildAt(0);
        Jobs.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_profile_detail).performClick();
        assertEquals(id(eve), openedUser(pager, OtherProfileActivity.class));
    }

    @Test
    public void entertainersTabListsTheNewestEntertainerAndItsRowOpensProfileChatAndCallDialog() {
        JsonObject ida = entertainer("Ida");
        Jobs.logIn(RuntimeEnvironment.getApplication(), Jobs.newUser("Fan"));
        HomeActivity home = home(R.id.page_call);
        RecyclerView list = home.findViewById(R.id.rv_entertainer);
        Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's texts are passed as the failure message, so a mismatch shows what the row
        // actually displayed.
        assertTrue(texts(row), texts(row).contains("Ida Tester"));
        row.performClick();
        assertEquals(id(ida), openedUser(home, OtherProfileActivity.class));
        row.findViewById(R.id.iv_chat).performClick();
        assertEquals(id(ida), openedUser(home, ChatActivity.class));
        row.findViewById(R.id.iv_video_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogCall);
    }

    @Test
    public void searchListsMatchingEntertainersAsTypedHidesTheListWhenBlankAndOpensTheProfile() {
        JsonObject zed = entertainer("Zebedee");
        Jobs.logIn(RuntimeEnvironment.getApplication(), Jobs.newUser("Fan"));
        HomeActivity home = home(R.id.page_search);
        TextView search = home.findViewById(R.id.et_search);
        RecyclerView list = home.findViewById(R.id.rv_search);
        // A partial, lower-case query is expected to match the name, and exactly one row is
        // awaited.
        search.setText("zebed");
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Zebedee Tester|", texts(list.findViewHolderForAdapterPosition(0).itemView));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(id(zed), openedUser(home, OtherProfileActivity.class));
        // Clearing the text hides the list right away, with no wait, unlike the typed query, which
        // needs the results to arrive.
        search.setText("");
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void otherProfileShowsVideosReadsMoreFollowsUnfollowsAndReportsTheUser() {
        JsonObject ola = entertainer("Ola");
        // Seven lines of about-me text are enough for the profile to offer the read-more toggle
        // that is asserted below.
        Jobs.post("user/update_profile", token(ola), "about_me", "One\nTwo\nThree\nFour\nFive\nSix\nSeven");
        upload(ola);
        upload(ola);
        JsonObject fan = Jobs.newUser("Fan");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        // The controller is kept so that the screen can be recreated at the end of the test.
        ActivityController<OtherProfileActivity> screen = Robolectric.buildActivity(OtherProfileActivity.class, profileIntent(fan, ola)).setup();
        OtherProfileActivity profile = screen.get();
        Jobs.waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        TextView readMore = profile.findViewById(R.id.tv_read_more);
        assertEquals(View.VISIBLE, readMore.getVisibility());
        readMore.performClick();
        assertEquals("Read less", readMore.getText().toString());
        idle();

        TextView follow = profile.findViewById(R.id.tv_follow);
        TextView followers = profile.findViewById(R.id.tv_follower_count);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        Jobs.waitFor(() -> follow.getText().toString().equals("Unfollow"));
        // The follower count on screen and the follower list on the backend both move to 1 after
        // following and back to 0 after unfollowing.
        assertEquals("1", followers.getText().toString());
        assertEquals(1, Jobs.post("user/followers", token(ola), "offset", "0").getAsJsonArray("followers").size());
        follow.performClick();
        Jobs.waitFor(() -> follow.getText().toString().equals("Follow"));
        assertEquals("0", followers.getText().toString());

        profile.findViewById(R.id.iv_end).performClick();
        // The report sheet's first action asks for confirmation, and confirming it replaces that
        // alert with the success alert.
        shown(profile, ReportDialog.class).findViewById(R.id.tv_followUnFollow).performClick();
        assertEquals("Do you want to report this entertainer?", message());
        confirm();
        assertEquals("Reported successfully. We will review it.", message());

        // a sheet open when the screen is re-created (rotation) closes instead of crashing it
        profile.findViewById(R.id.iv_end).performClick();
        shown(profile, ReportDialog.class);
        screen.recreate();
        idle();
        // After recreation the fragment manager must hold no ReportDialog.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(ReportDialog.class::isInstance));
    }

    @Test
    public void ownProfileScreenHidesFollowAndCallsAndOpensTheFollowerListsAnotherUsersDoesNot() {
        JsonObject uma = entertainer("Uma");
        Jobs.logIn(RuntimeEnvironment.getApplication(), uma);
        OtherProfileActivity own = Robolectric.buildActivity(OtherProfileActivity.class, profileIntent(uma, uma)).setup().get();
        // When the viewer is the profile owner, the buttons and the follow label are GONE, but the
        // menu is INVISIBLE, so it still takes up its layout space.
        assertEquals(View.GONE, own.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.INVISIBLE, own.findViewById(R.id.iv_end).getVisibility());
        own.findViewById(R.id.ll_follower).performClick();
        assertTrue(opened(own, FollowerActivity.class).getBooleanExtra("isFollower", false));
        own.findViewById(R.id.ll_following).performClick();
        // The follower and following rows open the same screen and differ only in the isFollower
        // extra. The defaults passed to getBooleanExtra are opposite to the expected values, so a
        // missing extra fails the check.
        assertFalse(opened(own, FollowerActivity.class).getBooleanExtra("isFollower", true));

        // Here the entertainer views a plain user: calls and the menu are shown, but the follow
        // label stays hidden.
        OtherProfileActivity fan = Robolectric.buildActivity(OtherProfileActivity.class, profileIntent(uma, Jobs.newUser("Vic"))).setup().get();
        Jobs.waitFor(() -> true);
        assertFalse(((SwipyRefreshLayout) fan.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals(View.VISIBLE, fan.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.GONE, fan.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.VISIBLE, fan.findViewById(R.id.iv_end).getVisibility());
        fan.findViewById(R.id.ll_follower).performClick();
        idle();
        // Tapping that user's follower count starts no screen.
        assertNull(shadowOf(fan).getNextStartedActivity());
    }

    @Test
    public void followingListFiltersByNameAndUnfollowsFromTheRowFollowersListShowsTheFan() {
        JsonObject gia = entertainer("Gia");
        JsonObject fan = Jobs.newUser("Hal");
        // The follow is made directly on the backend, so both lists already hold one entry when
        // their screens open.
        Jobs.post("user/follow_unfollow", token(fan), "user_id", id(gia), "status", "Follow");
        Jobs.logIn(RuntimeEnvironment.getApplication(), gia);
        RecyclerView fans = Robolectric.buildActivity(FollowerActivity.class, followerIntent(true, gia)).setup().get().findViewById(R.id.rv_follower);
        Jobs.waitFor(() -> fans.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(fans.findViewHolderForAdapterPosition(0).itemView).contains("Hal Tester"));

        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        FollowerActivity following = Robolectric.buildActivity(FollowerActivity.class, followerIntent(false, fan)).setup().get();
        RecyclerView list = following.findViewById(R.id.rv_follower);
        Jobs.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView search = following.findViewById(R.id.et_search);
        search.setText("Nobody");
        // A query that matches nobody leaves zero rows and shows the quoted query in the no-data
        // text.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("No result found for \"Nobody\"", ((TextView) following.findViewById(R.id.tv_no_data)).getText().toString());
        search.setText("Gia");
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_follower).performClick();
        shown(following, FollowUnFollowDialog.class).findViewById(R.id.tv_followUnFollow).performClick();
        // The test treats a false status from the followings call as the fan following nobody,
        // that is, as the unfollow having reached the backend.
        Jobs.waitFor(() -> !Jobs.post("user/followings", token(fan), "offset", "0").get("status").getAsBoolean());

        FollowerActivity empty = Robolectric.buildActivity(FollowerActivity.class, followerIntent(false, fan)).setup().get();
        // A fresh following screen with no entries shows the no-data view with its own empty-list
        // text.
        Jobs.waitFor(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("Not following anyone yet", ((TextView) empty.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void ownProfileTabOfAnEntertainerShowsVideosWalletCopiesReferralTogglesOnlineAndLinks() {
        JsonObject kai = entertainer("Kai");
        upload(kai);
        // Coins are added on the backend before login, so the tab's first load should already show
        // 40.
        Jobs.backend().addCoins(id(kai), 40);
        Jobs.logIn(RuntimeEnvironment.getApplication(), kai);
        HomeActivity home = home(R.id.page_account);
        View tab = shown(home, ProfileFragment.class);
        // Advancing the main looper by one second runs the tab's delayed work before the coin and
        // video conditions are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Jobs.waitFor(() -> ((TextView) tab.findViewById(R.id.tv_coin)).getText().toString().equals("40")
                && ((RecyclerView) tab.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_upload_video).getVisibility());

        tab.findViewById(R.id.iv_copy).performClick();
        // The referral code copied to the clipboard is "FV" plus 1000 more than the user id; for
        // example, user id 7 gives "FV1007".
        assertEquals("FV" + (1000 + Integer.parseInt(id(kai))), ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        idle();
        tab.findViewById(R.id.tv_offline).performClick();
        // Going offline must change both the saved user model and the backend's online flag.
        Jobs.waitFor(() -> !new MyPref(home).getUserModel().isIs_online());
        assertFalse(Jobs.post("user/is_online", token(kai), "user_id", id(kai)).get("is_online").getAsBoolean());
        idle();
        tab.findViewById(R.id.tv_upload_video).performClick();
        opened(home, UploadVideoActivity.class);
        tab.findViewById(R.id.iv_setting).performClick();
        opened(home, SettingActivity.class);
    }

    @Test
    public void ownProfileTabOfAFanListsLikedVideosAndItsCoinsOpenThePurchase() {
        JsonObject fan = Jobs.newUser("Fan");
        // The fan likes one entertainer video through the REST call, so the fan's profile tab
        // lists exactly one liked video.
        Jobs.post("like/add", token(fan), "video", upload(entertainer("Lea")), "type", "add");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        HomeActivity home = home(R.id.page_account);
        View tab = shown(home, ProfileFragment.class);
        Jobs.waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        // A fan's tab hides the upload action that an entertainer's tab shows.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_upload_video).getVisibility());
        tab.findViewById(R.id.fl_total_coin).performClick();
        opened(home, CoinPurchaseActivity.class);
    }

    /** Home started as the launcher's login opens it, then the bottom tab picked. */
    private static HomeActivity home(int tab) {
        // Every call builds a new HomeActivity, so the caller must log in first; the tests always
        // call Jobs.logIn before this.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_view)).setSelectedItemId(tab);
        // Idling after selecting the tab lets its page attach before the caller looks up views in
        // it.
        idle();
        return home;
    }

    /** A new user made an entertainer by the backend's admin, with a fresh userdata and token. */
    static JsonObject entertainer(String name) {
        // The approval is applied to the stored user after creation, so the profile is fetched
        // again afterwards to get the approved userdata.
        JsonObject user = Jobs.newUser(name);
        Jobs.backend().approveEntertainer(id(user));
        JsonObject fresh = Jobs.post("user/profile", token(user)).getAsJsonObject("userdata");
        // The token is copied onto the fetched userdata so the returned object works both as
        // profile data and with token(...).
        fresh.addProperty("token", token(user));
        return fresh;
    }

    /** Uploads a small video as the entertainer's own client does (31 user/videoUpload); its id. */
    static String upload(JsonObject user) {
        // Returns the id from the response's video object; a response without that object fails
        // here with a runtime exception.
        return multipart(user, "user/videoUpload", "video", "clip.mp4", new byte[]{0, 0, 0, 24}).getAsJsonObject("video").get("id").getAsString();
    }

    /** A multipart REST call with one file part, as another client makes it. */
    static JsonObject multipart(JsonObject user, String path, String part, String fileName, byte[] bytes) {
        // Builds a form-data body with a single file part sent as generic binary content.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(part, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        // The path is appended directly to restUrl with no separator added. The raw token goes
        // into the Authorization header.
        Request request = new Request.Builder().url(Jobs.backend().restUrl() + path).header("Authorization", token(user)).post(body).build();
        // Try-with-resources closes the response after its body is read, and the IOException is
        // rethrown unchecked so tests need no throws clauses.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile screen as a list row opens it: the user as the viewer's list shows them. */
    static Intent profileIntent(JsonObject viewer, JsonObject user) {
        // The profile is fetched with the viewer's token, so any viewer-dependent fields match
        // what that viewer would see.
        JsonObject seen = Jobs.post("user/profile", token(viewer), "profile_id", id(user)).getAsJsonObject("userdata");
        return new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class)
                .putExtra(IntentEnums.USER_DATA.NAME, new Gson().fromJson(seen, UserModel.class));
    }

    /**
     * Converts the given user object straight into the UserModel extra that the follower screen
     * reads, next to the isFollower flag that picks the list.
     */
    private static Intent followerIntent(boolean followers, JsonObject user) {
        return new Intent(RuntimeEnvironment.getApplication(), FollowerActivity.class).putExtra("isFollower", followers)
                .putExtra(IntentEnums.USER_DATA.NAME, new Gson().fromJson(user, UserModel.class));
    }

    /** The next screen the activity started, checked to be of the given class. */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        // Idles first so a start triggered by the preceding click is recorded. Each call takes the
        // next started activity off the shadow's queue, so successive calls see successive
        // screens.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // If nothing was started, next is null and this line fails with a NullPointerException
        // rather than an assertion message.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The id of the user the next screen was opened with. */
    private static String openedUser(Activity from, Class<? extends Activity> screen) {
        // Reads the user extra as a UserModel and returns its id, which tests compare with the id
        // of the user they expected.
        return ((UserModel) opened(from, screen).getSerializableExtra(IntentEnums.USER_DATA.NAME)).getId();
    }

    /** The view of the fragment (sheet, tab) of that type the activity shows. */
    static View shown(FragmentActivity activity, Class<?> type) {
        idle();
        // The first fragment of the type is used. If none is attached, the Optional's get throws
        // NoSuchElementException.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /** The text of the app's latest alert, or "" while none is shown. */
    static String message() {
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only the app's own AlertDialog counts; any other latest dialog, or none, yields the
        // empty string.
        return latest instanceof AlertDialog ? ((TextView) latest.findViewById(R.id.tv_message)).getText().toString() : "";
    }

    /** Taps OK on the latest alert and waits for the next one. */
    static void confirm() {
        // Remembers the alert being confirmed so the wait can tell when a different dialog has
        // replaced it.
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.tv_ohk).performClick();
        // Returns only once a newer dialog is the latest, so the next call to message() reads the
        // follow-up alert.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != alert);
    }
}
