/*
 * Plays a looping ringing sound from a raw resource while putting the audio manager into in-call
 * mode, routing the sound to the speakerphone or the earpiece. It also scales the player's own
 * volume to the voice-call stream's current level. startPlay must run before changePlaying, since
 * the audio manager field is assigned only there. stopPlay releases the player, so the next
 * startPlay builds a fresh one.
 */
package com.fentevik.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fentevik.R;

public class MediaPlayerClass {
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Context context;
    /**
     * Maximum level of the voice-call stream. It stays 0 until startPlay reads it, and
     * setMediaPlayerVolume reads it again while it is still 0.
     */
    float volumeLevelMax = 0;
    private boolean isPlayingOnSpeaker;


    public MediaPlayerClass(Context context, boolean isPlayingOnSpeaker) {
        this.context = context;
        this.isPlayingOnSpeaker = isPlayingOnSpeaker;
    }


    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


    /**
     * The player is created on the first call after construction or after stopPlay.
     */
    public void startPlay() {
        if (mMediaPlayer == null)
            mMediaPlayer = MediaPlayer.create(context, R.raw.tring_tring_tring);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();


        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Both branches set MODE_IN_CALL; only the speakerphone flag differs between them.
        if (isPlayingOnSpeaker) {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mAudioManager.setSpeakerphoneOn(true);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            mAudioManager.setSpeakerphoneOn(false);
        }

        volumeLevelMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        setMediaPlayerVolume();
    }

    /**
     * Only switches the routing and keeps the flag for later; requires an earlier startPlay,
     * because mAudioManager is set nowhere else.
     */
    public void changePlaying(boolean isPlayingOnSpeaker) {
        this.isPlayingOnSpeaker = isPlayingOnSpeaker;
        if (isPlayingOnSpeaker) {
            mAudioManager.setSpeakerphoneOn(true);
        } else {

            mAudioManager.setSpeakerphoneOn(false);
        }
    }


    public void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // A stopped player cannot start again unprepared, so the next startPlay makes a new one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Does nothing without a live player. Otherwise it steps the volume of the stream the system
     * picks, playing a feedback sound. It then rescales the player from the voice-call stream.
     */
    public void increaseVolume() {
        if (mMediaPlayer != null) {
            mAudioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            setMediaPlayerVolume();
        }
    }

    public void decreaseVolume() {
        if (mMediaPlayer != null) {
            mAudioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
            setMediaPlayerVolume();
        }
    }


    /**
     * Both channels get current/max of the voice-call stream; for example, level 3 of a maximum 5
     * gives 0.6f. A zero level or a zero maximum gives silence instead, which also avoids dividing
     * by zero.
     */
    private void setMediaPlayerVolume() {
        int volume_level = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        if (volumeLevelMax == 0)
            volumeLevelMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        Logger.e("volume_level " + volume_level);
        if (volumeLevelMax != 0 && volume_level != 0)
            mMediaPlayer.setVolume((float) volume_level / (float) volumeLevelMax, (float) volume_level / (float) volumeLevelMax);
        else
            mMediaPlayer.setVolume(0.0f, 0.0f);
    }


}
