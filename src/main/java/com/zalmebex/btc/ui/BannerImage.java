/*
 * Measures a banner image so its height is its measured width scaled by the drawable's aspect
 * ratio, keeping the normal measurement when the layout fixes the height.
 */
package com.zalmebex.btc.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image for achievement and milestone banners. Unless the layout fixes its height, the view is as
 * tall as its width scaled by the image's aspect ratio.
 */
public class BannerImage extends AppCompatImageView {

    public BannerImage(Context context) {
        super(context);
    }

    public BannerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through super first gives getMeasuredWidth the width the parent allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable = getDrawable();
        // The positive-size checks also keep the division below from dividing by zero.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        // e.g. a 1080 px width and a 400 x 200 image give 540 px.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // e.g. a 300 px limit turns 540 into 300, so the ratio is no longer kept.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
