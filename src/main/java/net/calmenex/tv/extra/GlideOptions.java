package net.calmenex.tv.extra;

import com.bumptech.glide.request.RequestOptions;

/** The request options kept by {@link GlideRequests}. */
public final class GlideOptions extends RequestOptions {
}
