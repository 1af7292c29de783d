/*
 * Keeps one shared, cached position. setContext must be called before startLocation, which scans
 * the enabled providers and stores the newest last-known fix, and getLocation returns that cache.
 * No new fix is requested; only fixes the system already holds are read.
 */
package com.veltaro.sdk.lib;

import android.content.Context;
import android.location.LocationManager;

/**
 * Reads the freshest last known fix of the location providers.
 */
public class LocationFinder {
    private static LocationFinder instance;
    private Context context;
    private boolean forceRefresh;
    private Location location;

    public static synchronized LocationFinder getInstance() {
        if (instance == null) {
            instance = new LocationFinder();
        }
        return instance;
    }

    public LocationFinder setContext(Context context) {
        this.context = context;
        return this;
    }

    public LocationFinder setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public void startLocation() {
        // A cached value is kept unless forceRefresh is set; with nothing cached, the scan always
        // runs.
        if (location != null && !forceRefresh) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                android.location.Location fix = manager.getLastKnownLocation(provider);
                // The newest fix wins regardless of provider order, so a fix at 1000 ms beats one
                // at 500 ms.
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            // Without permission the scan stops there, and any fix found before that point is
            // still stored.
            AdLogger.log("no location permission: " + e.getMessage());
        }
        // If no provider has a fix, the cache stays as it was, which is null on first use.
        if (best != null) {
            location = new Location(best.getLatitude(), best.getLongitude());
        }
    }

    public Location getLocation() {
        return location;
    }
}
