// A plain stand-in for com.mopub.common.SdkConfiguration (MoPub SDK 5.x), written from this app's call
// sites (the stand-in SDK needs none of its settings).
package com.mopub.common;

import java.util.Map;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {}
        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass, Map<String, String> configuration) { return this; }
        public SdkConfiguration build() { return new SdkConfiguration(); }
    }
}
