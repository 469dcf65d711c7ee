/*
 * Decodes a barcode from an image file off the UI thread. run checks the path, loads a possibly
 * downsampled ARGB_8888 bitmap, and recycles it after decoding. It then posts one success or
 * failure callback through a main-looper handler, unless the callback is null. Decoding first
 * tries a QR-only reader and then a multi-format reader limited to seven formats, each with a
 * hybrid binarizer and then a global-histogram one. That makes at most four attempts, and the
 * first hit wins. The static decode can also be called directly with any bitmap.
 */
package com.cytalin.commonunification.zbar.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 从图片文件识别二维码（或条形码）：BitmapFactory 读图（大图按比例缩小）→ RGBLuminanceSource →
 * 先用 QRCodeReader，识别不到再用 MultiFormatReader，每种都先后试 HybridBinarizer 和
 * GlobalHistogramBinarizer。在子线程中运行，结果回到主线程交给 DecodeImageCallback。
 */
public class DecodeImageThread implements Runnable {

    /**
     * 图片不存在或无法读取
     */
    public static final int FAIL_NO_IMAGE = 1;
    /**
     * 图片中没有可识别的码
     */
    public static final int FAIL_NOT_FOUND = 2;

    /**
     * 读图时长边的上限（像素），更大的图按 2 的幂缩小
     */
    private static final int MAX_PICTURE_PIXEL = 1600;

    private final String imgPath;
    private final DecodeImageCallback callback;
    /**
     * Posting through this handler delivers the callbacks on the main thread, whatever thread runs
     * run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DecodeImageThread(String imgPath, DecodeImageCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null path, a missing file or a directory all fail as FAIL_NO_IMAGE before any image
        // loading.
        if (imgPath == null || !new File(imgPath).isFile()) {
            fail(FAIL_NO_IMAGE, "图片不存在");
            return;
        }
        Bitmap bitmap = loadBitmap(imgPath);
        if (bitmap == null) {
            fail(FAIL_NO_IMAGE, "无法读取图片");
            return;
        }
        Result result = decode(bitmap);
        // Safe to recycle here because decode has already copied the pixels into its own array and
        // the bitmap is not used again.
        bitmap.recycle();
        if (result == null) {
            fail(FAIL_NOT_FOUND, "未识别到二维码");
        } else {
            succeed(result);
        }
    }

    /**
     * 识别一张图中的码，识别不到时返回 null
     */
    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // One ARGB int per pixel; a 1600 x 1200 image needs 1,920,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> qrHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        qrHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        Map<DecodeHintType, Object> allHints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // allHints starts as a copy of the QR hints, so both readers use UTF-8 and TRY_HARDER;
        // only the multi-format reader also gets the format list.
        allHints.putAll(qrHints);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        allHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        // The multi-format reader runs only when the QR-only pass finds nothing.
        Result result = decode(new QRCodeReader(), source, qrHints);
        if (result == null) {
            result = decode(new MultiFormatReader(), source, allHints);
        }
        return result;
    }

    private static Result decode(Reader reader, LuminanceSource source, Map<DecodeHintType, Object> hints) {
        // Both binary bitmaps wrap the same luminance source; the hybrid one is tried first, and
        // the global-histogram one only if the first fails.
        BinaryBitmap[] bitmaps = new BinaryBitmap[]{
                new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))};
        for (BinaryBitmap binaryBitmap : bitmaps) {
            try {
                // Returns on the first success; the finally block still resets the reader before
                // the value leaves.
                return reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                // 换一种二值化再试
            } catch (ReaderException e) {
                // 校验或格式错误，换一种二值化再试
            } catch (RuntimeException e) {
                // 图片内容异常
            } finally {
                // The reader is reset after every attempt, whether it succeeded or failed, so no
                // state carries into the next try.
                reader.reset();
            }
        }
        return null;
    }

    /**
     * 读图：先只读尺寸，长边超过上限时按 2 的幂缩小
     */
    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halving repeats until the long side fits: a 4000 px long side gives 4000 > 1600, then
        // 2000 > 1600, then 1000, so sampleSize is 4; a 1600 px side keeps sampleSize 1.
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (longSide / sampleSize > MAX_PICTURE_PIXEL) {
            sampleSize *= 2;
        }
        // Fresh options so inJustDecodeBounds from the size pass does not carry into the real
        // decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            // Running out of memory is reported as a null bitmap, which run turns into
            // FAIL_NO_IMAGE.
            return null;
        }
    }

    private void succeed(final Result result) {
        // With no callback the result is dropped without posting.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.decodeSucceed(result);
            }
        });
    }

    private void fail(final int type, final String reason) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.decodeFail(type, reason);
            }
        });
    }
}
