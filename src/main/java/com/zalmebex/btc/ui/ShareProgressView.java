package com.zalmebex.btc.ui;

import android.graphics.Bitmap;

/**
 * Implemented by views that render a separate bitmap for sharing.
 */
public interface ShareProgressView {
    Bitmap getImageShare();
}
