/*
 * Centered update prompt that downloads an APK with FileDownloader when confirmed. download builds
 * the URL from REGISTER_DOWNLOAD_FILE plus releaseFileId, switches the dialog into a progress
 * state and starts a task whose listener updates a percentage. On completion it tries installApk
 * and returns the path through tipCloseAndReturn. Pause and error both go through downloadFailed,
 * which re-enables the button so the user can retry. The downloading flag blocks a second start
 * while a task runs.
 */
package com.cytalin.commonunification.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.Locale;

/**
 * 发现新版本：点“立即更新”下载安装包（注册中心的文件下载地址 + 文件 id），显示进度，下载完打开安装；
 * 下载完成时把安装包路径交给回调
 */
public class UpdateAppDialog extends BaseDialog {

    private TextView tv_update_title;
    private TextView tv_update_size;
    private ProgressBar progressbar_update;
    private TextView tv_update_progress;
    private TextView tv_cancel;
    private TextView tv_sure;

    private final String releaseFileId;
    /**
     * Size in bytes as passed in. It feeds the size label when positive and serves as the fallback
     * total when the server reports none.
     */
    private final double fileSize;
    /**
     * True from the start of a task until completed or downloadFailed runs. It guards download
     * against starting twice.
     */
    private boolean downloading = false;

    /**
     * @param releaseFileId 安装包的文件 id
     * @param fileSize      安装包大小（字节）
     */
    public UpdateAppDialog(Context context, String releaseFileId, double fileSize) {
        super(context, R.layout.update_app_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, false);
        this.releaseFileId = releaseFileId;
        this.fileSize = fileSize;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        // Non-positive sizes hide the label instead of showing zero. The double is cut to a long
        // for formatting.
        if (fileSize > 0) {
            tv_update_size.setText("安装包大小：" + FileUtils.convertFileSize((long) fileSize));
            tv_update_size.setVisibility(View.VISIBLE);
        } else {
            tv_update_size.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        tv_sure.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        }, null));
    }

    private void download() {
        if (downloading) {
            return;
        }
        // Both parts of the URL must be non-blank. Otherwise only a toast is shown and the dialog
        // state is left untouched.
        if (StringUtils.isBlank(releaseFileId) || StringUtils.isBlank(RegisterHttpConfig.REGISTER_DOWNLOAD_FILE)) {
            ToastUtil.showToast(mContext, "下载地址无效");
            return;
        }
        // The flag and the disabled button are set before the task starts, so a second tap cannot
        // queue another download.
        downloading = true;
        tv_sure.setEnabled(false);
        tv_sure.setText("正在下载");
        tv_update_title.setText("正在下载新版本");
        progressbar_update.setProgress(0);
        progressbar_update.setVisibility(View.VISIBLE);
        tv_update_progress.setText("0%");
        tv_update_progress.setVisibility(View.VISIBLE);

        String url = RegisterHttpConfig.REGISTER_DOWNLOAD_FILE + releaseFileId;
        String dir = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apk";
        // The file name depends only on the file id, so the same release always targets the same
        // path. For example, id 42 gives update_42.apk under the apk folder.
        final String savePath = FileDownloadUtils.getTargetFilePath(dir, true, "update_" + releaseFileId + ".apk");
        FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Uses the server's total when it is known, and otherwise the size given
                        // to the constructor. If both are non-positive, the bar is left unchanged.
                        long total = totalBytes > 0 ? totalBytes : (long) fileSize;
                        if (total > 0) {
                            // 100L makes the multiplication long, because soFarBytes * 100
                            // overflows an int past about 21 MB. For example, 5,000,000 of
                            // 20,000,000 bytes gives 25. The min caps the value at 100 if the
                            // fallback size is smaller than the real file.
                            int percent = (int) Math.min(100, soFarBytes * 100L / total);
                            progressbar_update.setProgress(percent);
                            tv_update_progress.setText(String.format(Locale.CHINA, "%d%%", percent));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Clears the flag but leaves the button disabled, since the dialog closes
                        // right after.
                        downloading = false;
                        progressbar_update.setProgress(100);
                        tv_update_progress.setText("100%");
                        File apk = new File(task.getPath());
                        try {
                            // Failures to launch the installer are caught, and the toast tells the
                            // user where the file was saved.
                            CommonApplication.getAppImp().installApk(mContext, apk);
                        } catch (ActivityNotFoundException | IllegalArgumentException e) {
                            LogUtils.paintE(true, "install apk failed: " + e, UpdateAppDialog.this);
                            ToastUtil.showToast(mContext, "安装包已下载到" + apk.getAbsolutePath());
                        }
                        // Runs whether or not installing succeeded, so a completed download always
                        // hands back the APK's absolute path.
                        tipCloseAndReturn(apk.getAbsolutePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A paused task is handled like a failure, which re-enables the button for
                        // a new attempt.
                        downloadFailed();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.paintE(true, "download apk failed: " + e, UpdateAppDialog.this);
                        downloadFailed();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * Resets downloading and re-enables tv_sure, whose next tap calls download again. The progress
     * bar keeps its last value until the next start resets it to 0.
     */
    private void downloadFailed() {
        downloading = false;
        tv_sure.setEnabled(true);
        tv_sure.setText("重新下载");
        tv_update_title.setText("下载失败");
        ToastUtil.showToast(mContext, "下载失败，请稍后重试");
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 80% of widthPixels, falling back to MATCH_PARENT when that is not positive. With 1080
        // pixels the width is 864.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.8);
        if (attributes.width <= 0) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
