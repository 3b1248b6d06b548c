/*
 * Lets the user pick a start and end time in a picked video and saves that part as a new file.
 * onCreate leaves at once with RESULT_CANCELED when the path is missing or names no file;
 * otherwise it sizes a two-thumb slider to the video's length in milliseconds and plays the video
 * in a VideoView. While the activity is resumed, rangeLoop sends playback back to the start thumb
 * whenever it passes the end thumb. Done hands the range to a worker thread that copies it into
 * the cache folder, then returns to the UI thread to finish or to re-enable the screen.
 */
package com.fentevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fentevik.R;
import com.fentevik.databinding.ActivityVideoTrimBinding;
import com.fentevik.dialog.PickVideoDialog;
import com.fentevik.enums.IntentEnums;
import com.fentevik.utils.StringUtils;
import com.fentevik.videoTrimmer.LightVideoCompression;
import com.fentevik.videoTrimmer.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Plays the picked video (EXTRA_VIDEO_PATH) and lets the user keep a start-end range of it.
 * Done copies that range into the cache folder and returns its path under
 * IntentEnums.VIDEO_PATH with RESULT_OK; back returns RESULT_CANCELED.
 */
public class VideoTrimActivity extends BaseActivity {

    private ActivityVideoTrimBinding binding;
    private String videoPath;
    /**
     * Bound to the main looper, so rangeLoop runs on the UI thread, where the VideoView and the
     * slider may be read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Plays the kept range in a loop: back to its start once playback passes its end.
     */
    private final Runnable rangeLoop = new Runnable() {
        @Override
        public void run() {
            // Checked only while playing, so a video paused by trim is not moved. With a 200 ms
            // period, playback can run up to about 200 ms past the end before it jumps back.
            if (binding.videoView.isPlaying() && binding.videoView.getCurrentPosition() >= getEndMs()) {
                binding.videoView.seekTo((int) getStartMs());
            }
            // Re-posts itself without end; only the removeCallbacks calls in onPause and onDestroy
            // stop it.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_trim);
        binding.toolbar.tvTitle.setText(R.string.video_trim_title);
        binding.toolbar.ivBack.setOnClickListener(v -> onBackPressed());

        videoPath = getIntent().getStringExtra(PickVideoDialog.EXTRA_VIDEO_PATH);
        // A null or empty extra, or a path to a file that does not exist, cancels the screen; the
        // return keeps the rest of setup from running on a finishing activity.
        if (!StringUtils.isNotEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The duration is taken in milliseconds; a missing, zero or negative extra falls back to
        // reading the length from the file itself.
        long duration = getIntent().getLongExtra(PickVideoDialog.VIDEO_TOTAL_DURATION, 0);
        if (duration <= 0) {
            duration = FileUtils.getMediaDuration(this, Uri.fromFile(new File(videoPath)));
        }

        // Keeps the upper bound above the lower bound of 0 when the length is unknown: a duration
        // of 0 gives a slider from 0 to 1 ms.
        float end = Math.max(duration, 1);
        binding.rsTrim.setValueFrom(0);
        binding.rsTrim.setValueTo(end);
        // One thumb at each end, so by default the whole video is kept.
        binding.rsTrim.setValues(0f, end);
        binding.rsTrim.setLabelFormatter(value -> formatTime((long) value));
        binding.rsTrim.addOnChangeListener((slider, value, fromUser) -> {
            showRange();
            // Shows the frame under the thumb being dragged.
            if (fromUser) binding.videoView.seekTo((int) value);
        });
        // Fills the range text once by hand, because setValues ran before the change listener was
        // added.
        showRange();

        binding.videoView.setVideoPath(videoPath);
        binding.videoView.setOnPreparedListener(mp -> {
            // Playback begins at the kept start, not at 0.
            binding.videoView.seekTo((int) getStartMs());
            binding.videoView.start();
        });
        binding.videoView.setOnCompletionListener(mp -> {
            // Reached when the end thumb is at the very end of the video, where rangeLoop may not
            // catch it first; playback loops back to the start thumb.
            binding.videoView.seekTo((int) getStartMs());
            binding.videoView.start();
        });
        // Returning true marks the error as handled, so the VideoView shows no error dialog and
        // does not call the completion listener.
        binding.videoView.setOnErrorListener((mp, what, extra) -> true);

        binding.tvDone.setOnClickListener(v -> trim());
    }

    private long getStartMs() {
        List<Float> values = binding.rsTrim.getValues();
        // The first slider value is the start thumb. Floats are cut to whole milliseconds, and an
        // empty value list gives 0.
        return values.isEmpty() ? 0 : (long) (float) values.get(0);
    }

    private long getEndMs() {
        List<Float> values = binding.rsTrim.getValues();
        // The last slider value is the end thumb, with the same cut to whole milliseconds and 0
        // when empty.
        return values.isEmpty() ? 0 : (long) (float) values.get(values.size() - 1);
    }

    private void showRange() {
        binding.tvRange.setText(getString(R.string.video_trim_range, formatTime(getStartMs()), formatTime(getEndMs())));
    }

    /**
     * For example 75000 ms gives "01:15".
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes do not wrap into hours: 3725000 ms gives 3725 s and shows "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Copies the kept range off the main thread; it starts at the key frame at or before the
     * chosen start.
     */
    private void trim() {
        // Read on the UI thread before the worker starts, so the copy uses the range as it stood
        // when Done was tapped.
        final long startMs = getStartMs();
        final long endMs = getEndMs();
        binding.videoView.pause();
        // Turning off Done and showing progress stops a second tap from starting a second copy
        // while one runs.
        binding.tvDone.setEnabled(false);
        binding.progress.setVisibility(View.VISIBLE);
        // A timestamp in the name gives each trim its own file in the cache folder.
        final File dest = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            boolean success;
            try {
                // Milliseconds become microseconds here: a start of 1500 ms is passed as 1500000.
                LightVideoCompression.copySamples(videoPath, dest.getPath(), startMs * 1000, endMs * 1000);
                success = true;
            } catch (Exception | LinkageError e) {
                // A failed copy can leave part of a file behind, so it is removed before the error
                // is reported.
                dest.delete();
                success = false;
            }
            // Copied into a final local so the UI-thread lambda can capture it.
            final boolean trimmed = success;
            runOnUiThread(() -> {
                // If the activity is already finishing, for example after back was pressed during
                // the copy, the result is dropped.
                if (isFinishing()) return;
                if (trimmed) {
                    Intent data = new Intent();
                    data.putExtra(IntentEnums.VIDEO_PATH.NAME, dest.getPath());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // On failure the screen is restored so the user can try again.
                    binding.progress.setVisibility(View.GONE);
                    binding.tvDone.setEnabled(true);
                    Toast.makeText(VideoTrimActivity.this, R.string.video_trim_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }, "VideoTrim").start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(rangeLoop);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the range loop and pauses the video while the screen is not in front; onResume
        // posts the loop again.
        handler.removeCallbacks(rangeLoop);
        if (binding != null) binding.videoView.pause();
    }

    @Override
    public void onBackPressed() {
        // Sets an explicit cancel result before the usual back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(rangeLoop);
        // Clears the loop again and stops playback, so the VideoView's player is released with the
        // activity.
        if (binding != null) binding.videoView.stopPlayback();
    }
}
