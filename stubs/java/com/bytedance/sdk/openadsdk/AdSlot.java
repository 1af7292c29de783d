// Stand-in for the Pangle "open" ad SDK, only what the channel code calls; not the SDK's code.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int adCount;

    AdSlot(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        /**
         * Drops the code id; Pangle's slot keeps it.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(adCount);
        }
    }
}
