/*
 * Callbacks that RewardAd raises: the interstitial set plus onReward, each tagged with a placement
 * id.
 */
package com.dorrobex.jhnads.Ad.Reward;

public interface OnRewardListener {
    void onLoaded(String placementId);
    void onError(int errorCode, String errorMessage, String placementId);
    void onClick(String placementId);
    void onClosed(String placementId);
    void onReward(String placementId);
}
