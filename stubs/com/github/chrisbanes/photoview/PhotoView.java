// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served on Maven Central:
// a plain ImageView without pinch-zoom, with only the constructors the app and its layouts use.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    /** Used when the view is inflated from a layout. */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
