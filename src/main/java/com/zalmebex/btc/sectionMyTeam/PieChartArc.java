/*
 * Draws a filled pie wedge that starts at twelve o'clock and sweeps clockwise by a fixed number of
 * degrees, growing from nothing to full size when animated. The inner animation class writes its
 * eased progress into the shared arcModifier field and invalidates the view, and onDraw multiplies
 * that progress by the target degrees.
 */
package com.zalmebex.btc.sectionMyTeam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public class PieChartArc extends View {

    Context context;
    Paint paint;
    RectF rectF;
    int degrees;
    /**
     * Progress factor from 0 to 1, so the wedge is invisible until startAnimation runs and the
     * animation begins updating it.
     */
    float arcModifier = 0;

    public PieChartArc(Context ctx,int size,int degree,int colour){
        super(ctx);
        context = ctx;
        degrees = degree;
        rectF = new RectF(0, 0, size, size);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colour);
    }

    public void startAnimation(){
        // The animation runs for 1800 ms with an ease-in, ease-out curve.
        PieChartArcAnimation animation = new PieChartArcAnimation(1800);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Starting at -90 places the wedge's edge at the top, and useCenter true closes it to the
        // centre; for example, 180 target degrees at progress 0.5 sweeps 90 degrees.
        canvas.drawArc(rectF,-90,degrees * arcModifier,true,paint);
    }


    public class PieChartArcAnimation extends Animation {

        public PieChartArcAnimation(long duration){
            setDuration(duration);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Stores the eased time and forces a redraw, so each frame calls onDraw with the new
            // sweep.
            arcModifier = interpolatedTime;
            invalidate();
        }
    }

}
