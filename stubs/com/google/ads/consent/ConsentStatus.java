// A plain stand-in for com.google.ads.consent.ConsentStatus (Google Mobile Ads Consent SDK), written
// from this app's call sites.
package com.google.ads.consent;

public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
