/*
 * Reads the app's own version name from the package manager. It throws NameNotFoundException
 * instead of returning a default.
 */
package com.dorrobex.jhnads.Util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
