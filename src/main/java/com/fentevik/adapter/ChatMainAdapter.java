/*
 * Backs a chat screen's list by turning each Message into one of seven row layouts: a header, or a
 * text, image or audio row, split by whether the logged-in user sent the message. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * and wires taps to the listener with an action code. The codes are 1 for an image row tap, 2 for
 * an image's options icon and 3 for an audio row's options icon. All audio rows share one
 * ExoPlayer, while oldPos and each Message's played flag record which row is playing. A Handler
 * runnable refreshes the playing row's seekbar and time once a second, and releaseExoPlayer stops
 * that ticker and frees the player.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.RowAudioReceiverBinding;
import com.fentevik.databinding.RowAudioSenderBinding;
import com.fentevik.databinding.RowChatHeaderBinding;
import com.fentevik.databinding.RowChatReceiverBinding;
import com.fentevik.databinding.RowChatSenderBinding;
import com.fentevik.databinding.RowImageReceiverBinding;
import com.fentevik.databinding.RowImageSenderBinding;
import com.fentevik.model.chatresponse.Message;
import com.fentevik.retrofit.RequestParam;
import com.fentevik.utils.MediaUtils;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they run
     * from 1 to 7, and only HEADER is public.
     */
    private static final int SENDER_MESSAGE = 2;
    private static final int RECEIVER_MESSAGE = 3;
    private static final int SENDER_IMAGE = 4;
    private static final int RECEIVER_IMAGE = 5;
    private static final int SENDER_AUDIO = 6;
    private static final int RECEIVER_AUDIO = 7;
    public static final int HEADER = 1;
    private Context context;
    /**
     * The list is kept by reference, so the played flags set here are written into the caller's
     * own Message objects.
     */
    private List<Message> messageList;
    private RecyclerViewClickListener listener;
    /**
     * The one player shared by all audio rows. It stays null until the first audio tap; after
     * that, initExoPlayer replaces it and releaseExoPlayer frees it.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Handler and runnable together form the progress ticker made in updateProgressBar. Both stay
     * null until the player first reaches the ready state, which is why every removal checks them
     * first.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Position of the audio row last started, or -1 when none is current. A play tap uses it to
     * choose between resuming the existing player and building a new one, and to find the row that
     * must be reset.
     */
    private int oldPos = -1;

    public ChatMainAdapter(Context context, List<Message> messageList, RecyclerViewClickListener listener) {
        this.context = context;
        this.messageList = messageList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout for the code from getItemViewType; any code outside 1 to 7 falls
        // back to the image-sender row.
        if (viewType == HEADER)
            return new ChatMainHeaderHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_header, parent, false));
        else if (viewType == SENDER_MESSAGE)
            return new ChatMainSenderHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_sender, parent, false));
        else if (viewType == RECEIVER_MESSAGE)
            return new ChatMainReceiverHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_receiver, parent, false));
        else if (viewType == SENDER_IMAGE)
            return new ChatMainSenderImageHolder(LayoutInflater.from(context).inflate(R.layout.row_image_sender, parent, false));
        else if (viewType == RECEIVER_IMAGE)
            return new ChatMainReceiverImageHolder(LayoutInflater.from(context).inflate(R.layout.row_image_receiver, parent, false));
        else if (viewType == SENDER_AUDIO)
            return new ChatMainSenderAudioHolder(LayoutInflater.from(context).inflate(R.layout.row_audio_sender, parent, false));
        else if (viewType == RECEIVER_AUDIO)
            return new ChatMainReceiverAudioHolder(LayoutInflater.from(context).inflate(R.layout.row_audio_receiver, parent, false));
        else
            return new ChatMainSenderImageHolder(LayoutInflater.from(context).inflate(R.layout.row_image_sender, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The checks are separate ifs, but each holder class is distinct, so at most one block
        // runs. Rows read their message by getAdapterPosition rather than by the position
        // argument.
        if (holder instanceof ChatMainHeaderHolder) {
            ChatMainHeaderHolder header = (ChatMainHeaderHolder) holder;
            header.binding.setMessage(messageList.get(header.getAdapterPosition()));
        }
        if (holder instanceof ChatMainSenderHolder) {
            ChatMainSenderHolder sender = (ChatMainSenderHolder) holder;
            sender.binding.setMessage(messageList.get(sender.getAdapterPosition()));
        }
        if (holder instanceof ChatMainReceiverHolder) {
            ChatMainReceiverHolder receiver = (ChatMainReceiverHolder) holder;
            receiver.binding.setMessage(messageList.get(receiver.getAdapterPosition()));
        }
        if (holder instanceof ChatMainReceiverImageHolder) {
            ChatMainReceiverImageHolder receiver = (ChatMainReceiverImageHolder) holder;
            receiver.binding.setMessage(messageList.get(receiver.getAdapterPosition()));
            // Listeners read the position again at tap time, so they report the row's current
            // index and message rather than those it had at bind time.
            receiver.itemView.setOnClickListener(view -> listener.onClick(1, receiver.getAdapterPosition(), messageList.get(receiver.getAdapterPosition())));
            receiver.binding.ivOptions.setOnClickListener(view -> listener.onClick(2, receiver.getAdapterPosition(), messageList.get(receiver.getAdapterPosition())));
        }
        // Same bind and tap wiring as the receiver image row, on the sender binding.
        if (holder instanceof ChatMainSenderImageHolder) {
            ChatMainSenderImageHolder sender = (ChatMainSenderImageHolder) holder;
            sender.binding.setMessage(messageList.get(sender.getAdapterPosition()));
            sender.itemView.setOnClickListener(view -> listener.onClick(1, sender.getAdapterPosition(), messageList.get(sender.getAdapterPosition())));
            sender.binding.ivOptions.setOnClickListener(view -> listener.onClick(2, sender.getAdapterPosition(), messageList.get(sender.getAdapterPosition())));
        }
        if (holder instanceof ChatMainSenderAudioHolder) {
            ChatMainSenderAudioHolder sender = (ChatMainSenderAudioHolder) holder;
            sender.binding.setMessage(messageList.get(sender.getAdapterPosition()));

            // Rebinding follows the played flag. An unplayed row is reset to zero progress, a play
            // icon and a hidden time, while a playing row only swaps in the pause icon and keeps
            // its seekbar and time.
            if (!messageList.get(sender.getAdapterPosition()).isPlayed()) {
                sender.binding.seekbar.setProgress(0);
                sender.binding.ivPlay.setImageResource(R.drawable.play);
                sender.binding.tvTime.setVisibility(View.GONE);
            } else
                sender.binding.ivPlay.setImageResource(R.drawable.pause_black);

            sender.binding.ivOptions.setOnClickListener(view -> listener.onClick(3, sender.getAdapterPosition(), messageList.get(sender.getAdapterPosition())));

            sender.binding.ivPlay.setOnClickListener(view -> {
                // The player is paused here, not released, so a later tap on the same row resumes
                // from the same spot through the else-if below, because oldPos still points to
                // this row.
                if (messageList.get(sender.getAdapterPosition()).isPlayed()) {
                    simpleExoPlayer.setPlayWhenReady(false);
                    messageList.get(sender.getAdapterPosition()).setPlayed(false);
                    sender.binding.ivPlay.setImageResource(R.drawable.play);
                    // MediaUtils.muteAudioFocus is called with false on pause and at the end of
                    // playback, and with true once the player is ready.
                    MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
                } else {
                    sender.binding.ivPlay.setImageResource(R.drawable.pause_black);
                    //reset the previously playing item
                    if (sender.getAdapterPosition() != oldPos && oldPos >= 0) {
                        messageList.get(oldPos).setPlayed(false);
                        notifyItemChanged(oldPos);
                    }
                    //start a new player or resume the current one
                    if (sender.getAdapterPosition() != oldPos) {
                        sender.binding.tvTime.setVisibility(View.VISIBLE);
                        initExoPlayer(sender.getAdapterPosition(), sender.binding.tvTime, sender.binding.seekbar);
                    } else if (simpleExoPlayer != null)
                        simpleExoPlayer.setPlayWhenReady(true);

                    // Set after the player calls, so that the flag and oldPos describe the row now
                    // playing.
                    messageList.get(sender.getAdapterPosition()).setPlayed(true);
                    oldPos = sender.getAdapterPosition();
                }
            });

            sender.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (simpleExoPlayer != null) {
                        int progress = seekBar.getProgress();
                        // Seekbar progress is read as a percent of the duration: progress 25 on an
                        // 80,000 ms clip seeks to 20,000 ms. The seek goes to the shared player,
                        // whichever audio row's bar was moved.
                        long seekPos = (long) ((float) progress / 100 * simpleExoPlayer.getDuration());
                        simpleExoPlayer.seekTo(seekPos);
                    }
                }
            });
        }
        // Same play, pause and seek logic as the sender audio row, wired to the receiver binding.
        if (holder instanceof ChatMainReceiverAudioHolder) {
            ChatMainReceiverAudioHolder receiver = (ChatMainReceiverAudioHolder) holder;
            receiver.binding.setMessage(messageList.get(receiver.getAdapterPosition()));

            if (!messageList.get(receiver.getAdapterPosition()).isPlayed()) {
                receiver.binding.seekbar.setProgress(0);
                receiver.binding.ivPlay.setImageResource(R.drawable.play);
                receiver.binding.tvTime.setVisibility(View.GONE);
            } else
                receiver.binding.ivPlay.setImageResource(R.drawable.pause_black);

            // Options on an audio row report action code 3, unlike the code 2 used by image rows.
            receiver.binding.ivOptions.setOnClickListener(view -> listener.onClick(3, receiver.getAdapterPosition(), messageList.get(receiver.getAdapterPosition())));

            receiver.binding.ivPlay.setOnClickListener(view -> {
                if (messageList.get(receiver.getAdapterPosition()).isPlayed()) {
                    simpleExoPlayer.setPlayWhenReady(false);
                    messageList.get(receiver.getAdapterPosition()).setPlayed(false);
                    receiver.binding.ivPlay.setImageResource(R.drawable.play);
                    MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
                } else {
                    receiver.binding.ivPlay.setImageResource(R.drawable.pause_black);
                    //reset the previously playing item
                    if (receiver.getAdapterPosition() != oldPos && oldPos >= 0) {
                        messageList.get(oldPos).setPlayed(false);
                        notifyItemChanged(oldPos);
                    }
                    //start a new player or resume the current one
                    if (receiver.getAdapterPosition() != oldPos) {
                        receiver.binding.tvTime.setVisibility(View.VISIBLE);
                        initExoPlayer(receiver.getAdapterPosition(), receiver.binding.tvTime, receiver.binding.seekbar);
                    } else if (simpleExoPlayer != null)
                        simpleExoPlayer.setPlayWhenReady(true);

                    messageList.get(receiver.getAdapterPosition()).setPlayed(true);
                    oldPos = receiver.getAdapterPosition();
                }
            });

            receiver.binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (simpleExoPlayer != null) {
                        int progress = seekBar.getProgress();
                        long seekPos = (long) ((float) progress / 100 * simpleExoPlayer.getDuration());
                        simpleExoPlayer.seekTo(seekPos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so header messages never reach getSender. Other messages
        // compare the logged-in user's id from MyPref with the sender id to choose sender or
        // receiver, and compare the type string with the Text, Image and Audio enum names. Any
        // other type is shown as a sender text row.
        if (messageList.get(position).getType().equals("header"))
            return HEADER;
        else if (new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Text.name()))
            return SENDER_MESSAGE;
        else if (!new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Text.name()))
            return RECEIVER_MESSAGE;
        else if (new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Image.name()))
            return SENDER_IMAGE;

        else if (!new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Image.name()))
            return RECEIVER_IMAGE;

        else if (new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Audio.name()))
            return SENDER_AUDIO;

        else if (!new MyPref(context).getUserModel().getId().equals(messageList.get(position).getSender().getId()) && messageList.get(position).getType().equals(RequestParam.CHAT.Audio.name()))
            return RECEIVER_AUDIO;
        else return SENDER_MESSAGE;
    }

    /**
     * Each holder binds its row through data binding, keeps the generated binding for
     * onBindViewHolder, and also runs ButterKnife on itself.
     */
    private class ChatMainHeaderHolder extends RecyclerView.ViewHolder {
        private RowChatHeaderBinding binding;

        public ChatMainHeaderHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ChatMainSenderHolder extends RecyclerView.ViewHolder {
        private RowChatSenderBinding binding;

        public ChatMainSenderHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            // Long-pressing the message text copies it through StringUtils.copyString; returning
            // false leaves the long press unconsumed.
            binding.tvMsg.setOnLongClickListener(v -> {
                StringUtils.copyString(context, binding.tvMsg.getText().toString());
                return false;
            });
        }
    }

    private class ChatMainReceiverHolder extends RecyclerView.ViewHolder {
        private RowChatReceiverBinding binding;

        public ChatMainReceiverHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            // Same copy-on-long-press as the sender text row.
            binding.tvMsg.setOnLongClickListener(v -> {
                StringUtils.copyString(context, binding.tvMsg.getText().toString());
                return false;
            });
        }
    }

    private class ChatMainSenderImageHolder extends RecyclerView.ViewHolder {
        private RowImageSenderBinding binding;

        public ChatMainSenderImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ChatMainReceiverImageHolder extends RecyclerView.ViewHolder {
        private RowImageReceiverBinding binding;

        public ChatMainReceiverImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ChatMainSenderAudioHolder extends RecyclerView.ViewHolder {
        private RowAudioSenderBinding binding;

        public ChatMainSenderAudioHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ChatMainReceiverAudioHolder extends RecyclerView.ViewHolder {
        private RowAudioReceiverBinding binding;

        public ChatMainReceiverAudioHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Releases the player before, if any, then builds a new player for the message at pos and
     * starts it from the message's file URI. The state listener drives the seekbar and time view
     * passed in, which belong to the holder tapped.
     */
    private void initExoPlayer(int pos, TextView textDuration, SeekBar seekBar) {
        // Releasing first keeps at most one player alive. It also stops the old ticker, which was
        // drawing on another row's views.
        releaseExoPlayer();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object o, int i) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int playerState) {
                // Buffering stops the ticker so the bar does not move while loading; reaching the
                // ready state again restarts it below.
                if (playerState == Player.STATE_BUFFERING) {
                    if (handler != null && runnable != null)
                        handler.removeCallbacks(runnable);
                } else if (playerState == Player.STATE_ENDED) {
                    if (handler != null && runnable != null)
                        handler.removeCallbacks(runnable);
                    // On end the row's flag is cleared and oldPos is reset to -1, so the next tap
                    // on any row, this one included, builds a fresh player. Rebinding the row
                    // resets its icon, bar and time.
                    messageList.get(pos).setPlayed(false);
                    oldPos = -1;
                    notifyItemChanged(pos);
                    MediaUtils.muteAudioFocus(context, false, AudioManager.STREAM_MUSIC);
                } else if (playerState == Player.STATE_READY) {
                    // Each ready state starts a ticker on the seekbar and time view of the row
                    // that built this player.
                    updateProgressBar(seekBar, textDuration);
                    MediaUtils.muteAudioFocus(context, true, AudioManager.STREAM_MUSIC);
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        // The data source factory takes a user agent built from the context and the "Play Audio"
        // label. The message's file string is parsed as a URI and played through an extractor
        // source.
        String userAgent = Util.getUserAgent(context, "Play Audio");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(messageList.get(pos).getFile()));
        // Calling prepare with both flags true resets the position and state. playWhenReady then
        // starts playback once the player is ready, which fires STATE_READY above.
        simpleExoPlayer.prepare(extractorMediaSource, true, true);
        simpleExoPlayer.setPlayWhenReady(true);
    }


    /**
     * Formats a position as two-digit minutes and seconds within the hour, dropping whole hours.
     * For example, 125,000 ms gives 2 minus 0 minutes and 125 minus 120 seconds, so "02:05";
     * 3,725,000 ms (1 h 2 min 5 s) also gives "02:05". It returns an empty string if formatting
     * throws.
     */
    public String getMinFromMillis(long millis) {
        String minuteSeconds = "";
        try {
            minuteSeconds = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minuteSeconds;
    }

    private void updateProgressBar(SeekBar seekBar, TextView textView) {
        // A new Handler is made on the calling thread's looper. The runnable first runs at once,
        // then reposts itself every 1000 ms until buffering, the end of playback or a release
        // removes it.
        handler = new Handler();
        runnable = () -> {
            textView.setText(getMinFromMillis(simpleExoPlayer.getCurrentPosition()));
            updateSeekProgress(seekBar);
            handler.postDelayed(runnable, 1000);
        };
        handler.postDelayed(runnable, 0);
    }

    private void updateSeekProgress(SeekBar seekBar) {
        if (simpleExoPlayer != null) {
            // Progress is the position as a percent of the duration, the same percent scale used
            // when seeking: 20,000 ms of 80,000 ms gives 25.
            int mProgress = (int) ((float) simpleExoPlayer.getCurrentPosition() / simpleExoPlayer.getDuration() * 100);
            seekBar.setProgress(mProgress);
        }
    }

    /**
     * Stops the progress ticker, then pauses and releases the current player, if one was created.
     */
    public void releaseExoPlayer() {
        // The ticker is stopped before the release so it does not go on reading the position from
        // this player.
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.release();
        }
    }
}
