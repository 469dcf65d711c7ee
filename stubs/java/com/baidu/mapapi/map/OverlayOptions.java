// Stand-in for the Baidu Map SDK's OverlayOptions (com.baidu.mapapi.map), a vendor map service that is not rebuilt.
package com.baidu.mapapi.map;

/** What to put on the map; {@link BaiduMap#addOverlay} turns it into an {@link Overlay}. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
