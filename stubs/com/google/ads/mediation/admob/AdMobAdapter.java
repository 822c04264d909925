// A plain stand-in for com.google.ads.mediation.admob.AdMobAdapter (the AdMob mediation adapter), written
// from this app's call sites: only its class is used, as the key of network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {}
