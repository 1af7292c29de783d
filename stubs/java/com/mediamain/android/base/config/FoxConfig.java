// Stand-in for the Fox ad SDK, only what the channel code calls; not the SDK's code.
package com.mediamain.android.base.config;

import com.mediamain.android.controller.FoxCustomController;

public class FoxConfig {
    public final String appId;
    public final FoxCustomController controller;

    FoxConfig(Builder builder) {
        appId = builder.appId;
        controller = builder.controller;
    }

    /**
     * Only setAppId and setUserDataController keep their value here, and the other setters just
     * return the builder, while the SDK keeps every setting.
     */
    public static class Builder {
        private String appId;
        private FoxCustomController controller;

        public Builder setVersion(String version) {
            return this;
        }

        public Builder setBundle(String bundle) {
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setUserDataController(FoxCustomController controller) {
            this.controller = controller;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public FoxConfig build() {
            return new FoxConfig(this);
        }
    }
}
