/*
 * Downloads the file from the url extra with FileDownloader, then shows either its text or a
 * notice, with an option to open it in another app. onCreate derives a display name from fileName,
 * wires the buttons and starts download. The completed callback sets localFile and calls show.
 * openWithOtherApp also depends on localFile and does nothing while it is null. onDestroy detaches
 * the listener from the task.
 */
package com.cytalin.commonunification.localresource.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * 查看文档：把 url 下载到本地（download 目录，名字用 fileName），文本类文件直接显示内容，
 * 其他格式给出“用其他应用打开”
 */
public class ReadFileActivity extends CommonActivity {

    /**
     * Lowercased extensions without the dot, in the form that suffix returns.
     */
    private static final List<String> TEXT_SUFFIX = Arrays.asList("txt", "log", "csv", "json", "xml", "md", "html", "htm");
    /**
     * 512 KiB, or 524288 bytes. Larger text files are not previewed, which also keeps the
     * int-sized byte array small.
     */
    private static final int MAX_TEXT_BYTES = 512 * 1024;

    private TextView tv_read_file_status;
    private TextView tv_read_file_content;
    private TextView tv_read_file_open;

    private String url;
    private String fileName;
    private File localFile;
    private BaseDownloadTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.read_file_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        url = getIntent().getStringExtra("url");
        fileName = StringUtils.nullToString(getIntent().getStringExtra("fileName"));
        // Only the last path segment is used, for both the title and the saved file name. For
        // example, "docs/report.txt" gives "report.txt", and a blank result becomes "file".
        String name = new File(fileName).getName();
        if (StringUtils.isBlank(name)) {
            name = "file";
        }
        setActionBarTitle(name, R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_read_file_open.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOtherApp();
            }
        }, null));
        // With no url, the status says so and no download starts, so localFile stays null.
        if (StringUtils.isBlank(url)) {
            tv_read_file_status.setText("文件地址无效");
            return;
        }
        download(name);
    }

    private void download(String name) {
        tv_read_file_status.setText("正在下载 " + name + " …");
        // The target is the download folder under the library's default root, joined with name.
        String target = FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/download", true, name);
        downloadTask = FileDownloader.getImpl().create(url).setPath(target).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                localFile = new File(task.getPath());
                show();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // On failure localFile stays null, so the open button has no effect.
                tv_read_file_status.setText("下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        downloadTask.start();
    }

    private void show() {
        tv_read_file_status.setText(localFile.getName() + "  " + FileUtils.convertFileSize(localFile.length()));
        tv_read_file_open.setVisibility(View.VISIBLE);
        // Both checks must pass. For example, a 600 KB .txt file or any .pdf file gets the notice
        // instead of its text.
        if (TEXT_SUFFIX.contains(suffix(localFile.getName())) && localFile.length() <= MAX_TEXT_BYTES) {
            try (InputStream in = new FileInputStream(localFile)) {
                byte[] bytes = new byte[(int) localFile.length()];
                int read = 0;
                // read may return fewer bytes than asked for, so this loops until the array is
                // full or the stream ends. The String is then built from only the bytes actually
                // read.
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // The bytes are decoded as UTF-8.
                tv_read_file_content.setText(new String(bytes, 0, read, StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Any read error leaves the content empty, while the status line still shows the
                // name and size.
                tv_read_file_content.setText("");
            }
        } else {
            tv_read_file_content.setText("该格式不能在应用内预览，请用其他应用打开");
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadTask != null) {
            // Detaching the listener stops later download callbacks from reaching this activity's
            // views.
            downloadTask.setListener(null);
            downloadTask = null;
        }
        super.onDestroy();
    }

    private void openWithOtherApp() {
        if (localFile == null || !localFile.exists()) {
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix(localFile.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", localFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(localFile);
        }
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(this, "没有可以打开该文件的应用");
        }
    }

    /**
     * For example, "Notes.TXT" gives "txt", "a.tar.gz" gives "gz", and a name with no dot gives an
     * empty string.
     */
    private static String suffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
