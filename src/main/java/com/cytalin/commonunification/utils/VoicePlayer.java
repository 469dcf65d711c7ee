/*
 * Plays one local audio file at a time through a MediaPlayer routed to the speaker. playVoice
 * releases any previous player, configures a new one and starts asynchronous preparation. The
 * prepared callback either hands the player to the caller's listener or starts it directly. Both
 * completion and errors go to the caller's completion listener or, when there is none, to
 * stopPlayVoice. playingPath is set when preparation begins and cleared whenever the player is
 * released.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cytalin.instantmessage.base.utils.LogUtils;

/**
 * 语音播放：playVoice 准备好后回调 OnPreparedListener（由调用方 start），播完回调 OnCompletionListener
 */
public class VoicePlayer {

    private final Context mContext;
    private final MediaPlayer.OnPreparedListener onPreparedListener;
    private final MediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * Non-null only between playVoice and stopPlayVoice, and each new playVoice releases the
     * previous instance first.
     */
    private MediaPlayer mediaPlayer;
    private String playingPath;

    public VoicePlayer(Context context, MediaPlayer.OnPreparedListener onPreparedListener,
                       MediaPlayer.OnCompletionListener onCompletionListener) {
        this.mContext = context;
        this.onPreparedListener = onPreparedListener;
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * 播放本地语音文件；正在播放的先停止
     *
     * @param filePath 文件路径
     * @return 是否开始准备播放
     */
    public boolean playVoice(String filePath) {
        // Stopping first means that even a null or empty path ends the current playback and leaves
        // playingPath null.
        stopPlayVoice();
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Normal mode with speakerphone on sends the voice to the loudspeaker. This changes
            // device-wide audio routing, not just the routing for this player.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    } else {
                        // Without a caller listener the player starts itself, so sound begins as
                        // soon as preparation finishes.
                        mp.start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    } else {
                        stopPlayVoice();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Errors are passed to the same completion listener as a normal end, so apart
                    // from this log the caller sees both cases alike.
                    LogUtils.paintE(true, "play voice error what=" + what + " extra=" + extra, VoicePlayer.this);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    } else {
                        stopPlayVoice();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also fire
                    // OnCompletionListener and the listener runs only once.
                    return true;
                }
            });
            playingPath = filePath;
            // Returns as soon as preparation is queued. True therefore means preparing has
            // started, not that sound is playing, and any later failure arrives through onError.
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            LogUtils.paintE(true, "play voice failed: " + e, this);
            stopPlayVoice();
            return false;
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                // stop is called only while playing; in other states release alone is enough.
                // isPlaying itself can throw in an error state, which the catch covers.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                // 还没准备好时 stop 会抛异常，直接释放
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPath = null;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 正在播放（或准备播放）的文件
     */
    public String getPlayingPath() {
        return playingPath;
    }
}
