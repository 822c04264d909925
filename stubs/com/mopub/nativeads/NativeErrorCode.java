// A plain stand-in for com.mopub.nativeads.NativeErrorCode (MoPub SDK 5.x), written from this app's call sites.
package com.mopub.nativeads;

public enum NativeErrorCode { NETWORK_NO_FILL }
