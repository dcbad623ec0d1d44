/*
 * A single shared Glide-backed engine is given to PictureSelector, so picker images load through
 * Glide. The plain load goes straight into the view. Folder covers reuse the 200×200
 * centre-cropped grid load. The preview load decodes a bitmap and sends it to whichever of two
 * views is visible, reporting the start and end of loading to an optional callback.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done by Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine has no instance state, so one shared object serves every caller.
     */
    private static final GlideEngine sInstance = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of a web image: the picker has already shown either the plain view or, for a long
     * image, the long-image view; the bitmap goes to the one shown.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // The callback may be null; loading is shown before the request starts and hidden only
        // once a bitmap arrives.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap returns early and leaves the loading indicator up.
                if (resource == null) {
                    return;
                }
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The target view is chosen by visibility when the bitmap arrives, not when the
                // request starts.
                if (longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    view.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    /**
     * Thumbnail of the grid and the album list.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // override sets the decode size to 200×200 px before centerCrop fills it, so thumbnails
        // stay small whatever the source size.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
