/*
 * A Glide RequestManager whose builders are GlideRequestBuilder and whose default options are
 * GlideRequestOptions. as() is the single place where builders are constructed. asBitmap,
 * asDrawable and the load overloads delegate to the superclass and cast what it returns.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide,
                               @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    
    /**
     * resourceClass is the transcode type, for example Bitmap.class when reached through
     * asBitmap(); the new builder gets this manager and its context.
     */
    @NonNull
    @Override
    public GlideRequestBuilder as(@NonNull Class resourceClass) {
        // The casts in asBitmap(), asDrawable(), load() hold only if the superclass builds requests through
        // as().
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
    
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Other options are copied into a fresh GlideRequestOptions via apply, so the superclass only
        // ever receives this subclass.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // The caller's object goes into apply, and the superclass keeps only the new
            // GlideRequestOptions.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }
    
    @NonNull
    @Override
    public GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }
    
    @Override
    @NonNull
    public GlideRequestBuilder load(@Nullable final File model) {
        return (GlideRequestBuilder) super.load(model);
    }
    
    /**
     * The Integer model is a drawable or raw resource id, as the annotations require.
     */
    @Override
    @NonNull
    public GlideRequestBuilder load(@DrawableRes @RawRes @Nullable final Integer model) {
        return (GlideRequestBuilder) super.load(model);
    }
}
