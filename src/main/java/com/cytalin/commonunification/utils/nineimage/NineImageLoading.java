/*
 * Builds a 180 px square composite of up to nine images and shows it in an ImageView. The
 * constructor keeps the first nine non-null list items as strings and starts loading at once. A
 * thread-pool task loads each image synchronously through Universal Image Loader, keeping null for
 * any that fail, and combine lays them out in a centred grid with grey cells for the gaps. The
 * view's tag marks the newest loader, so an older result that finishes late does not overwrite a
 * newer one.
 */
package com.cytalin.commonunification.utils.nineimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格头像：把最多 9 张图片拼成一张（如群头像）显示在 ImageView 上。
 * 1 张时整张显示；2~4 张排成 2 列；5~9 张排成 3 列。取不到的图片用灰色格子代替
 */
public class NineImageLoading {

    /**
     * 最多拼接的图片数
     */
    public static final int MAX_COUNT = 9;

    /**
     * 拼出的图片边长（px）
     */
    private static final int SIZE = 180;
    private static final int GAP = 4;
    private static final int BG_COLOR = Color.parseColor("#DDDEE0");
    private static final int EMPTY_COLOR = Color.parseColor("#C4C6CA");

    private final ImageView imageView;
    private final List<String> urls = new ArrayList<String>();

    /**
     * 创建后马上开始加载
     *
     * @param imageView 显示的控件
     * @param urlList   图片地址（String），为 null 或空时只显示背景
     */
    public NineImageLoading(ImageView imageView, List urlList) {
        this.imageView = imageView;
        if (urlList != null) {
            for (Object url : urlList) {
                // Null items are skipped without taking a slot, so a list containing nulls can
                // still yield nine images.
                if (url != null && urls.size() < MAX_COUNT) {
                    urls.add(url.toString());
                }
            }
        }
        load();
    }

    private void load() {
        if (imageView == null) {
            return;
        }
        // Read back in onPostExecute. Creating another loader for the same view replaces this tag,
        // which makes this loader's result be dropped.
        imageView.setTag(this);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                for (String url : urls) {
                    Bitmap bitmap = null;
                    try {
                        if (ImageLoader.getInstance().isInited()) {
                            // Blocks this background thread until the image is loaded. If the
                            // loader is not initialised, every cell stays null and is drawn grey.
                            bitmap = ImageLoader.getInstance().loadImageSync(url);
                        }
                    } catch (Exception e) {
                        LogUtils.paintE("load " + url + " failed: " + e, NineImageLoading.this);
                    }
                    // A null is added too, so indexes keep matching the url order and grid
                    // positions.
                    bitmaps.add(bitmap);
                }
                return combine(bitmaps);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // 控件已被另一次加载使用时不再覆盖
                if (imageView.getTag() == NineImageLoading.this && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 拼接图片，bitmaps 中的 null 画成灰色格子
     */
    static Bitmap combine(List<Bitmap> bitmaps) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(BG_COLOR);
        int count = bitmaps.size();
        if (count == 0) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Paint emptyPaint = new Paint();
        emptyPaint.setColor(EMPTY_COLOR);
        if (count == 1) {
            drawCell(canvas, bitmaps.get(0), new Rect(0, 0, SIZE, SIZE), paint, emptyPaint);
            return result;
        }
        // For example, with 5 images there are 3 columns and 2 rows, cell = (180 - 4 * 4) / 3 = 54
        // px, and top = (180 - 108 - 4) / 2 = 34.
        int columns = count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        // 整体垂直居中
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // 最后一行不满时水平居中
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int column = i % columns;
            // With 5 images the second row holds 2 cells, so it starts at (180 - 108 - 4) / 2 = 34
            // with cells at 34 and 92, while the full first row starts at 5.
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + column * (cell + GAP);
            int y = top + row * (cell + GAP);
            drawCell(canvas, bitmaps.get(i), new Rect(left, y, left + cell, y + cell), paint, emptyPaint);
        }
        return result;
    }

    private static void drawCell(Canvas canvas, Bitmap bitmap, Rect dst, Paint paint, Paint emptyPaint) {
        if (bitmap == null) {
            canvas.drawRect(dst, emptyPaint);
            return;
        }
        // 取中间的正方形
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Centre crop: a 200x100 bitmap uses source (50, 0, 150, 100), which is then scaled into
        // the cell.
        int side = Math.min(w, h);
        Rect src = new Rect((w - side) / 2, (h - side) / 2, (w - side) / 2 + side, (h - side) / 2 + side);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }
}
