package com.drarelio.base.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows the whole bitmap: the view keeps its width and takes the height that
 * matches the bitmap's aspect ratio.
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource != null && resource.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getWidth() * resource.getHeight() / resource.getWidth();
            view.setLayoutParams(params);
        }
    }
}
