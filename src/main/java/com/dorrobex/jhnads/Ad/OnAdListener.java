/*
 * Common load entry point that InterstitialAd and RewardAd both implement.
 */
package com.dorrobex.jhnads.Ad;

import android.app.Activity;
import android.view.ViewGroup;

public interface OnAdListener {

    void loadAd(Activity context,ViewGroup container,String posId);
}
