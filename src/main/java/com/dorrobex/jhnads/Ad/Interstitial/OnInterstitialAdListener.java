/*
 * Callbacks that InterstitialAd raises, each tagged with the placement id of the latest load.
 */
package com.dorrobex.jhnads.Ad.Interstitial;

public interface OnInterstitialAdListener {
    void onLoaded(String placementId);
    void onError(int errorCode, String errorMessage, String placementId);
    void onClick(String placementId);
    void onClosed(String placementId);
}
