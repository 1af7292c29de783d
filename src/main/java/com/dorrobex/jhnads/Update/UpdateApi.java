/*
 * Contract for an app-update check that reports its outcome to a listener set beforehand.
 */
package com.dorrobex.jhnads.Update;

import android.content.Context;

public interface UpdateApi {

    void check(Context context, String appId, String appKey, String uuid);

    UpdateVersion setUpdateListener(UpdateListener listener);
}
