/*
 * Voice-recording dialog driven by one toggle button. The first tap starts a VoiceRecorder writing
 * an .amr file. A second tap, or the 60-second limit, stops it, converts the file to MP3 with
 * AndroidAudioConverter and hands back a map holding the Base64 audio, its length in seconds and
 * its type. A main-looper Handler both receives the recorder's messages for the microphone
 * animation and runs the half-second timer task. Cancelling or dismissing stops the timer and
 * discards any recording in progress.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.commonunification.utils.VoiceRecorder;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

/**
 * 录一段语音（给 H5 用）：点“开始录音”录音，点“完成”结束并转成 mp3，
 * 返回 Map：voiceData（mp3 的 base64）、voiceTime（秒）、voiceType（"mp3"）
 */
public class RecordVoiceDialog extends BaseDialog {

    /**
     * 最长录音时间（秒），到时自动结束
     */
    private static final int MAX_SECONDS = 60;

    private TextView tv_record_hint;
    private ImageView iv_record_mic;
    private TextView tv_record_time;
    private TextView tv_cancel;
    private TextView tv_record_start;

    /**
     * Created in initView with the shared Handler and null before that, hence the null check in
     * stopAndDiscard.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * Taken from elapsedRealtime, so the timer is unaffected by wall-clock changes.
     */
    private long startTime;
    /**
     * 14 animation frames, indexed by the message codes that micHandler receives.
     */
    private final int[] micImages = new int[]{R.drawable.record_animate_01, R.drawable.record_animate_02,
            R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
            R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08,
            R.drawable.record_animate_09, R.drawable.record_animate_10, R.drawable.record_animate_11,
            R.drawable.record_animate_12, R.drawable.record_animate_13, R.drawable.record_animate_14};

    private final Handler micHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is used as a frame index. Codes outside 0..13 are ignored, as are messages
            // that arrive before the view is bound.
            if (iv_record_mic != null && msg.what >= 0 && msg.what < micImages.length) {
                iv_record_mic.setImageResource(micImages[msg.what]);
            }
        }
    };

    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the recorder is no longer recording.
            if (voiceRecorder == null || !voiceRecorder.isRecording()) {
                return;
            }
            // Whole seconds since start, shown as mm:ss; for example, 65000 ms gives 65 s,
            // displayed as "01:05".
            int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            tv_record_time.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            // The limit is checked every 500 ms, so the automatic finish lands between 60 and
            // about 60.5 seconds.
            if (seconds >= MAX_SECONDS) {
                finishRecord();
                return;
            }
            micHandler.postDelayed(this, 500);
        }
    };

    public RecordVoiceDialog(Context context) {
        super(context, R.layout.record_voice_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, false);
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        voiceRecorder = new VoiceRecorder(micHandler);
        tv_cancel.setOnClickListener(new ClickProxy(500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAndDiscard();
                tipClose();
            }
        }, null));
        tv_record_start.setOnClickListener(new ClickProxy(500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: it finishes when recording and starts otherwise.
                if (voiceRecorder.isRecording()) {
                    finishRecord();
                } else {
                    startRecord();
                }
            }
        }, null));
    }

    private void startRecord() {
        // A timestamped file name in a "voice" folder under the downloader's default save root, so
        // each recording gets its own file.
        String dir = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "voice";
        String path = dir + File.separator + "record_" + System.currentTimeMillis() + ".amr";
        try {
            voiceRecorder.startRecording(path);
        } catch (Exception e) {
            LogUtils.paintE(true, "start record failed: " + e, this);
            ToastUtil.showToast(mContext, "录音失败，请检查录音权限");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        tv_record_hint.setText("正在录音...");
        tv_record_start.setText("完成");
        tv_record_time.setText("00:00");
        // The first tick comes after half a second; timeTask then reschedules itself.
        micHandler.postDelayed(timeTask, 500);
    }

    private void finishRecord() {
        // Removed first so the timer cannot call finishRecord a second time.
        micHandler.removeCallbacks(timeTask);
        final String amrPath = voiceRecorder.getVoiceFilePath();
        final int seconds = voiceRecorder.stopRecoding();
        tv_record_start.setText("开始录音");
        iv_record_mic.setImageResource(micImages[0]);
        // A zero-second result is rejected before conversion; the button already reads "start"
        // again for a retry.
        if (seconds <= 0) {
            tv_record_hint.setText("录音时间太短，请重新录音");
            return;
        }
        tv_record_hint.setText("正在处理...");
        // Disabled during conversion so a tap cannot start a new recording meanwhile. onFailure
        // and the read-error path in returnVoice enable it again.
        tv_record_start.setEnabled(false);
        final File amrFile = new File(amrPath);
        AndroidAudioConverter.with(mContext).setFile(amrFile).setFormat(AudioFormat.MP3)
                .setCallback(new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        // The .amr source is deleted once the MP3 exists.
                        if (amrFile.exists()) {
                            amrFile.delete();
                        }
                        returnVoice(convertedFile, seconds);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        LogUtils.paintE(true, "convert voice failed: " + error, RecordVoiceDialog.this);
                        tv_record_start.setEnabled(true);
                        tv_record_hint.setText("录音失败，请重新录音");
                    }
                }).convert();
    }

    private void returnVoice(File voiceFile, int seconds) {
        String base64;
        try {
            // The whole file is read into memory first; NO_WRAP produces a single line with no
            // line breaks.
            base64 = Base64.encodeToString(readBytes(voiceFile), Base64.NO_WRAP);
        } catch (IOException e) {
            // On a read failure the dialog stays open and the button is enabled again for another
            // try.
            tv_record_start.setEnabled(true);
            tv_record_hint.setText("录音失败，请重新录音");
            return;
        }
        // LinkedHashMap keeps the keys in insertion order.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("voiceData", base64);
        result.put("voiceTime", String.valueOf(seconds));
        result.put("voiceType", "mp3");
        tipCloseAndReturn(result);
    }

    private void stopAndDiscard() {
        micHandler.removeCallbacks(timeTask);
        if (voiceRecorder != null) {
            voiceRecorder.discardRecording();
        }
    }

    @Override
    public void dismiss() {
        // Runs on every dismissal path, so neither the recording nor the timer outlives the
        // dialog.
        stopAndDiscard();
        super.dismiss();
    }

    private static byte[] readBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // Reads 8 KB at a time until end of stream; the finally block closes the stream even
            // when a read throws.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
