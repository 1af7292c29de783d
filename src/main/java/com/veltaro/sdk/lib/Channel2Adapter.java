/*
 * Adapter for the Pangle open channel, built like the GDT adapter. init() validates the app id,
 * starts the SDK by reflection and sets the volatile initialized flag. Each supported ad type
 * checks that flag through started() before building its loader, binding the shared BaseAdLoader
 * and loading. Content and cpu ads fall through to noSuchAd.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.TTAdConfig;

/**
 * Channel 2: the Pangle "open" ad SDK, started by reflection.
 */
public class Channel2Adapter extends BaseChannel {
    public static final String CHANNEL = "open";
    public static final String PACKAGE_NAME = "com.bytedance.sdk.openadsdk";
    public static final String SDK_NAME = "Open";
    public static final String VERSION = "5.9.0";
    public static final String SDK_CLASS = PACKAGE_NAME + ".TTAdSdk";
    /**
     * The $ form is the binary name of the nested Builder class, which Class.forName needs for
     * nested types.
     */
    public static final String CONFIG_BUILDER_CLASS = PACKAGE_NAME + ".TTAdConfig$Builder";

    public volatile boolean initialized = false;

    @Override
    public Channel2Adapter init(BaseAdLoader loader, Activity activity, String requestId, AdModel adModel) {
        // Without an app id, init returns early and every later ad request fails in started().
        if (adModel == null || TextUtils.isEmpty(adModel.getAppId())) {
            AdLogger.error(new AdException(500059777, getChannel() + " appId empty error"), true);
            initialized = false;
            return this;
        }
        try {
            // The config builder is created through its no-argument constructor by name, then
            // given only the app id before build().
            TTAdConfig.Builder builder = (TTAdConfig.Builder) getInstanceConstructor(CONFIG_BUILDER_CLASS).newInstance();
            getStaticMethod(SDK_CLASS, "init", Context.class, TTAdConfig.class).invoke(null, activity, builder.appId(adModel.getAppId()).build());
            // The version is read back from the SDK; when it is null or empty, the VERSION
            // constant is stored instead.
            String sdkVersion = (String) getStaticMethod(SDK_CLASS, "getSdkVersion").invoke(null);
            adModel.setSdkVersion(TextUtils.isEmpty(sdkVersion) ? VERSION : sdkVersion);
            initialized = true;
        } catch (ReflectiveOperationException e) {
            AdErrorBuilder.reflectionError(adModel, getSdkName(), e);
            initialized = false;
        }
        return this;
    }

    @Override
    public void splashAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            new OpenSplashLoader(activity, getPackageName(), container, adModel, (SplashAdListener) callback).setLoader(loader).create().load();
        }
    }

    @Override
    public void interstitialAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            new OpenInterstitialLoader(activity, getPackageName(), adModel, (InterstitialAdListener) callback).setLoader(loader).create().load();
        }
    }

    @Override
    public void feedAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            // The feed loader receives only the requested ad count from the pull parameters, so
            // getPullParam() must not be null here.
            new OpenFeedLoader(activity, getPackageName(), adModel, loader.getPullParam().getParamCount(), (FeedAdListener) callback)
                    .setLoader(loader).create().load();
        }
    }

    @Override
    public void rewardAd(BaseAdLoader loader, Activity activity, ViewGroup container, String posId, AdModel adModel, AdLoadCallback callback) {
        if (started(initialized, adModel)) {
            new OpenRewardLoader(activity, getPackageName(), posId, adModel, (AdEventListener) callback).setLoader(loader).create().load();
        }
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
