// Stand-in for the APICloud app host's web view; not the host's code. It carries the activity the
// module runs in and the feature params the host was configured with.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import java.util.Map;

public class UZWebView {
    private final Activity activity;
    private final Map<String, Map<String, String>> features;

    public UZWebView(Activity activity, Map<String, Map<String, String>> features) {
        this.activity = activity;
        this.features = features;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getFeatureValue(String feature, String key) {
        Map<String, String> values = features.get(feature);
        return values == null ? null : values.get(key);
    }
}
