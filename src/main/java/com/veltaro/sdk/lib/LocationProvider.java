/*
 * Lazily created singleton that returns the device location when the app holds fine or coarse
 * location permission. It caches the result from LocationFinder and queries again once the cache
 * is older than cacheIntervalSeconds or while no location is held. setContext must be called
 * first, or getLocation returns null.
 */
package com.veltaro.sdk.lib;

import android.content.Context;
import android.content.pm.PackageManager;

public class LocationProvider {

    public Context context;
    public Location location;

    public static LocationProvider lp;
    /**
     * Static and set at class load, so the first call within the interval still queries, through
     * the null-location branch.
     */
    public static long lastLocationTime = System.currentTimeMillis() / 1000;// 上次定位时间
    public static long cacheIntervalSeconds = 10 * 60;// 缓存时间周期，秒

    public static synchronized LocationProvider getInstance() {
        if (lp == null) {
            lp = new LocationProvider();
        }
        return lp;
    }

    public LocationProvider setContext(Context context) {
        this.context = context;
        return this;
    }

    public Location getLocation() {
        if (context == null) {
            return null;
        }
        PackageManager pkm = context.getPackageManager();
        boolean hasFineLocationPerm = pkm.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocationPerm = pkm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // A location is returned if either permission is granted; with neither, the result is null
        // and no query runs.
        if (!hasFineLocationPerm && !hasCoarseLocationPerm) {
            return null;
        } else {
            // Times are whole seconds. With lastLocationTime 1000 and an interval of 600, a call
            // at 1601 refreshes, since 601 > 600, while a call at 1600 reuses the cache.
            if (System.currentTimeMillis() / 1000 - lastLocationTime > cacheIntervalSeconds) {
                LocationFinder fd = LocationFinder.getInstance().setContext(context);
                fd.setForceRefresh(true).startLocation();
                // The result may still be null, and lastLocationTime advances anyway, so the next
                // call retries only through the null branch.
                location = fd.getLocation();
                lastLocationTime = System.currentTimeMillis() / 1000;
            } else {
                if (null == location) {
                    LocationFinder fd = LocationFinder.getInstance().setContext(context);
                    fd.setForceRefresh(true).startLocation();
                    location = fd.getLocation();
                    lastLocationTime = System.currentTimeMillis() / 1000;
                }
            }
            return location;
        }
    }
}
