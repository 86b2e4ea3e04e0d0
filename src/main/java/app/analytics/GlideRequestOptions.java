package app.analytics;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import m1.n_2;

/**
 * Each override only narrows the return type so chained calls keep this subclass, and each cast
 * throws ClassCastException if the superclass returns another class. A superclass method not
 * overridden here returns the base type, which drops the subclass from the rest of a chain.
 */
public final class GlideRequestOptions extends v1.f_2 implements Cloneable {
    
    @NonNull
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions b(@NonNull v1.a_2 other) {
        return (GlideRequestOptions) super.b(other);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions i(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.i(resourceClass);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions j(@NonNull f1.j_2 strategy) {
        return (GlideRequestOptions) super.j(strategy);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions l(@NonNull n_2 transformation) {
        return (GlideRequestOptions) super.l(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions m(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.m(resourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions i0(@NonNull c1.l_2 transformation) {
        return (GlideRequestOptions) super.i0(transformation);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions e0(@NonNull c1.g_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.e0(option, value);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions m0(boolean shouldUseAnimationPool) {
        return (GlideRequestOptions) super.m0(shouldUseAnimationPool);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions h0(boolean decodeFormat) {
        return (GlideRequestOptions) super.h0(decodeFormat);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions f0(@NonNull c1.f_2 priority) {
        return (GlideRequestOptions) super.f0(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions Y(int placeholderResourceId) {
        return (GlideRequestOptions) super.Y(placeholderResourceId);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions X(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.X(overrideWidth, overrideHeight);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions Z(@NonNull com.bumptech.glide.g_2 priority) {
        return (GlideRequestOptions) super.Z(priority);
    }
    
    @NonNull
    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }
    
    @NonNull
    @Override
    public GlideRequestOptions g0(float sizeMultiplier) {
        return (GlideRequestOptions) super.g0(sizeMultiplier);
    }
    
}
