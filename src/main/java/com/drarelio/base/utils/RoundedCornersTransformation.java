/*
 * Redraws the source into a pooled ARGB_8888 bitmap of the same size, painting through a shader
 * only inside an inset path with one rounded corner. Equality, hash and disk cache key all come
 * from one text of radius, margin and corner type. So instances with equal settings share cached
 * results, and changing any setting gives a new cache entry.
 */
package com.drarelio.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner of the image (radius in px) inside a margin;
 * several of them in a MultiTransformation round several corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size rather than outWidth/outHeight; setHasAlpha(true)
        // lets the cut corner and the margin show as transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path lies inside the bitmap, so the shader samples source pixels at the same
        // coordinates and nothing is scaled; CLAMP only matters outside the source bounds.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Radii run top-left, top-right, bottom-right, bottom-left, x and y for each.
        float r = mRadius;
        // Only TOP_LEFT and TOP_RIGHT exist. With r = 20, TOP_RIGHT sets array indexes 2 and 3:
        // {0,0,20,20,0,0,0,0}.
        float[] radii = mCornerType == CornerType.TOP_LEFT
                ? new float[]{r, r, 0, 0, 0, 0, 0, 0}
                : new float[]{0, 0, r, r, 0, 0, 0, 0};
        Path path = new Path();
        // The margin insets all four sides: a 100×80 bitmap with margin 5 gives a shape from 5 to
        // 95 across and 5 to 75 down, leaving a 5 px transparent border.
        path.addRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    /**
     * Every field that changes the drawn result must appear here, or different settings would
     * share a cache entry.
     */
    private String key() {
        return "RoundedCornersTransformation(" + mRadius + "," + mMargin + "," + mCornerType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
