/*
 * Abstract View base with no state or drawing of its own; it adds only getImageShare to the three
 * standard View constructors.
 */
package com.zalmebex.btc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extended by views that render a separate bitmap for sharing.
 */
public abstract class ShareProgressView extends View {

    public ShareProgressView(Context context) {
        super(context);
    }

    public ShareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract Bitmap getImageShare();
}
