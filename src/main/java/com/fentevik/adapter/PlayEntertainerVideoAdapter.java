/*
 * Shows full-screen video rows that share one SimpleExoPlayer, which only the row at index pos
 * plays. Binding the pos row runs playCurrentPosVideo, which either resumes the existing player
 * or, for a new row, releases it and builds a fresh one seeked to the position saved in that row's
 * VideoDataModel; every other bound row detaches its view from the player. setPos saves the
 * playing row's position before moving pos, so switching away and back resumes where playback
 * stopped. pausePlayVideo and releseExoPlayer let the host pause or free the player, and row icons
 * report actions with the codes declared at the top.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.databinding.RowPlayEntertainerVideoBinding;
import com.fentevik.model.VideoDataModel;
import com.fentevik.utils.CacheDataSourceFactory;
import com.fentevik.utils.NumberFormatterUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.ViewUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public class PlayEntertainerVideoAdapter extends RecyclerView.Adapter<PlayEntertainerVideoAdapter.PlayEntertainerVideoHolder> {

    /**
     * Action codes sent as the first argument of listener.onClick; each row icon sends one of them
     * with the row's position and item.
     */
    public static final int BACK_PRESS = 1;

    public static final int LIKE = 2;

    public static final int PROFILE = 3;

    public static final int REPORT = 4;

    public static final int DELETE = 5;

    private Context context;

    private List<VideoDataModel> videoList;

    /**
     * pos is the row that should play; oldPos is the row the current player was built for, or -1
     * when none, which makes the next bind of pos build a new player.
     */
    private int pos, oldPos = -1;

    private RecyclerViewClickListener listener;

    /**
     * One player for the whole adapter, created in initializePlayer and attached to whichever view
     * shows the pos row.
     */
    private SimpleExoPlayer exoPlayer;

    public PlayEntertainerVideoAdapter(Context context, List<VideoDataModel> videoList, int pos, RecyclerViewClickListener listener) {
        this.context = context;
        this.videoList = videoList;
        this.listener = listener;
        this.pos = pos;
    }

    @Override
    public PlayEntertainerVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayEntertainerVideoHolder(LayoutInflater.from(context).inflate(R.layout.row_play_entertainer_video, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayEntertainerVideoHolder holder, int position) {
        if (pos == position) {
            playCurrentPosVideo(holder);
        } else {
            // A recycled view that showed the playing row lets go of the player.
            holder.binding.playerView.setPlayer(null);
        }

        holder.binding.setVideo(videoList.get(position));
        // The like count text is set here from NumberFormatterUtils rather than taken from the
        // binding.
        holder.binding.tvLikeCount.setText(NumberFormatterUtils.format(videoList.get(position).getLikesCount()));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class PlayEntertainerVideoHolder extends RecyclerView.ViewHolder {

        private RowPlayEntertainerVideoBinding binding;

        public PlayEntertainerVideoHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            binding.ivBack.setOnClickListener(v -> listener.onClick(BACK_PRESS, getAdapterPosition(), videoList.get(getAdapterPosition())));

            binding.ivLike.setOnClickListener(v -> {
                ViewUtils.disableMultiClick(binding.ivLike);
                listener.onClick(LIKE, getAdapterPosition(), videoList.get(getAdapterPosition()));
            });

            binding.llProfileDetail.setOnClickListener(v -> listener.onClick(PROFILE, getAdapterPosition(), videoList.get(getAdapterPosition()).getUserModel()));

            // DELETE is sent when the video's owner id equals the id of the UserModel in the app's
            // preferences, REPORT otherwise; the comparison is case-sensitive.
            binding.ivReport.setOnClickListener(v -> listener.onClick(videoList.get(getAdapterPosition()).getUserModel().getId().equals(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getId()) ? DELETE : REPORT, getAdapterPosition(), videoList.get(getAdapterPosition())));
        }
    }

    /**
     * Example: with row 2 playing at 15000 ms, setPos(3) stores 15000 as row 2's current time,
     * sets pos to 3 and rebinds; row 3 differs from oldPos 2, so a new player starts at row 3's
     * saved time, and a later setPos(2) resumes row 2 at 15000. No position is saved while oldPos
     * is -1.
     */
    public void setPos(int pos) {
        if (oldPos >= 0)
            videoList.get(oldPos).setCurrentTime(exoPlayer.getCurrentPosition());
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * Forgets which row the player belongs to, so the next bind of pos builds a new player even
     * for the same row, and setPos skips saving a position until then.
     */
    public void setOldPos() {
        this.oldPos = -1;
    }

    private void initializePlayer(PlayEntertainerVideoHolder holder) {
        releseExoPlayer();
        // Any previous player was released just above, so only one exists at a time.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultLoadControl());
        holder.binding.playerView.setPlayer(exoPlayer);
        // playWhenReady is set before prepare, so playback starts as soon as enough is buffered
        // without a further call.
        exoPlayer.setPlayWhenReady(true);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoList.get(holder.getAdapterPosition()).getVideo()));
        // prepare resets the position to the start, so the seek to the saved time has to come
        // after it.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.seekTo(videoList.get(holder.getAdapterPosition()).getCurrentTime());
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Only shows the spinner; onPlayerStateChanged hides it again once the state is
                // neither buffering nor ended.
                if (isLoading) {
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_ENDED) {
                    // Ending seeks to 0 and plays again, so each video loops until its player is
                    // released.
                    exoPlayer.seekTo(0);
                    exoPlayer.setPlayWhenReady(true);
                } else {
                    holder.binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Builds the source from the URI through ExtractorMediaSource, reading the data via
        // CacheDataSourceFactory.
        return new ExtractorMediaSource.Factory(new CacheDataSourceFactory(context, Long.MAX_VALUE, Long.MAX_VALUE)).createMediaSource(uri);
    }

    private void playCurrentPosVideo(PlayEntertainerVideoHolder holder) {
        // When the same row is bound again, the existing player just resumes, keeping its buffer
        // and position, instead of being rebuilt; it moves to this row's view, which may be
        // another recycled view.
        if (holder.getAdapterPosition() != oldPos) {
            initializePlayer(holder);
        } else {
            if (exoPlayer != null) {
                holder.binding.playerView.setPlayer(exoPlayer);
                exoPlayer.setPlayWhenReady(true);
            }
        }
        // Recorded after either branch, so the next bind of this same row takes the resume path.
        oldPos = holder.getAdapterPosition();
    }

    /**
     * Called by initializePlayer before each new player is built; does nothing when no player
     * exists yet.
     */
    public void releseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop();
            exoPlayer.release();
        }
    }

    /**
     * true resumes and false pauses the shared player; nothing happens before the first player
     * exists.
     */
    public void pausePlayVideo(boolean state) {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(state);
        }
    }
}
