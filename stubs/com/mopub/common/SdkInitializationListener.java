// A plain stand-in for com.mopub.common.SdkInitializationListener (MoPub SDK 5.x), written from this
// app's call sites.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
