package com.zalmebex.btc.support;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts layout units to pixels for the current display.
 */
public class DrawHelper {

    public static float dpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scaled pixels also follow the user's font size setting.
     */
    public static float spToPixels(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
