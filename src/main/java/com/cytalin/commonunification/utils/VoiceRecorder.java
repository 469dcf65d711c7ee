/*
 * Records microphone audio into an AMR-NB file. While recording, a background thread samples the
 * input level every 100 ms, scales it to 0..13 and sends it as the what of an empty message to the
 * given handler. startRecording discards any unfinished recording, then prepares and starts a new
 * MediaRecorder. stopRecoding keeps the file only if it is non-empty and at least one second long,
 * while discardRecording stops and deletes it. Stopping and releasing share this object's lock
 * with the sampling thread.
 */
package com.cytalin.commonunification.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.cytalin.instantmessage.base.utils.LogUtils;

import java.io.File;

/**
 * 录音（AMR）：录音时每 100 毫秒把音量级别（0~13）作为 Message.what 发给 handler，用来切换话筒动画
 */
public class VoiceRecorder {

    /**
     * 音量级别数，对应话筒动画的帧数
     */
    public static final int VOICE_LEVEL_COUNT = 14;

    private final Handler handler;
    private MediaRecorder recorder;
    /**
     * Volatile because the sampling thread reads it; clearing it ends that thread's loop.
     */
    private volatile boolean isRecording = false;
    private long startTime;
    private String voiceFilePath;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开始录音；正在录的先丢弃
     *
     * @param filePath 保存路径
     * @return 保存路径
     */
    public String startRecording(String filePath) {
        // Only an unfinished recording is deleted here. After stopRecoding the recorder is null,
        // so a finished file survives the next start.
        discardRecording();
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (Exception e) {
            LogUtils.paintE(true, "prepare recorder failed: " + e, this);
            releaseRecorder();
            // The recorder is released before throwing, so a failed prepare leaves recorder null;
            // the same holds for a failed start below, which also resets isRecording.
            throw new IllegalStateException("prepare recorder failed", e);
        }
        voiceFilePath = file.getAbsolutePath();
        isRecording = true;
        try {
            recorder.start();
        } catch (RuntimeException e) {
            isRecording = false;
            releaseRecorder();
            throw e;
        }
        startTime = SystemClock.elapsedRealtime();
        final MediaRecorder mine = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording) {
                    int level;
                    synchronized (VoiceRecorder.this) {
                        // The check recorder != mine ends a thread left over from an earlier start
                        // once a new recorder has replaced it.
                        if (!isRecording || recorder != mine) {
                            break;
                        }
                        try {
                            // getMaxAmplitude gives the peak since the previous call, 0..32767.
                            // For example, 16384 * 13 / 32767 = 6. The product stays below about
                            // 426000, so the int cannot overflow.
                            level = mine.getMaxAmplitude() * (VOICE_LEVEL_COUNT - 1) / 32767;
                        } catch (Exception e) {
                            break;
                        }
                    }
                    level = Math.max(0, Math.min(VOICE_LEVEL_COUNT - 1, level));
                    if (handler != null) {
                        handler.sendEmptyMessage(level);
                    }
                    SystemClock.sleep(100);
                }
            }
        }, "VoiceRecorder").start();
        return voiceFilePath;
    }

    /**
     * 丢弃当前录音并删除文件
     */
    public void discardRecording() {
        if (recorder != null) {
            isRecording = false;
            try {
                synchronized (this) {
                    // Taken under the same lock as the sampling thread, so stop cannot run in the
                    // middle of a getMaxAmplitude call.
                    recorder.stop();
                }
            } catch (Exception e) {
                // 刚开始就停止时会抛异常
            }
            releaseRecorder();
            if (voiceFilePath != null) {
                File file = new File(voiceFilePath);
                if (file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            }
        }
        isRecording = false;
    }

    /**
     * 停止录音
     *
     * @return 录音时长（秒）；不足 1 秒或失败时删除文件并返回 0 以下的值
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        isRecording = false;
        try {
            synchronized (this) {
                recorder.stop();
            }
        } catch (Exception e) {
            releaseRecorder();
            deleteFile();
            // -1 distinguishes a failed stop from a recording that was too short or empty, which
            // returns 0; in both cases the file is deleted.
            return -1;
        }
        releaseRecorder();
        File file = voiceFilePath == null ? null : new File(voiceFilePath);
        if (file == null || !file.exists() || !file.isFile() || file.length() == 0) {
            deleteFile();
            return 0;
        }
        // Counts whole seconds, truncated: 1999 ms gives 1, while 999 ms gives 0 and the file is
        // deleted.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1) {
            deleteFile();
            return 0;
        }
        return seconds;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 最近一次录音的文件路径
     */
    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    private void deleteFile() {
        if (voiceFilePath != null) {
            File file = new File(voiceFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Synchronized so the sampling thread's reference check and amplitude read never see a
     * recorder in the middle of being released.
     */
    private synchronized void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
