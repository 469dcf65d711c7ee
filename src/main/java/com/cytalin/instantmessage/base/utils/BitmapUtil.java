/*
 * Converts and draws bitmaps, and sizes views to fit loaded pictures. showImgage hands the load to
 * Universal Image Loader. Through the loader's completion listener, it resizes the given container
 * to the picture's aspect ratio using resize, which only touches layout params that actually
 * change.
 */
package com.cytalin.instantmessage.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * base64 字符串（不含 "data:image/...;base64," 头）转 Bitmap，无法解码时返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        if (string == null || string.trim().length() == 0) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is turned
            // into null. Bytes that decode but are not an image make decodeByteArray return null
            // too.
            byte[] bytes = Base64.decode(string.trim(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 生成一张铺了背景色的新图片，原图画在背景上（用于透明背景的图片保存为 jpg 等）
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        if (orginBitmap == null) {
            return null;
        }
        // ARGB_8888 keeps full color whatever the source's config. Filling with the color first
        // and then drawing the original over it at 0,0 makes transparent pixels show the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        canvas.drawBitmap(orginBitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * 显示网络或本地图片，加载完成后按图片比例调整 sizeView 的大小
     *
     * @param uri       图片地址（http、file:/ 等 UIL 支持的地址）
     * @param options   显示参数
     * @param sizeView  要调整大小的控件（可以就是 imageView，或列表项的根控件）
     * @param imageView 显示图片的控件
     * @param maxSize   最长边（px）
     * @param square    true 时宽高都设为 maxSize；false 时长边为 maxSize，短边按图片比例
     */
    public static void showImgage(String uri, DisplayImageOptions options, final View sizeView,
                                  ImageView imageView, final int maxSize, final boolean square) {
        // For square display the size is fixed before loading starts, so the view does not change
        // size when the image arrives.
        if (square) {
            resize(sizeView, maxSize, maxSize);
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (square || loadedImage == null) {
                    return;
                }
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                int targetWidth;
                int targetHeight;
                // The longer side gets maxSize and the shorter one is scaled: an 800x600 image
                // with maxSize 300 makes the view 300x225. The long cast keeps maxSize*height from
                // overflowing int. Math.max keeps extreme shapes visible: 3000x2 with maxSize 100
                // gives 100*2/3000 = 0, which is raised to 1.
                if (width >= height) {
                    targetWidth = maxSize;
                    targetHeight = Math.max(1, (int) ((long) maxSize * height / width));
                } else {
                    targetHeight = maxSize;
                    targetWidth = Math.max(1, (int) ((long) maxSize * width / height));
                }
                resize(sizeView, targetWidth, targetHeight);
            }
        });
    }

    private static void resize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views with no layout params yet are left alone. So are views whose params already match,
        // which avoids a needless setLayoutParams and the relayout it requests.
        if (params == null) {
            return;
        }
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
