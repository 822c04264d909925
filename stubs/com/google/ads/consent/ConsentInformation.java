// A plain stand-in for com.google.ads.consent.ConsentInformation, written from this app's call sites:
// no network. The status starts UNKNOWN (setConsentStatus changes it), the request location counts as
// unknown (so in the EEA-or-unknown group), and an info update reports the current status at once
// (on the main thread).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();
    private volatile ConsentStatus status = ConsentStatus.UNKNOWN;

    public static ConsentInformation getInstance(Context context) { return instance; }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    /**
     * Always true here; the library uses the fetched consent info.
     */
    public boolean isRequestLocationInEeaOrUnknown() { return true; }
    public ConsentStatus getConsentStatus() { return status; }
    public void setConsentStatus(ConsentStatus consentStatus) { status = consentStatus; }
}
