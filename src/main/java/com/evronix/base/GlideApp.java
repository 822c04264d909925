package com.evronix.base;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point for obtaining the app's typed {@link GlideRequests}.
 *
 * @see GlideOptions
 */
public final class GlideApp {

  /**
   * Returns the RequestManager for the given context.
   *
   * @param context Context to resolve the corresponding RequestManager
   * @return the RequestManager as {@link GlideRequests}
   */
  public static GlideRequests with(final Context context) {
    // The cast holds only while Glide is configured to build GlideRequests as its RequestManager;
    // otherwise it throws ClassCastException.
    return (GlideRequests) Glide.with(context);
  }
}
