// Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map), a vendor map service that is not rebuilt.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker image: a bitmap, or the drawable resource it came from. */
public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
