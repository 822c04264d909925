// A plain stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver (Google Mobile Ads),
// written from this app's call sites (the type of AdRequest network extras keys).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {}
