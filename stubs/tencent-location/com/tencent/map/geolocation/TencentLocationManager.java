// Stand-in for Tencent Location's TencentLocationManager (com.tencent.map.geolocation, served but needing a
// device): there is no positioning here, so it reports the place set with setLocation (by a test or the host),
// on the main thread, to each listener when it registers and again whenever a new place is set; with none set it
// reports nothing.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();
    private static TencentLocation location;

    private final List<TencentLocationListener> listeners = new ArrayList<>();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Sets the place reported from now on (null for none) and reports it to the registered listeners. */
    public static void setLocation(TencentLocation location) {
        TencentLocationManager.location = location;
        for (TencentLocationListener listener : new ArrayList<>(INSTANCE.listeners)) {
            INSTANCE.report(listener);
        }
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        report(listener);
        // Always 0, the real manager's success code; the real one can return nonzero error codes.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private void report(TencentLocationListener listener) {
        final TencentLocation current = location;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(current, TencentLocation.ERROR_OK, "");
            }
        });
    }
}
