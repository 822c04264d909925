/*
 * Request manager whose builders are GlideRequest instances. as() is where each builder is
 * created, and the RequestManager shortcuts asBitmap, asDrawable, asFile and load route through
 * it, which is why the downcasts in this class hold. Default options are turned into GlideOptions
 * before they are stored.
 */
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
  protected void setRequestOptions(RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // A plain RequestOptions is copied onto a new GlideOptions through apply, and the caller's
      // object is left untouched.
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  public GlideRequest<Drawable> loadFromString(String string) {
    // RequestManager.load starts from asDrawable, so the result is a Drawable builder carrying the
    // string model.
    return (GlideRequest<Drawable>) super.load(string);
  }

  public GlideRequest<Drawable> loadFromObject(Object object) {
    return (GlideRequest<Drawable>) super.load(object);
  }


}
