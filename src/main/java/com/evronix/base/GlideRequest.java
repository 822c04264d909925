package com.evronix.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Overrides only narrow return types to GlideRequest so chaining keeps the typed builder; all
 * loading behaviour lives in RequestBuilder.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> I() {
    // These casts rely on the superclass returning this builder or a clone of it, which keeps the
    // GlideRequest runtime class.
    return (GlideRequest<TranscodeType>) super.I();
  }

  @Override
  public GlideRequest<TranscodeType> J() {
    return (GlideRequest<TranscodeType>) super.J();
  }

  /**
   * Named wrapper around K(); nothing else is added.
   */
  public GlideRequest<TranscodeType> applyPresetOption() {
    return (GlideRequest<TranscodeType>) super.K();
  }

  @Override
  public GlideRequest<TranscodeType> L() {
    return (GlideRequest<TranscodeType>) super.L();
  }

  @Override
  public GlideRequest<TranscodeType> b(boolean flag) {
    return (GlideRequest<TranscodeType>) super.b(flag);
  }

  @Override
  public GlideRequest<TranscodeType> b(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.b(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  public GlideRequest<TranscodeType> attachListener(RequestListener<TranscodeType> requestListener) {
    // Goes through b, not the overridden a, so the two listener methods can differ in whether
    // earlier listeners are kept.
    return (GlideRequest<TranscodeType>) super.b(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> a(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequest<TranscodeType> a(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.a(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> a(boolean flag) {
    return (GlideRequest<TranscodeType>) super.a(flag);
  }

  @Override
  public GlideRequest<TranscodeType> a(int width, int height) {
    return (GlideRequest<TranscodeType>) super.a(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    return (GlideRequest<TranscodeType>) super.decode(decodeClass);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> a(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.a(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
    return (GlideRequest<TranscodeType>) super.apply(o);
  }

  @Override
  public GlideRequest<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
    super.a(requestListener);
    return this;
  }

  /**
   * Same pattern: the thumbnail is set on this builder and no copy is made.
   */
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    super.a(thumbnailRequest);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> a(Object model) {
    super.a(model);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(String model) {
    super.load(model);
    return this;
  }
}
