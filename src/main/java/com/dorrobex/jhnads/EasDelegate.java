/*
 * Application delegate for the host module platform. Its create, resume, pause and finish
 * lifecycle hooks all do nothing, and supportMulti answers false.
 */
package com.dorrobex.jhnads;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class EasDelegate extends ApplicationDelegate
{
    @Override
    public boolean supportMulti() {
        return false;
    }
    @Override
    public void onApplicationCreate(Context context, AppInfo info) {
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityPause(Activity activity, AppInfo info) {
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo info) {
    }
}
