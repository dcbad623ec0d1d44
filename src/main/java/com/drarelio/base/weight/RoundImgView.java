/*
 * Before the image is drawn, clips the canvas to a rounded rectangle covering the whole view, so
 * the drawable's corners are cut.
 */
package com.drarelio.base.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners.
 */
public class RoundImgView extends AppCompatImageView {

    private static final float RADIUS_DP = 6;

    private final Path mPath = new Path();

    public RoundImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is converted to pixels on each draw: at density 3, 6 dp is 18 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
