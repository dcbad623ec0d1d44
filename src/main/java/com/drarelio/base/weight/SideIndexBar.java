/*
 * Draws 27 labels in equal slots over the view's height minus the navigation bar height, colouring
 * the touched slot. Touch down and move turn the finger's y into a slot. Only when the slot
 * changes do they update the overlay, notify the listener and redraw. Lifting or cancelling clears
 * the highlight and hides the overlay. The overlay, bar height and listener each have their own
 * setter, and each one that is left unset is skipped.
 */
package com.drarelio.base.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Vertical A–Z (and #) index. Touching or dragging over it reports the letter under the finger
 * and shows it in the overlay text view until the finger lifts.
 */
public class SideIndexBar extends View {

    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mOverlayTextView;
    /**
     * Kept free at the bottom, so no letter sits behind the system navigation bar.
     */
    private int mNavigationBarHeight;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;
    /**
     * -1 means nothing is touched; no slot matches it, so onDraw highlights none.
     */
    private int mTouchedIndex = -1;

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlayTextView(TextView overlayTextView) {
        mOverlayTextView = overlayTextView;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        mNavigationBarHeight = navigationBarHeight;
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    private float getItemHeight() {
        // Slot height example: a 1080 px view with a 108 px bar gives (1080−108)/27 = 36 px per
        // label. The max with 0 keeps a bar taller than the view from giving negative slots.
        return Math.max(getHeight() - mNavigationBarHeight, 0) / (float) INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX.length; i++) {
            mPaint.setColor(i == mTouchedIndex ? Color.parseColor("#3B7CFF") : Color.parseColor("#666666"));
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline below the slot centre by about half the text height, which centres the
            // glyphs vertically.
            float baseline = itemHeight * i + itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(INDEX[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The slot is clamped to 0..26, so dragging above the bar or past the last slot
                // keeps reporting A or #. With 36 px slots, y = 100 gives slot 2, which is C.
                int index = Math.min(Math.max((int) (event.getY() / getItemHeight()), 0), INDEX.length - 1);
                // Moves within the same slot change nothing, so the listener fires once per slot
                // change and not on every move event.
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX[index], index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next touch report its slot even if it is the same
                // letter as before.
                mTouchedIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
