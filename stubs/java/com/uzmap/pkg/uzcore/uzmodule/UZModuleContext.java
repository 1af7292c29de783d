// Stand-in for the APICloud call context; not the host's code. success() prints the reply as one
// JSON line, as the JS side of this host.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

public class UZModuleContext {
    private final Context context;
    private final JSONObject params;

    public UZModuleContext(Context context, JSONObject params) {
        this.context = context;
        this.params = params;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public void success(JSONObject result, boolean keep) {
        System.out.println(result);
    }
}
