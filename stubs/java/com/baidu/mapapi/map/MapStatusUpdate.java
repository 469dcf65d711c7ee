// Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map), a vendor map service that is not rebuilt.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change to the map's centre and/or zoom; a null part is left as it is. */
public final class MapStatusUpdate {

    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus current) {
        MapStatus.Builder builder = new MapStatus.Builder(current);
        if (target != null) {
            builder.target(target);
        }
        if (zoom != null) {
            builder.zoom(zoom.floatValue());
        }
        return builder.build();
    }
}
