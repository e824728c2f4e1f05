// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (com.github.chrisbanes:PhotoView is not served):
// the app uses it only as an image view (setImageBitmap, Glide targets, click listener). Pinch zoom is not provided.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
