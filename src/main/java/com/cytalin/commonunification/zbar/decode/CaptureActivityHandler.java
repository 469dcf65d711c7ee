/*
 * Runs on the main looper and tracks a three-state scan cycle for a CaptureActivity. Constructing
 * it enters PREVIEW and asks the activity to draw the viewfinder. decode_succeeded moves to
 * SUCCESS and passes the result text to handleDecode, decode_failed returns to PREVIEW, and
 * restart_preview redraws. auto_focus only records whether focusing succeeded. After
 * quitSynchronously sets DONE, every later message is dropped, and nothing in the class leaves
 * DONE.
 */
package com.cytalin.commonunification.zbar.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.zbar.camera.CameraManager;
import com.cytalin.commonunification.zbar.client.CaptureActivity;

/**
 * 扫码页面的消息处理：识别成功（decode_succeeded，obj 为码的内容）交给页面处理，
 * 重新预览（restart_preview）时重画取景框，自动对焦完成（auto_focus）时记录状态。
 * 创建时开始预览，quitSynchronously 后不再处理任何消息。
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private State state;
    private boolean focused = false;

    public CaptureActivityHandler(CaptureActivity activity) {
        // Binding to the main looper makes handleDecode and drawViewfinder run on the UI thread,
        // whichever thread creates the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        // The constructor already calls into the activity, so the activity must be ready for
        // drawViewfinder when the handler is created.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Once DONE, messages of every kind are ignored, including ones posted after
        // quitSynchronously.
        if (state == State.DONE) {
            return;
        }
        if (message.what == R.id.auto_focus) {
            // 对焦完成；没有真实相机，不再循环请求对焦
            focused = Boolean.TRUE.equals(message.obj);
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            // A null obj becomes an empty string; any other object is turned into text with
            // String.valueOf.
            activity.handleDecode(message.obj == null ? "" : String.valueOf(message.obj));
        } else if (message.what == R.id.decode_failed) {
            // 未识别到，继续预览
            state = State.PREVIEW;
        }
    }

    /**
     * 停止处理：页面暂停时调用，移除尚未处理的消息
     */
    public void quitSynchronously() {
        // Queued messages with the four handled codes are removed; anything arriving later is
        // stopped by the DONE check in handleMessage.
        state = State.DONE;
        removeMessages(R.id.auto_focus);
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
        // Also clears the camera manager's stored focus handler.
        CameraManager.get().cancelAutoFocus();
    }

    private void restartPreviewAndDecode() {
        state = State.PREVIEW;
        activity.drawViewfinder();
    }

    public boolean isFocused() {
        return focused;
    }
}
