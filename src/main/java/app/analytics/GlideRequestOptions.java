/*
 * Narrows Glide's RequestOptions so that each chained option call returns GlideRequestOptions and
 * callers can chain without casts. Each override delegates to RequestOptions and casts the result.
 * The cast holds only while the superclass returns this object or a clone of it.
 * GlideRequestManager wraps any other options object in this type before storing it.
 */
package app.analytics;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The class is final, so no further subclass can change the runtime class that the casts depend
 * on.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    
    @NonNull
    @Override
    public GlideRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is again a GlideRequestOptions.
        return (GlideRequestOptions) super.clone();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        // After autoClone, later option calls work on a copy instead of this object; the copies
        // keep this class, so those calls still cast.
        return (GlideRequestOptions) super.autoClone();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The signature accepts any Object, so the value's type must match the type the Option
        // declares.
        return (GlideRequestOptions) super.set(option, value);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean shouldUseAnimationPool) {
        return (GlideRequestOptions) super.useAnimationPool(shouldUseAnimationPool);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions placeholder(int placeholderResourceId) {
        // placeholderResourceId names a drawable resource shown while the load is running.
        return (GlideRequestOptions) super.placeholder(placeholderResourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets a fixed target width and height in pixels.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // lock freezes this options object; after it, mutation calls throw unless autoClone was
        // applied.
        return (GlideRequestOptions) super.lock();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts a multiplier only from 0 to 1 and throws for values outside that range.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    
}
