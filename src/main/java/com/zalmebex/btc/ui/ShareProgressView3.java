/*
 * Draws a progress card into two offscreen bitmaps. The card shows a map snapshot cropped to fit
 * above a coloured bottom band, with a logo, the team name, distance and leaderboard rows, and a
 * circular percentage gauge. One bitmap is the card size and is used for display; the other is a
 * fixed 870x1040 bitmap used for sharing. setData stores the values and rebuilds both bitmaps,
 * onSizeChanged builds only the ones still missing, and onDraw scales the display bitmap into the
 * view. Nothing is built until the view has a nonzero size and distanceLabel is set, so the
 * constructors' calls return early because a new view has no size yet.
 */
package com.zalmebex.btc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.zalmebex.btc.R;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;

public class ShareProgressView3 extends ShareProgressView {

    private int mainCardWidth;
    private int mainCardHeight;

    private String teamName;
    private String distanceLabel;
    private String distanceAmount;
    private String leaderboardLabel;
    private String leaderboardAmount;
    private float percentageFloat;
    private String percentageText;

    /**
     * Compared by reference in setData, so passing a different Bitmap object with identical pixels
     * still triggers a rebuild.
     */
    private Bitmap mapSnapshot;

    /**
     * Drawn at mainCardWidth x mainCardHeight with rounded corners; imageSrcRect covers all of it,
     * and imageDstRect is where it lands inside the view.
     */
    private Bitmap imageDisplay;
    private Rect imageDstRect;
    private Rect imageSrcRect;
    private Paint imagePaint;

    /**
     * Drawn without the corner clip; it stays null until prepareImages has run with both a size
     * and data.
     */
    private Bitmap imageShare;

    public ShareProgressView3(Context context) {
        super(context);
        prepareImages(true);
    }

    public ShareProgressView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareImages(true);
    }

    public ShareProgressView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepareImages(true);
    }

    @Override
    public Bitmap getImageShare() {
        // Returns null if the view has not yet been laid out with data.
        return imageShare;
    }

    public void setData(int mainCardWidth, int mainCardHeight, String teamName, String distanceLabel, String distanceAmount, String leaderboardLabel, String leaderboardAmount, float percentageFloat, String percentageText, Bitmap mapSnapshot) {
        // Returns early when every value matches the stored one, so repeated identical calls cost
        // nothing.
        if (this.mainCardWidth == mainCardWidth && this.mainCardHeight == mainCardHeight &&
                Helpers.stringCompare(this.teamName, teamName) &&
                Helpers.stringCompare(this.distanceLabel, distanceLabel) &&
                Helpers.stringCompare(this.distanceAmount, distanceAmount) &&
                Helpers.stringCompare(this.leaderboardLabel, leaderboardLabel) &&
                Helpers.stringCompare(this.leaderboardAmount, leaderboardAmount) &&
                this.percentageFloat == percentageFloat &&
                Helpers.stringCompare(this.percentageText, percentageText) &&
                this.mapSnapshot == mapSnapshot) return;

        this.mainCardWidth = mainCardWidth;
        this.mainCardHeight = mainCardHeight;
        this.teamName = teamName;
        this.distanceLabel = distanceLabel;
        this.distanceAmount = distanceAmount;
        this.leaderboardLabel = leaderboardLabel;
        this.leaderboardAmount = leaderboardAmount;
        this.percentageFloat = percentageFloat;
        this.percentageText = percentageText;
        this.mapSnapshot = mapSnapshot;
        // Passing true rebuilds both bitmaps even if they exist; invalidate then redraws the view
        // with the new display bitmap.
        prepareImages(true);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing false keeps existing bitmaps, but imageDstRect and imagePaint are still
        // recomputed for the new view size.
        prepareImages(false);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void prepareImages(boolean forceRefresh) {
        if (getWidth() == 0 || getHeight() == 0 || distanceLabel == null) return;

        // Fits the card to the view width and centres it vertically. For example, a 400x600 view
        // with a 300x360 card gives height 480 and margins 60, so the destination is
        // (0,60,400,540). A card taller than the view makes margins negative, and it overflows top
        // and bottom.
        int height = (int) ((float) (getWidth() * mainCardHeight) / mainCardWidth);
        int margins = (getHeight() - height) / 2;
        imageDstRect = new Rect(0, margins, getWidth(), getHeight() - margins);
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);

        if (imageDisplay == null || forceRefresh) {
            imageDisplay = Bitmap.createBitmap(mainCardWidth, mainCardHeight, Bitmap.Config.ARGB_8888);
            imageSrcRect = new Rect(0, 0, mainCardWidth, mainCardHeight);
            Canvas c = new Canvas(imageDisplay);
            // The clip must be set before drawing so everything in the display bitmap gets rounded
            // corners.
            clipCorners(c);
            drawBitmaps(c, false);
        }

        if (imageShare == null || forceRefresh) {
            // These are fixed pixel sizes, while the band, text and gauge sizes come from dp/sp,
            // so their proportions on the share image vary with screen density.
            final int shareWidth = 870;
            final int shareHeight = 1040;
            imageShare = Bitmap.createBitmap(shareWidth, shareHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(imageShare);
            drawBitmaps(c, true);
        }
    }

    private void drawBitmaps(Canvas canvas, boolean forSharing) {
        // Set up map paint
        Paint mapPaint = new Paint();
        mapPaint.setAntiAlias(true);
        mapPaint.setFilterBitmap(true);

        // The map fills only the area above this 128dp band.
        int bottomLayerHeight = (int) DrawHelper.dpToPixels(getContext(), 128);

        // Draw map snapshot
        if (mapSnapshot != null) {
            int w;

            // Determine if width will fill canvas or height
            float mapRatio, canvasRatio;
            mapRatio = (float) mapSnapshot.getWidth() / mapSnapshot.getHeight();
            // Compares the map's aspect ratio with that of the area above the band to choose which
            // dimension fills.
            canvasRatio = (float) canvas.getWidth() / (canvas.getHeight() - bottomLayerHeight);
            if (mapRatio < canvasRatio) {
                // Fill width of the canvas, some vertical crop required
                w = canvas.getWidth();
                // Crops the top and bottom of the map. For example, with an 870x704 area and a
                // 1000x1000 map, h = 1000*704/870 = 809 and margins = 95, so source rows 95 to 905
                // are used.
                int h = (int) (mapSnapshot.getWidth() * (canvas.getHeight() - bottomLayerHeight) / (float) canvas.getWidth());
                int margins = (mapSnapshot.getHeight() - h) / 2;
                Rect src = new Rect(0, margins, mapSnapshot.getWidth(), mapSnapshot.getHeight() - margins);
                Rect dest = new Rect(0, 0, w, canvas.getHeight() - bottomLayerHeight);
                canvas.drawBitmap(mapSnapshot, src, dest, mapPaint);
            } else {
                // Fill height of the canvas, some horizontal crop required
                int h = (canvas.getHeight() - bottomLayerHeight);
                // Here w is a source width, not the canvas width. A 2000x1000 map in an 870x704
                // area gives w = 1235 and margins = 382, so source columns 382 to 1618 are used.
                w = (int) (mapSnapshot.getHeight() * canvas.getWidth() / (float) h);
                int margins = (mapSnapshot.getWidth() - w) / 2;
                Rect src = new Rect(margins, 0, mapSnapshot.getWidth() - margins, mapSnapshot.getHeight());
                Rect dest = new Rect(0, 0, canvas.getWidth(), h);
                canvas.drawBitmap(mapSnapshot, src, dest, mapPaint);
            }
        }

        // Draw logo
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_blue);
        // The logo is decoded on every call and drawn at its decoded pixel size, 18dp in from the
        // top-left.
        canvas.drawBitmap(logo, DrawHelper.dpToPixels(getContext(), 18), DrawHelper.dpToPixels(getContext(), 18), mapPaint);

        // Set up rect paint
        Paint bottomLayerPaint = new Paint();
        // This paint is reused at the gauge to fill the inner circle in the band colour.
        bottomLayerPaint.setColor(Color.parseColor("#4881F9"));

        RectF rectF = new RectF(0, canvas.getHeight() - bottomLayerHeight, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(rectF, bottomLayerPaint);

        // Set up text paints
        TextPaint whiteTitlePaint = new TextPaint();
        whiteTitlePaint.setAntiAlias(true);
        whiteTitlePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_bold));
        whiteTitlePaint.setTextSize(DrawHelper.spToPixels(getContext(), 20));
        whiteTitlePaint.setColor(Color.parseColor("#FFFFFF"));
        whiteTitlePaint.setFlags(whiteTitlePaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        whiteTitlePaint.setTextAlign(Paint.Align.LEFT);

        Paint whiteRegularPaint = new Paint();
        whiteRegularPaint.setAntiAlias(true);
        whiteRegularPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        whiteRegularPaint.setTextSize(DrawHelper.spToPixels(getContext(), forSharing ? 16 : 14));
        whiteRegularPaint.setColor(Color.parseColor("#FFFFFF"));
        whiteRegularPaint.setFlags(whiteRegularPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        whiteRegularPaint.setTextAlign(Paint.Align.LEFT);

        Paint whiteBoldPaint = new Paint();
        whiteBoldPaint.setAntiAlias(true);
        whiteBoldPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_bold));
        whiteBoldPaint.setTextSize(DrawHelper.spToPixels(getContext(), !forSharing ? 14 : 16));
        whiteBoldPaint.setColor(Color.parseColor("#FFFFFF"));
        whiteBoldPaint.setFlags(whiteBoldPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        whiteBoldPaint.setTextAlign(Paint.Align.LEFT);

        // Draw bottom layer labels
        String ellipsizedTitle = TextUtils.ellipsize(teamName, whiteTitlePaint, canvas.getWidth() - DrawHelper.spToPixels(getContext(), 128), TextUtils.TruncateAt.END).toString();
        // The team name is truncated with an ellipsis to the canvas width minus 128sp, which keeps
        // it clear of the gauge. Text starts 18sp from the left edge on the share image and 10sp
        // on the display card, with baselines 40, 77 and 98sp below the top of the band.
        canvas.drawText(ellipsizedTitle, 0, ellipsizedTitle.length(), DrawHelper.spToPixels(getContext(), forSharing ? 18 : 10), canvas.getHeight() - bottomLayerHeight + DrawHelper.spToPixels(getContext(), 40), whiteTitlePaint);
        canvas.drawText(distanceLabel, DrawHelper.spToPixels(getContext(), forSharing ? 18 : 10), canvas.getHeight() - bottomLayerHeight + DrawHelper.spToPixels(getContext(), 77), whiteRegularPaint);
        canvas.drawText(leaderboardLabel, DrawHelper.spToPixels(getContext(), forSharing ? 18 : 10), canvas.getHeight() - bottomLayerHeight + DrawHelper.spToPixels(getContext(), 98), whiteRegularPaint);
        // Amounts share the baselines of their labels and start at 105sp when sharing or 93sp
        // otherwise; the next line picks the same values with the condition reversed.
        canvas.drawText(distanceAmount, DrawHelper.spToPixels(getContext(), forSharing ? 105 : 93), canvas.getHeight() - bottomLayerHeight + DrawHelper.spToPixels(getContext(), 77), whiteBoldPaint);
        canvas.drawText(leaderboardAmount, DrawHelper.spToPixels(getContext(), !forSharing ? 93 : 105), canvas.getHeight() - bottomLayerHeight + DrawHelper.spToPixels(getContext(), 98), whiteBoldPaint);

        // Draw circle and fill
        float px, py, radius;
        // The gauge is centred half a band height from the right edge and vertically in the band,
        // shifted a further 10sp right on the display card.
        px = (canvas.getWidth() - bottomLayerHeight / 2f) + DrawHelper.spToPixels(getContext(), forSharing ? 0 : 10);
        py = canvas.getHeight() - bottomLayerHeight / 2f;
        radius = DrawHelper.spToPixels(getContext(), 43);
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#FFFFFF"));
        Paint percentagePaint = new Paint();
        percentagePaint.setAntiAlias(true);
        percentagePaint.setColor(Color.parseColor("#00D7CB"));
        canvas.drawCircle(px, py, radius, circlePaint);
        // The wedge starts at twelve o'clock and sweeps clockwise percentageFloat * 360 degrees,
        // so 0.25 fills a quarter; values of 1 or more fill the whole circle.
        canvas.drawArc(px - radius, py - radius, px + radius, py + radius, -90, percentageFloat * 360, true, percentagePaint);

        // Covering the wedge's centre with a 28sp circle in the band colour leaves a 15sp ring,
        // and the percentage text sits inside it.
        canvas.drawCircle(px, py, radius - DrawHelper.spToPixels(getContext(), 15), bottomLayerPaint);
        // This is changed only after the amounts are drawn, because they rely on LEFT alignment
        // from the same paint.
        whiteBoldPaint.setTextAlign(Paint.Align.CENTER);
        // The 5sp downward offset puts the text baseline near the circle's centre.
        canvas.drawText(percentageText, px, py + DrawHelper.spToPixels(getContext(), 5), whiteBoldPaint);
    }

    private void clipCorners(Canvas canvas) {
        Path cornerClipPath = new Path();
        // The clip is inset 2px on every side, with 8dp corner radii.
        RectF rect = new RectF(2, 2, canvas.getWidth() - 2, canvas.getHeight() - 2);
        int corner = (int) DrawHelper.dpToPixels(getContext(), 8);
        cornerClipPath.addRoundRect(rect, corner, corner, Path.Direction.CW);
        canvas.clipPath(cornerClipPath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setData and layout, only the superclass drawing appears.
        if (imageDisplay == null) return;

        // Scales the card bitmap into imageDstRect with filtering, so it is drawn at the view's
        // width whatever the card's pixel size.
        canvas.drawBitmap(imageDisplay, imageSrcRect, imageDstRect, imagePaint);
    }
}
