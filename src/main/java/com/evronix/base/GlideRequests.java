package com.evronix.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestManager that hands out {@link GlideRequest} builders and keeps its options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void a(RequestOptions toSet) {
    // Options are always stored as GlideOptions, so later casts on stored options cannot fail.
    if (toSet instanceof GlideOptions) {
      super.a(toSet);
    } else {
      // A plain RequestOptions is copied into a fresh GlideOptions instead of being kept as is.
      super.a(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
    // Every typed builder from this manager is a GlideRequest, which is what makes the casts in b,
    // c and d valid.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> b() {
    return (GlideRequest<Bitmap>) super.b();
  }

  @Override
  public GlideRequest<Drawable> c() {
    return (GlideRequest<Drawable>) super.c();
  }

  @Override
  public GlideRequest<File> d() {
    return (GlideRequest<File>) super.d();
  }

  /**
   * Named alias for load(String), returning the typed Drawable builder.
   */
  public GlideRequest<Drawable> loadFromString(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  public GlideRequest<Drawable> loadFromObject(Object object) {
    return (GlideRequest<Drawable>) super.a(object);
  }


}
