/*
 * Plays the voice clip of one chat message when its row is tapped. A second tap on the same row
 * stops it, and a tap on another row stops whatever is playing first. A click goes to getFileData,
 * which picks a local file or downloads the clip, Base64-decodes it into the voice cache and hands
 * the path to VoicePlayer. The prepared callback then starts playback and the icon animation,
 * while completion or stopPlayVoice restores the still icon. The static isPlaying flag and
 * currentPlayListener are shared by every instance, so one listener at a time is registered as the
 * playing one.
 */
package com.cytalin.unificationimmodule.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.VoicePlayer;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.response.FileDataResponse;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.MessageAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class VoicePlayClickListener implements View.OnClickListener, SensorEventListener {

    /**
     * The message whose clip this listener plays; its sender id, send status, content JSON and
     * message id drive every branch in getFileData and the icon choice.
     */
    private ImChatMessageEntity message;
    /**
     * Set only while the animated icon runs; stopPlayVoice stops it and nulls it, so a later stop
     * leaves it alone.
     */
    private AnimationDrawable voiceAnimation = null;
    private BaseAdapter adapter;
    private Activity activity;
    /**
     * Signed-in user loaded once in the constructor; comparing its id with the message sender
     * picks outgoing (chatto, voice_to) or incoming (chatfrom, voice_from) icons and the download
     * path.
     */
    private DbUser user;
    /**
     * Shared across all rows and true from onPrepared until some stopPlayVoice, so a tap on any
     * row can see that another clip is running.
     */
    public static boolean isPlaying = false;
    /**
     * The listener whose clip is playing; onClick and onSensorChanged stop it through this
     * reference.
     */
    public static VoicePlayClickListener currentPlayListener = null;

    private VoicePlayer voicePlayer;

    private ImageView voiceIconView;

    private boolean isSpeaker;

    public VoicePlayClickListener(ImChatMessageEntity message, ImageView voiceIconView,
                                  BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.adapter = adapter;
        this.voiceIconView = voiceIconView;
        this.activity = activity;
        // The user record must be found here, because stopPlayVoice, showAnimation and getFileData
        // dereference user without a null check.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());

        // Shared state and animation are set only in the prepared callback, so isPlaying stays
        // false while a clip is still being read or downloaded.
        voicePlayer = new VoicePlayer(activity, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPlaying = true;
                currentPlayListener = VoicePlayClickListener.this;

                // 开始播放
                mediaPlayer.start();
                // 播放动画
                showAnimation();

            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The natural end of the clip runs the same teardown as a manual stop, restoring
                // the icon and clearing the shared state.
                stopPlayVoice();
            }
        });


    }

    /**
     * Teardown shared by completion, a second tap, another row's tap and the proximity sensor; the
     * icon goes back to the still drawable for the message direction before the player is stopped.
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        // 恢复图标背景
        if (message.getFromObjectId().equals(user.getUserId())) {
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
        }

        if (voicePlayer != null) {
            voicePlayer.stopPlayVoice();
        }

        // Clears the registration only when it points at this listener, so stopping a stale row
        // cannot unregister another row; isPlaying is reset regardless.
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
        isPlaying = false;
    }

    // show the voice play animation
    private void showAnimation() {
        // 播放语音时，显示音频播放的动画
        if (message.getFromObjectId().equals(user.getUserId())) {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        }
        // The drawable just set is cast to AnimationDrawable, so voice_to_icon and voice_from_icon
        // must be animation drawables or this throws ClassCastException.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {

        // Three cases: nothing playing starts this clip; another row playing is stopped and this
        // clip starts; this row playing is only stopped, making the second tap a toggle.
        if (isPlaying) {
            if (currentPlayListener != this) {
                currentPlayListener.stopPlayVoice();
                getFileData();
            } else {
                currentPlayListener.stopPlayVoice();
            }
        } else {
            getFileData();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] its = event.values;
        if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

            isSpeaker = its[0] != 0.0;

            // Any proximity change while a clip plays stops it, whatever the reading.
            if(isPlaying){
                currentPlayListener.stopPlayVoice();
            }
        }
    }


    /**
     * Outgoing messages whose send status is the string "1", and all incoming messages, use the
     * cached file or download it. Other outgoing messages play the path stored under localPath in
     * localFileExtra.
     */
    private void getFileData() {
        String content = message.getMessageContent();
        if (user.getUserId().equals(message.getFromObjectId())) {
            if ("1".equals(message.getSendStatus())) {

                // For message id abc the cache path is the default save root plus /voice/abc.mp3;
                // the download callback writes to that same path, so later taps find the file and
                // skip the request.
                String filePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, message.getMessageId() + ".mp3");
                if (FileUtils.isFileExist(filePath)) {
                    voicePlayer.playVoice(filePath);
                } else {
                    Gson gson = new Gson();
                    // The content JSON supplies fileId as the request's only parameter and
                    // messageGatewayUrl as the server this request is sent to.
                    final Map map = gson.fromJson(content, Map.class);
                    Map<String, String> paramHeader = ImApplication.getAppImp().getHeader();
                    Map<String, String> paramMap = new LinkedMap();
                    paramMap.put("fileId", map.get("fileId").toString());
                    CommonRequestApi.getFileData(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return (String) map.get("messageGatewayUrl");
                        }
                    }, paramHeader, paramMap, new RequestListener<FileDataResponse>() {
                        @Override
                        public void requestCallBack(FileDataResponse fileDataResponse) {
                            // Playback happens only when the response exists, is valid and carries
                            // data; otherwise the tap does nothing and nothing is cached.
                            if (fileDataResponse != null && fileDataResponse.isVaild() && fileDataResponse.getData() != null) {
                                byte[] fileBytes = Base64.decode(fileDataResponse.getData().getData(), Base64.DEFAULT);
                                String filePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, message.getMessageId() + ".mp3");
                                InputStream inputStream = new ByteArrayInputStream(fileBytes);
                                // The decoded bytes overwrite any file at the path, since append
                                // is false, before the path is passed to the player.
                                FileUtils.writeFile(filePath, inputStream, false);
                                voicePlayer.playVoice(filePath);
                            }
                        }
                    });

                }
            }else{
                String localFileExtra = message.getLocalFileExtra();
                Gson gson = new Gson();
                Map map = gson.fromJson(localFileExtra, Map.class);
                // String concatenation makes a missing localPath reach the player as the text null
                // instead of throwing here.
                voicePlayer.playVoice(map.get("localPath")+"");
            }
        } else {

            String filePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, message.getMessageId() + ".mp3");
            if (FileUtils.isFileExist(filePath)) {
                voicePlayer.playVoice(filePath);
            } else {
                Gson gson = new Gson();
                final Map map = gson.fromJson(content, Map.class);
                Map<String, String> paramHeader = ImApplication.getAppImp().getHeader();
                Map<String, String> paramMap = new LinkedMap();
                paramMap.put("fileId", map.get("fileId").toString());
                CommonRequestApi.getFileData(new ConfigServer() {
                    @Override
                    public String getServerUrl() {
                        // 收到的语音从本会话的消息网关取，带着用户的请求头，不发往对方消息内容里写的地址
                        String url = ((MessageAdapter) adapter).getMessageGatewayUrl();
                        // A blank URL from the adapter falls back to the user's own gateway URL;
                        // the cast requires the adapter passed in to be a MessageAdapter whenever
                        // an incoming clip is downloaded.
                        return StringUtils.isBlank(url) ? user.getMessageGatewayUrl() : url;
                    }
                }, paramHeader, paramMap, new RequestListener<FileDataResponse>() {
                    @Override
                    public void requestCallBack(FileDataResponse fileDataResponse) {
                        if (fileDataResponse != null && fileDataResponse.isVaild() && fileDataResponse.getData() != null) {
                            byte[] fileBytes = Base64.decode(fileDataResponse.getData().getData(), Base64.DEFAULT);
                            String filePath = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, message.getMessageId() + ".mp3");
                            InputStream inputStream = new ByteArrayInputStream(fileBytes);
                            FileUtils.writeFile(filePath, inputStream, false);
                            voicePlayer.playVoice(filePath);
                        }
                    }
                });

            }
        }
    }


    //音频转码
    private void convertWav2Mp3(File wavFile, AudioFormat format, IConvertCallback callback) {
        //1. Create the instance.
        //2. Set the audio file (should exist and have write permission)
        //3. Set the output format (use the AudioFormat per app build-in or
        //   provide your own)
        //4. Set the callback
        AndroidAudioConverter.with(activity)
                .setFile(wavFile)
                .setFormat(format)
                .setCallback(callback)
                .convert();
    }
}
