// A plain stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads), written from this app's
// call sites (the blank stand-in ads ignore the request).
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {
    public static final class Builder {
        /**
         * Extras are dropped here.
         */
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() { return new AdRequest(); }
    }
}
