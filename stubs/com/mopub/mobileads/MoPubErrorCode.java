// A plain stand-in for com.mopub.mobileads.MoPubErrorCode (MoPub SDK 5.x), written from this app's call sites.
package com.mopub.mobileads;

/**
 * No constants here, unlike the real SDK's error codes.
 */
public enum MoPubErrorCode {}
