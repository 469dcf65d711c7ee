// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location), a vendor location service that is not rebuilt: reports a configured position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The position comes from the Java system property {@code app.location}, "lat,lng" (default
 * "30.2741,120.1551"); the address and description from {@code app.location.address} and
 * {@code app.location.describe}. {@link #start()} and {@link #requestLocation()} deliver it to the
 * registered listeners on the main looper. A malformed property gives a TypeServerError location.
 */
public class LocationClient {

    public static final String PROPERTY_LOCATION = "app.location";
    public static final String PROPERTY_ADDRESS = "app.location.address";
    public static final String PROPERTY_DESCRIBE = "app.location.describe";
    private static final String DEFAULT_LOCATION = "30.2741,120.1551";
    private static final String DEFAULT_ADDRESS = "中国浙江省杭州市";
    private static final String DEFAULT_DESCRIBE = "在杭州市附近";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Delivers the position again; does nothing before start. Returns 0 when a fix was asked for, 6 when not started. */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        String value = System.getProperty(PROPERTY_LOCATION, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        try {
            if (parts.length != 2) {
                throw new NumberFormatException(value);
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setRadius(40f);
        location.setAddrStr(System.getProperty(PROPERTY_ADDRESS, DEFAULT_ADDRESS));
        location.setLocationDescribe(System.getProperty(PROPERTY_DESCRIBE, DEFAULT_DESCRIBE));
        return location;
    }
}
