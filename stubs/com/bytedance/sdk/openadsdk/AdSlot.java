// Stand-in for the CSJ ad SDK (not served; ad services are not rebuilt): what an ad load asks for.
// No ad service is reached, so the code id goes nowhere.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
