package com.fentevik.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus and call-mode helpers that use the system AudioManager.
 */
public class MediaUtils {
    /**
     * Can be used to request audio focus from the currently active context.
     *
     * @param context  Used to retrieve the system audio service. Should probably be activity context.
     * @param focus    Should the audio focus be requested/ won when true or freed when false.
     * @param streamId The audio stream id to request focus with.
     */
    public static boolean muteAudioFocus(Context context, boolean focus, int streamId) {
        // Focus is requested and abandoned with a null listener. Focus changes are not reported,
        // and the release is not tied to a specific request.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (focus)
            //Audio manager mute with direct request
            return audioManager.requestAudioFocus(null, streamId, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        else
            //Audio manager unMute
            return audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Defaults to the voice-call stream.
     */
    public static boolean muteAudioFocus(Context context, boolean focus) {
        return muteAudioFocus(context, focus, AudioManager.STREAM_VOICE_CALL);
    }


    /**
     * Only MODE_IN_CALL counts. Other modes, such as MODE_IN_COMMUNICATION, return false.
     */
    public static boolean isCallActive(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager.getMode() == AudioManager.MODE_IN_CALL;
    }

}
