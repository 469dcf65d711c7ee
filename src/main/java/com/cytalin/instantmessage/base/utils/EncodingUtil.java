/*
 * Draws a QR code with ZXing as a black-and-white bitmap, optionally with a logo overlaid in its
 * center.
 */
package com.cytalin.instantmessage.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class EncodingUtil {

    /**
     * 生成二维码图片
     *
     * @param logo    画在中间的图标，null 时不画
     * @param content 二维码内容
     * @param size    边长（px）
     * @return 二维码图片；内容为空时返回 null
     * @throws WriterException 内容无法编码（如超长）时
     */
    public static Bitmap createQRCode(Bitmap logo, String content, int size) throws WriterException {
        // Empty content or a non-positive size returns null without calling the encoder.
        if (content == null || content.length() == 0 || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 中间有图标时用最高纠错等级，图标遮住的部分仍能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        // MARGIN 1 leaves a white border one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // The matrix can be larger than size when the content needs more modules than size pixels,
        // so width and height are read from the matrix.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so (x, y) sits at y * width + x, the layout that
            // setPixels expects with a stride of width.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // 图标按原尺寸居中，超过二维码边长的 1/5 时按比例缩小
            int logoMax = Math.min(width, height) / 5;
            // Example: a 500 px wide matrix allows a 100 px logo. A 200x100 logo gets scale min(1,
            // 0.5, 1) = 0.5 and is drawn at 100x50 from (200, 225). A 40x40 logo keeps scale 1 and
            // is never enlarged.
            float scale = Math.min(1f, Math.min((float) logoMax / logo.getWidth(), (float) logoMax / logo.getHeight()));
            int logoWidth = Math.max(1, (int) (logo.getWidth() * scale));
            int logoHeight = Math.max(1, (int) (logo.getHeight() * scale));
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
