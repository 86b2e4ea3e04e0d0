package app.analytics;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import s1.m_2;

/**
 * Hands out GlideRequestBuilder so requests started here keep the subclass type.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide,
                               @NonNull s1.h_2 lifecycle,
                               @NonNull m_2 treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder as(@NonNull Class resourceClass) {
        // The casts in j(), k() and load() hold only if the superclass builds requests through
        // as().
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
    
    @Override
    protected void y(@NonNull v1.f_2 options) {
        // Other v1.f_2 objects are copied into a fresh GlideRequestOptions via b, so super.y only
        // ever receives this subclass.
        if (options instanceof GlideRequestOptions) {
            super.y(options);
        } else {
            super.y(new GlideRequestOptions().b(options));
        }
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }
    
    @Override
    @NonNull
    public GlideRequestBuilder load(@Nullable final File model) {
        return (GlideRequestBuilder) super.load(model);
    }
    
    @Override
    @NonNull
    public GlideRequestBuilder load(@DrawableRes @RawRes @Nullable final Integer model) {
        return (GlideRequestBuilder) super.load(model);
    }
}
