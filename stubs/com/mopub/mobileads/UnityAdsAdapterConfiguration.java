// A plain stand-in for com.mopub.mobileads.UnityAdsAdapterConfiguration (a MoPub mediation adapter), written from this app's
// call sites: only its class name is used.
package com.mopub.mobileads;

public class UnityAdsAdapterConfiguration {}
