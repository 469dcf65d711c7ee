// Stand-in for the Baidu Map SDK's TextureMapView (com.baidu.mapapi.map), a vendor map service that is not rebuilt (AAR with native code): a plain FrameLayout that draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a {@link BaiduMap}, which keeps its overlays in a list; nothing is drawn. */
public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public boolean isScaleControlShown() {
        return scaleControlShown;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
