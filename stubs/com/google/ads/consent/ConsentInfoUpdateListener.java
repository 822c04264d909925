// A plain stand-in for com.google.ads.consent.ConsentInfoUpdateListener, written from this app's call sites.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
