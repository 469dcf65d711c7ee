/*
 * Uploads one local file as multipart/form-data in a background task and passes the server's raw
 * reply text to the subclass. doInBackground checks the URL and file, may replace the bytes with a
 * recompressed JPEG, builds the whole body in memory, then writes it in 8 KB chunks while
 * publishing percentages. It returns the reply text only for HTTP 200 and null in every other
 * case. onPostExecute maps that to onSuccess or onError, and onProgressUpdate forwards percentages
 * to onProgress. Subclasses must implement onSuccess and may override onError and onProgress.
 */
package com.cytalin.instantmessage.base.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传：把本地文件以 multipart/form-data POST 到上传地址，请求头同普通请求。
 * <p>
 * 服务端返回 {status, message, data:{fileId, fileName, fileSize}}，原样交给 onSuccess(String)；
 * 网络失败、非 200 的 HTTP 状态或文件不存在时调用 onError()。两个回调都在主线程执行。
 * 图片可先压缩：宽高超过 1280 像素或文件大于 200KB 时按 quality 重新编码为 JPEG，解码失败则上传原文件。
 */
public abstract class UpLoadFileCommonTask extends AsyncTask<String, Integer, String> {

    //需要压缩的大小阈值(字节)
    private static final long COMPRESS_MIN_SIZE = 200 * 1024;
    //压缩后的最长边(像素)
    private static final int COMPRESS_MAX_SIDE = 1280;

    private final Context context;
    private final String url;
    /**
     * These are raw Maps; keys and values are turned into text with String.valueOf when used.
     */
    private final Map headers;
    private final Map params;
    private final Map queryParams;
    private final String fileKey;
    private final String filePath;
    private final boolean compress;
    private final boolean reportProgress;
    private final int quality;

    /**
     * @param context     上下文(压缩图片时用其缓存目录)
     * @param url         上传地址(网关 + 上传路径)
     * @param headers     请求头 {Authorization}
     * @param params      附加的表单字段，可为 null
     * @param queryParams 拼在地址后的参数，可为 null
     * @param fileKey     文件的表单字段名，如 "file"
     * @param filePath    本地文件路径(可带 file:// 前缀)
     * @param compress    是否压缩图片
     */
    public UpLoadFileCommonTask(Context context, String url, Map headers, Map params, Map queryParams,
                                String fileKey, String filePath, boolean compress) {
        // Defaults to no progress reports and a quality of 80.
        this(context, url, headers, params, queryParams, fileKey, filePath, compress, false, 80);
    }

    /**
     * @param reportProgress 是否通过 onProgress(int) 报告上传进度
     * @param quality        压缩质量(1-100)
     */
    public UpLoadFileCommonTask(Context context, String url, Map headers, Map params, Map queryParams,
                                String fileKey, String filePath, boolean compress, boolean reportProgress, int quality) {
        this.context = context;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.queryParams = queryParams;
        // A null or empty field name falls back to "file".
        this.fileKey = fileKey == null || fileKey.length() == 0 ? "file" : fileKey;
        this.filePath = filePath;
        this.compress = compress;
        this.reportProgress = reportProgress;
        // Out-of-range quality is replaced: both 0 and 150 become 80.
        this.quality = quality <= 0 || quality > 100 ? 80 : quality;
    }

    /**
     * 上传完成，json 为服务端的原始返回
     */
    public abstract void onSuccess(String json);

    /**
     * 上传失败
     */
    public void onError() {
    }

    /**
     * 上传进度(0-100)，reportProgress 为 true 时调用
     */
    public void onProgress(int percent) {
    }

    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection connection = null;
        try {
            // stripScheme returns "" for a null path, and that fails the isFile check below.
            File file = new File(stripScheme(filePath));
            // The "http" prefix check also accepts https URLs.
            if (url == null || !url.startsWith("http") || !file.isFile()) {
                LogUtils.paintE(true, "上传参数无效 url=" + url + " file=" + filePath, this);
                return null;
            }
            // The whole file is held in memory, and the body below copies it again, so memory use
            // is about twice the file size.
            byte[] fileBytes = readFile(file);
            String fileName = file.getName();
            if (compress) {
                // A null result means no compression was needed or it did not help. The name
                // changes to .jpg only when the compressed bytes are used, so the guessed content
                // type matches the bytes.
                byte[] small = compressImage(file, fileBytes);
                if (small != null) {
                    fileBytes = small;
                    fileName = replaceSuffix(fileName, ".jpg");
                }
            }

            // A random boundary with its dashes removed makes a collision with the file's content
            // very unlikely.
            String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
            connection = (HttpURLConnection) new URL(appendQuery(url, queryParams)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(15000);
            // The read timeout is longer than the connect timeout because the server may answer
            // only after it has processed the large body.
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Caller headers are set after the multipart Content-Type, so a Content-Type entry in
            // headers would replace it and break the boundary.
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    Object value = headers.get(key);
                    if (key != null && value != null) {
                        connection.setRequestProperty(String.valueOf(key), String.valueOf(value));
                    }
                }
            }

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            // Each extra form field becomes its own part, placed before the file part.
            if (params != null) {
                for (Object key : params.keySet()) {
                    Object value = params.get(key);
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes("UTF-8"));
                    out.write((value == null ? "" : String.valueOf(value)).getBytes("UTF-8"));
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The MIME type is guessed from the file name; an unknown type falls back to
            // application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            out.write(("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
            out.write(("Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + "\r\n\r\n").getBytes("UTF-8"));
            out.write(fileBytes);
            // The final boundary ends with "--" to close the multipart body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            byte[] bytes = body.toByteArray();

            //分块写出，便于报告进度
            connection.setFixedLengthStreamingMode(bytes.length);
            // With fixed-length streaming set just before, the body goes out as it is written
            // instead of being buffered by the connection.
            java.io.OutputStream os = connection.getOutputStream();
            int chunk = 8192;
            int written = 0;
            int lastPercent = -1;
            while (written < bytes.length) {
                int n = Math.min(chunk, bytes.length - written);
                os.write(bytes, written, n);
                written += n;
                if (reportProgress) {
                    // The long arithmetic avoids int overflow on bodies over about 21 MB. Example:
                    // a 20000-byte body gives 40 after the first chunk, then 81, then 100.
                    int percent = (int) (written * 100L / bytes.length);
                    // Only changed percentages are published, so each value is sent at most once.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            os.flush();
            os.close();

            int code = connection.getResponseCode();
            // Only 200 counts as success; 201 or any other code is treated as a failure.
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.paintE(true, url + " 上传失败 http " + code, this);
                return null;
            }
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } catch (Throwable e) {
            LogUtils.paintE(true, url + " 上传失败 " + e, this);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Empty or null progress values are ignored.
        if (values != null && values.length > 0 && values[0] != null) {
            onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result covers invalid input, HTTP errors and exceptions alike.
        if (result == null) {
            onError();
        } else {
            onSuccess(result);
        }
    }

    //压缩图片，不需要压缩或无法解码时返回 null
    private byte[] compressImage(File file, byte[] original) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the dimensions, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            // A file that is not a decodable image reports no size, so it is uploaded unchanged.
            if (width <= 0 || height <= 0) {
                return null;
            }
            // Compression is skipped only when the file is at most 200KB and its longest side is
            // at most 1280px.
            if (original.length <= COMPRESS_MIN_SIZE && Math.max(width, height) <= COMPRESS_MAX_SIDE) {
                return null;
            }
            int sample = 1;
            // inSampleSize doubles while halving still leaves at least 1280px. Example: for
            // 5000x3000, 5000/2=2500 gives sample 2, then 5000/4=1250 stops, so it decodes at
            // 2500x1500. For 2000x1000 the sample stays 1.
            while (Math.max(width, height) / (sample * 2) >= COMPRESS_MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // The bitmap is recycled right after encoding to free its pixel memory before the
            // upload.
            bitmap.recycle();
            byte[] result = out.toByteArray();
            // The compressed bytes are kept only if they are smaller than the original.
            if (!ok || result.length == 0 || result.length >= original.length) {
                return null;
            }
            return result;
        } catch (Throwable e) {
            LogUtils.paintE(true, "图片压缩失败 " + e, this);
            return null;
        }
    }

    private static String stripScheme(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        if (path.startsWith("file:")) {
            // A bare "file:" prefix is cut off literally, without any decoding.
            return path.substring("file:".length());
        }
        return path;
    }

    private static String replaceSuffix(String fileName, String suffix) {
        int dot = fileName.lastIndexOf('.');
        // "photo.png" becomes "photo.jpg". A leading dot is not treated as a suffix, so ".hidden"
        // becomes ".hidden.jpg", and "noext" becomes "noext.jpg".
        return (dot > 0 ? fileName.substring(0, dot) : fileName) + suffix;
    }

    private static String appendQuery(String url, Map query) {
        if (query == null || query.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Object key : query.keySet()) {
            Object value = query.get(key);
            // Null values become empty parameters, and keys are encoded by Uri.Builder.
            builder.appendQueryParameter(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return builder.build().toString();
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which stops the loop.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
