/*
 * Narrows Glide's RequestBuilder so that each chained option call returns this subclass and
 * callers can chain without casts. Each override delegates to the superclass and casts the result.
 * The cast holds only while the superclass returns this object or a copy of the same runtime
 * class. GlideRequestManager.as() constructs these builders, and its load and as-type overrides
 * depend on that.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * The constructor is package-private, so code outside this package gets instances from
     * GlideRequestManager.as(), which passes itself as the request manager.
     */
    GlideRequestBuilder(@NonNull Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder clone() {
        // Object.clone keeps the runtime class, so casting the copy to this subclass succeeds for
        // any instance.
        return (GlideRequestBuilder) super.clone();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder apply(@NonNull BaseRequestOptions other) {
        // apply merges the given options into this builder; the argument may be any
        // BaseRequestOptions, while the return keeps this type.
        return (GlideRequestBuilder) super.apply(other);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder decode(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder error(@DrawableRes int resourceId) {
        // resourceId must be a drawable resource id, as the annotation requires; it is shown when
        // the load fails.
        return (GlideRequestBuilder) super.error(resourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder transform(@NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder set(@NonNull Option option, @NonNull Object value) {
        // The signature accepts any Object, so the caller must pass a value whose type fits what
        // the Option expects.
        return (GlideRequestBuilder) super.set(option, value);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder useAnimationPool(boolean shouldUseAnimationPool) {
        return (GlideRequestBuilder) super.useAnimationPool(shouldUseAnimationPool);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder) super.skipMemoryCache(skip);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder signature(@NonNull Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder placeholder(int placeholderResourceId) {
        // placeholderResourceId names a drawable resource shown while the load is running.
        return (GlideRequestBuilder) super.placeholder(placeholderResourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder override(int overrideWidth, int overrideHeight) {
        // override fixes the target width and height in pixels instead of using the size of the
        // target view.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder addListener(@Nullable RequestListener requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
        // Glide accepts a multiplier only from 0 to 1 and throws IllegalArgumentException for
        // values outside that range.
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }
    
    /**
     * Three load overloads exist so that a File, a drawable or raw resource Integer, or any other
     * model resolves to a call that returns this subclass instead of the base RequestBuilder.
     */
    @NonNull
    @Override
    public GlideRequestBuilder load(@Nullable File model) {
        return (GlideRequestBuilder) super.load(model);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder load(@DrawableRes @RawRes @Nullable Integer model) {
        return (GlideRequestBuilder) super.load(model);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder load(@Nullable Object model) {
        return (GlideRequestBuilder) super.load(model);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder transition(@Nullable TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }
}
