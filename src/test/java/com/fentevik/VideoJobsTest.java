/*
 * Drives the entertainer video screens against the local backend. It covers a profile's paged grid
 * and the full-screen pager it opens, with likes, reports, next-page loading and the list handed
 * back to the grid. It also covers deleting one's own video, tipping with too few and then enough
 * coins, picking, trimming, compressing and uploading a video, and the image and web viewers.
 * Zero-filled files are described to Robolectric's media shadows so the app's metadata retriever
 * and extractor read a portrait or landscape video. Accounts and uploads come through helpers
 * shared with the discovery tests. Results go back to the calling screen by hand with
 * receiveResult, as Android would deliver them.
 */
package com.fentevik;

import static com.fentevik.DiscoveryJobsTest.confirm;
import static com.fentevik.DiscoveryJobsTest.entertainer;
import static com.fentevik.DiscoveryJobsTest.message;
import static com.fentevik.DiscoveryJobsTest.multipart;
import static com.fentevik.DiscoveryJobsTest.opened;
import static com.fentevik.DiscoveryJobsTest.profileIntent;
import static com.fentevik.DiscoveryJobsTest.shown;
import static com.fentevik.DiscoveryJobsTest.upload;
import static com.fentevik.Jobs.id;
import static com.fentevik.Jobs.idle;
import static com.fentevik.Jobs.texts;
import static com.fentevik.Jobs.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentevik.activity.CoinPurchaseActivity;
import com.fentevik.activity.ImageViewActivity;
import com.fentevik.activity.OtherProfileActivity;
import com.fentevik.activity.PlayEntertainersVideoActivity;
import com.fentevik.activity.SettingActivity;
import com.fentevik.activity.UploadVideoActivity;
import com.fentevik.activity.VideoTrimActivity;
import com.fentevik.activity.WebViewActivity;
import com.fentevik.database.MyPref;
import com.fentevik.dialog.PickVideoDialog;
import com.fentevik.dialog.ReportDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.AppConfigDataModel;
import com.fentevik.model.VideoDataModel;
import com.fentevik.mvp.entertainer.EntertainerPresenter;
import com.fentevik.tips.TipBottomSheetFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** On a phone-sized screen (Robolectric's default is smaller), so the profile grids show rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoJobsTest {

    @Before
    public void setUp() {
        // Each test needs the backend running, the app pointed at it and the manifest's content
        // providers created.
        Jobs.start();
    }

    @Test
    public void pagerFromAProfileLikesReportsLoadsTheNextPageAndGoesBackWithTheList() {
        JsonObject ola = entertainer("Ola");
        // 41 videos give two full pages of 20 and a last page of one, matching the counts 20, 40
        // and 41 checked below.
        for (int i = 0; i < 41; i++) upload(ola);
        JsonObject fan = Jobs.newUser("Fan");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class, profileIntent(fan, ola)).setup().get();
        RecyclerView grid = profile.findViewById(R.id.rv_list);
        // The count alone is not enough: a first row must be laid out before the grid can be
        // scrolled or tapped.
        Jobs.waitFor(() -> grid.getAdapter().getItemCount() == 20 && grid.findViewHolderForAdapterPosition(0) != null);
        // Scrolling to the last row of the first page makes the grid ask for the next one. Two
        // seconds of looper time let the smooth scroll finish.
        grid.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Jobs.waitFor(() -> grid.getAdapter().getItemCount() == 40);
        grid.scrollToPosition(0);
        Jobs.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first video starts the player for a result, so the result can later be
        // handed back to the grid.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ShadowActivity.IntentForResult play = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(id(ola), play.intent.getStringExtra(IntentEnums.USER_ID.NAME));
        PlayEntertainersVideoActivity pager = Robolectric.buildActivity(PlayEntertainersVideoActivity.class, play.intent).setup().get();
        RecyclerView pages = pages(pager);
        // The like goes to the backend; the count shows "1" only once that request has returned.
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).performClick();
        Jobs.waitFor(() -> ((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_count)).getText().toString().equals("1"));
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_report).performClick();
        // In the report dialog this row leads to a confirmation. Confirming it brings the success
        // message.
        shown(pager, ReportDialog.class).findViewById(R.id.tv_followUnFollow).performClick();
        assertEquals("Are you sure you want to report this video?", message());
        confirm();
        assertEquals("Reported successfully. We will review it.", message());

        // near the end the pager asks for the owner's next page (34), once while it is on its way
        ((ViewPager2) pager.findViewById(R.id.vp_video)).setCurrentItem(37, false);
        ((ViewPager2) pager.findViewById(R.id.vp_video)).setCurrentItem(38, false);
        // Two quick page changes near the end must lead to a single request for the owner's next
        // page.
        Jobs.waitFor(() -> pages.getAdapter().getItemCount() >= 41 && pages.findViewHolderForAdapterPosition(38) != null);
        // The always-true wait returns only when no REST call is running. A duplicate page request
        // would have landed by now and raised the count above 41.
        Jobs.waitFor(() -> true);
        assertEquals(41, pages.getAdapter().getItemCount());
        // Tapping the profile detail of a page finishes the pager with its current list as the
        // result.
        pages.findViewHolderForAdapterPosition(38).itemView.findViewById(R.id.ll_profile_detail).performClick();
        assertTrue(pager.isFinishing());
        // The pager's result code and intent are handed to the profile as Android would on return.
        shadowOf(profile).receiveResult(play.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        Jobs.waitFor(() -> grid.getAdapter().getItemCount() == 41 && grid.findViewHolderForAdapterPosition(0) != null);
        // texts puts "|" after each shown text. The first tile ending in "|1|" means it shows the
        // like made in the pager.
        assertTrue(texts(grid.findViewHolderForAdapterPosition(0).itemView).endsWith("|1|"));
        // past the last page the grid keeps its videos and shows no "no videos" message
        grid.smoothScrollToPosition(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh indicator stopping means the request past the last page has come back.
        Jobs.waitFor(() -> !((SwipyRefreshLayout) profile.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals(41, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void ownVideoIsDeletedFromThePagerAndDeletingTheLastOneClosesIt() {
        JsonObject kim = entertainer("Kim");
        upload(kim);
        Jobs.logIn(RuntimeEnvironment.getApplication(), kim);
        PlayEntertainersVideoActivity pager = Robolectric.buildActivity(PlayEntertainersVideoActivity.class, pagerIntent(kim, kim)).setup().get();
        // On a video of one's own, the report button opens a dialog that offers deletion.
        pages(pager).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_report).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Jobs.waitFor(pager::isFinishing);
        // Deleting the only video finishes the pager with an empty VIDEO_LIST result.
        assertTrue(((List<?>) shadowOf(pager).getResultIntent().getSerializableExtra(IntentEnums.VIDEO_LIST.NAME)).isEmpty());
        // The backend agrees: the owner's list now answers "No videos found".
        assertEquals("No videos found", Jobs.post("user/userVideoList", token(kim), "offset", "0").get("response_msg").getAsString());
    }

    @Test
    public void tipWithTooFewCoinsIsRefusedAddCoinsOpensThePurchaseAndWithCoinsItPaysTheUploader() {
        JsonObject eve = entertainer("Eve");
        upload(eve);
        JsonObject fan = Jobs.newUser("Fan");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        // the emoji tips as Home stores them from app/config (42); the server has no picture for the first (404)
        JsonObject config = Jobs.post("app/config", null);
        JsonObject first = config.getAsJsonObject("config").getAsJsonArray("emoji").get(0).getAsJsonObject();
        // Inserting "0" before the extension points the first emoji at a file the server does not
        // have.
        first.addProperty("url", first.get("url").getAsString().replace(".svg", "0.svg"));
        // The edited config is stored as Home stores app/config, so the tip sheet reads these
        // emoji.
        new MyPref(RuntimeEnvironment.getApplication()).setAppConfig(new Gson().fromJson(config, AppConfigDataModel.class));
        PlayEntertainersVideoActivity pager = Robolectric.buildActivity(PlayEntertainersVideoActivity.class, pagerIntent(fan, eve)).setup().get();
        pager.findViewById(R.id.tipLauncher).performClick();
        View tips = shown(pager, TipBottomSheetFragment.class);
        RecyclerView emoji = tips.findViewById(R.id.tipsList);
        Jobs.waitFor(() -> emoji.findViewHolderForAdapterPosition(0) != null);
        ImageView missing = (ImageView) ((ViewGroup) emoji.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // When the picture cannot load, the tile shows the ph drawable instead.
        Jobs.waitFor(() -> missing.getDrawable() != null && shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.ph);
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The fan has no coins yet, so the first tip is refused with a message.
        Jobs.waitFor(() -> message().equals("You do not have enough coins"));
        tips.findViewById(R.id.addCoins).performClick();
        opened(pager, CoinPurchaseActivity.class);

        // With 40 coins the tip goes through. The sheet then shows 35, so the tip costs 5, and the
        // uploader's wallet reads "5".
        Jobs.backend().addCoins(id(fan), 40);
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        Jobs.waitFor(() -> ((TextView) tips.findViewById(R.id.totalCoin)).getText().toString().equals("35"));
        assertEquals("Successful", message());
        assertEquals("5", Jobs.post("user/wallet", token(eve)).get("coins").getAsString());
    }

    @Test
    public void uploadPicksAPortraitVideoTrimsCompressesAndUploadsItWithAThumbnail() throws IOException {
        JsonObject kai = entertainer("Kai");
        Jobs.logIn(RuntimeEnvironment.getApplication(), kai);
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        // A 360 x 640 portrait video is accepted and starts the trim screen with the presenter's
        // trim request code.
        ShadowActivity.IntentForResult trimStart = pick(upload, video("picked.mp4", 360, 640));
        assertEquals(EntertainerPresenter.TRIM_VIDEO_REQUEST, trimStart.requestCode);
        VideoTrimActivity trim = Robolectric.buildActivity(VideoTrimActivity.class, trimStart.intent).setup().get();
        // The range covers the whole 4000 ms described for the file, shown as "00:00 - 00:04".
        assertEquals("00:00 - 00:04", ((TextView) trim.findViewById(R.id.tv_range)).getText().toString());
        trim.findViewById(R.id.tv_done).performClick();
        Jobs.waitFor(trim::isFinishing);
        // The trimmed copy is a new file the media shadows do not know, so it is described and
        // given a track before the upload screen reads it.
        File trimmed = new File(shadowOf(trim).getResultIntent().getStringExtra(IntentEnums.VIDEO_PATH.NAME));
        describe(trimmed, 360, 640);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(trimmed.getPath()), MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 360, 640), new byte[16 * 1024]);
        shadowOf(upload).receiveResult(trimStart.intent, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_video_thumb).getVisibility());

        upload.findViewById(R.id.tv_upload_video).performClick();
        // The compressed copy appears in the cache only while the upload runs. It is described
        // inside the wait loop as soon as it exists, so the thumbnail can be read from it.
        Jobs.waitFor(() -> {
            // the compressed copy as the device's media framework reads it, for its thumbnail
            for (File f : upload.getCacheDir().listFiles((dir, name) -> name.startsWith("compressed_"))) describe(f, 360, 640);
            return message().equals("Video uploaded successfully");
        });
        // The backend's first video gets a .jpg thumbnail only after the upload sent one.
        Jobs.waitFor(() -> Jobs.post("user/userVideoList", token(kai), "offset", "0").getAsJsonArray("videos").get(0).getAsJsonObject().get("thumbnail").getAsString().endsWith(".jpg"));
        // OK on the success alert finishes the upload screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk).performClick();
        assertTrue(upload.isFinishing());
    }

    @Test
    public void uploadRefusesWhenNothingIsPickedAndWhenThePickedVideoIsLandscape() throws IOException {
        Jobs.logIn(RuntimeEnvironment.getApplication(), entertainer("Kai"));
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        // Uploading with nothing picked is refused before any request is made.
        upload.findViewById(R.id.tv_upload_video).performClick();
        assertEquals("Please select a video to upload", message());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk).performClick();
        idle();
        // storage refused once: the gallery explains why, and OK asks for the permission again
        shadowOf(upload.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        upload.findViewById(R.id.ll_select_video).performClick();
        shown(upload, PickVideoDialog.class).findViewById(R.id.tv_gallery).performClick();
        assertEquals(upload.getString(R.string.permission_read_storage_rationale), message());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ohk).performClick();
        idle();
        // OK on the rationale asks for the storage permission again, under the dialog's request
        // code.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PickVideoDialog.REQUEST_STORAGE_READ_ACCESS_PERMISSION, shadowOf(upload).getNextStartedActivityForResult().requestCode);
        // A 640 x 360 landscape video starts no trim screen, so pick returns null and the app
        // refuses it with a message.
        assertNull(pick(upload, video("wide.mp4", 640, 360)));
        assertEquals("Please select a portrait video", message());
    }

    @Test
    public void profilePictureOpensInTheImageViewerAndAboutUsAsAWebPage() {
        JsonObject ann = entertainer("Ann");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 x 40 PNG is uploaded as the profile picture, so the viewer has a real image to
        // decode.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        multipart(ann, "user/update_profile", "profile_pic", "me.png", png.toByteArray());
        JsonObject fan = Jobs.newUser("Fan");
        Jobs.logIn(RuntimeEnvironment.getApplication(), fan);
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class, profileIntent(fan, ann)).setup().get();
        profile.findViewById(R.id.rl_image).performClick();
        Intent image = opened(profile, ImageViewActivity.class);
        assertTrue(image.getStringExtra(IntentEnums.IMAGE.NAME).endsWith("me.png"));
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, image).setup().get();
        // The picture view has no id of its own and is found as the first child of the close
        // button's parent.
        ImageView picture = (ImageView) ((ViewGroup) viewer.findViewById(R.id.iv_close).getParent()).getChildAt(0);
        // The image loads asynchronously; a BitmapDrawable means the uploaded PNG was decoded.
        Jobs.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_about_us).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened(settings, WebViewActivity.class)).setup().get();
        assertEquals("About Us", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The web view is likewise found by position, as the second child of the toolbar's parent.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        assertEquals("https://app-backend.example/v2/cms/about-us", shadowOf(web).getLastLoadedUrl());
    }

    /** The player as a profile's grid opens it: the owner's videos as the viewer sees them, from the first. */
    private static Intent pagerIntent(JsonObject viewer, JsonObject owner) {
        // The list is fetched as the viewer sees it, so per-viewer fields match what the profile
        // grid would pass on.
        JsonArray videos = Jobs.post("user/userVideoList", token(viewer), "userId", id(owner), "offset", "0").getAsJsonArray("videos");
        ArrayList<VideoDataModel> list = new Gson().fromJson(videos, new TypeToken<ArrayList<VideoDataModel>>() { }.getType());
        // The pager starts at position 0. The owner's id is what it later asks the next page for.
        return new Intent(RuntimeEnvironment.getApplication(), PlayEntertainersVideoActivity.class).putExtra(IntentEnums.VIDEO_LIST.NAME, list)
                .putExtra(IntentEnums.VIDEO_POS.NAME, 0).putExtra(IntentEnums.USER_ID.NAME, id(owner));
    }

    /** The pager's pages, once the first is shown. */
    private static RecyclerView pages(PlayEntertainersVideoActivity pager) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which gives
        // access to each page's views.
        RecyclerView pages = (RecyclerView) ((ViewPager2) pager.findViewById(R.id.vp_video)).getChildAt(0);
        Jobs.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        return pages;
    }

    /** Picks the file from the gallery through the upload screen's picker; the trim screen it starts, if any. */
    private static ShadowActivity.IntentForResult pick(UploadVideoActivity upload, File file) {
        // With the permission already granted, the gallery choice goes straight to the chooser
        // without a rationale.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        upload.findViewById(R.id.ll_select_video).performClick();
        shown(upload, PickVideoDialog.class).findViewById(R.id.tv_gallery).performClick();
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // The chooser is answered with the file's URI, as a gallery app would return it.
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // The activity the upload screen starts next, which is null when it refuses the video.
        return shadowOf(upload).getNextStartedActivityForResult();
    }

    /** A recorded video file with its one video track. */
    private static File video(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // 64 KiB of zeros stand for the video bytes; what the app reads about it comes from the
        // shadows.
        Files.write(file.toPath(), new byte[64 * 1024]);
        describe(file, width, height);
        // One AVC track of the given size with a 16 KiB sample, so extraction and compression find
        // a video track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height), new byte[16 * 1024]);
        return file;
    }

    /** What a device's media framework reads from a 4 s video: length, frame size and frames (start, middle). */
    private static void describe(File file, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The same facts are registered both by path and by file URI, so the app finds them
        // whichever way it opens the file.
        for (DataSource source : List.of(DataSource.toDataSource(file.getPath()), DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)))) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            ShadowMediaMetadataRetriever.addFrame(source, 1, frame);
            // Frame times are in microseconds: 1 is the start and 2,000,000 is the middle of the
            // 4000 ms video.
            ShadowMediaMetadataRetriever.addFrame(source, 2_000_000, frame);
        }
    }
}
