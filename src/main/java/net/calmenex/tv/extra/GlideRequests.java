/*
 * Request manager that makes every request it starts a GlideRequest, so option chains keep that
 * type. The as method is the single factory. The asX, download and load overrides forward to the
 * superclass, which in Glide routes them through as, and then cast the result. setRequestOptions
 * keeps default options in GlideOptions form.
 */
package net.calmenex.tv.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestManager} whose requests are built as {@link GlideRequest}s and whose
 * request options are kept as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(
          @NonNull Glide glide,
          @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode,
          @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options already of type GlideOptions are stored as given. Any other RequestOptions are
    // applied onto a fresh GlideOptions, so the stored options always come from the GlideOptions
    // path.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @NonNull
  @Override
  public synchronized GlideRequests
  applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(
          RequestListener<Object> requestListener) {
    // The listener is added for every request this manager starts from now on, not only the next
    // one.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @Override
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // Goes through as with Bitmap.class, so the returned object really is a GlideRequest and the
    // cast holds.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    // Yields the source data as a File instead of a decoded image.
    return (GlideRequest<File>) super.download(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Builds the GlideRequest directly instead of calling super. Every other cast in this class
    // depends on that; asBitmap, for example, arrives here with Bitmap.class.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    // Each load overload starts a Drawable request and then sets the model, so the result is typed
    // Drawable whatever the model.
    return (GlideRequest<Drawable>) super.load(string);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Override
  @CheckResult
  @Deprecated
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // Catch-all for model types without a typed overload; the loader is chosen from the model's
    // runtime class.
    return (GlideRequest<Drawable>) super.load(model);
  }
}
