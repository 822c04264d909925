// A plain stand-in for com.mopub.mobileads.ChartboostAdapterConfiguration (a MoPub mediation adapter), written from this app's
// call sites: only its class name is used.
package com.mopub.mobileads;

public class ChartboostAdapterConfiguration {}
