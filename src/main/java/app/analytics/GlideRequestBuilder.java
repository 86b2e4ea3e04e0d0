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

import m1.n_2;

/**
 * Overrides only narrow return types so chains keep this subclass, and a cast throws
 * ClassCastException if the superclass returns another class. Superclass methods not overridden
 * here return the base type.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Package-private, so instances come from GlideRequestManager.as, which passes the transcode
     * class.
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
        return (GlideRequestBuilder) super.clone();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder b(@NonNull v1.a_2 other) {
        return (GlideRequestBuilder) super.b(other);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder i(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.i(resourceClass);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder j(@NonNull f1.j_2 strategy) {
        return (GlideRequestBuilder) super.j(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder l(@NonNull n_2 transformation) {
        return (GlideRequestBuilder) super.l(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder m(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.m(resourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder i0(@NonNull c1.l_2 transformation) {
        return (GlideRequestBuilder) super.i0(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder e0(@NonNull c1.g_2 option, @NonNull Object value) {
        return (GlideRequestBuilder) super.e0(option, value);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder R() {
        return (GlideRequestBuilder) super.R();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder S() {
        return (GlideRequestBuilder) super.S();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder U() {
        return (GlideRequestBuilder) super.U();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder m0(boolean shouldUseAnimationPool) {
        return (GlideRequestBuilder) super.m0(shouldUseAnimationPool);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder h0(boolean decodeFormat) {
        return (GlideRequestBuilder) super.h0(decodeFormat);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder f0(@NonNull c1.f_2 priority) {
        return (GlideRequestBuilder) super.f0(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder Y(int placeholderResourceId) {
        return (GlideRequestBuilder) super.Y(placeholderResourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder X(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.X(overrideWidth, overrideHeight);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder Z(@NonNull com.bumptech.glide.g_2 priority) {
        return (GlideRequestBuilder) super.Z(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder n0(@Nullable v1.e_2 requestListener) {
        return (GlideRequestBuilder) super.n0(requestListener);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder g0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.g0(sizeMultiplier);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder n() {
        return (GlideRequestBuilder) super.n();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder f() {
        return (GlideRequestBuilder) super.f();
    }
    
    /**
     * Each load overload narrows its own superclass overload, and removing one sends those calls
     * to the superclass version with the base return type.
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
    public GlideRequestBuilder F0(@Nullable com.bumptech.glide.l_2 transitionOptions) {
        return (GlideRequestBuilder) super.F0(transitionOptions);
    }
}
