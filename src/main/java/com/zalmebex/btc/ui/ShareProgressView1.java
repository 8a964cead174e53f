/*
 * Renders a progress card into two offscreen bitmaps and shows one of them. The display bitmap is
 * sized to the card dimensions given to setData, and onDraw scales it into the view. The share
 * bitmap has a fixed 870x1040 size and is returned by getImageShare. setData stores the labels,
 * amounts and avatar, and rebuilds both bitmaps when any of them changes. onSizeChanged only
 * recomputes where the display bitmap lands, though it builds the bitmaps if data arrived before
 * the view had a size. Both bitmaps are painted by the same drawBitmaps then drawText sequence,
 * which lays everything out relative to the canvas it is given.
 */
package com.zalmebex.btc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.zalmebex.btc.R;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;

public class ShareProgressView1 extends ShareProgressView {

    /**
     * Pixel size of the display bitmap; its aspect ratio also decides how tall the card appears
     * once scaled to the view width.
     */
    private int mainCardWidth;
    private int mainCardHeight;
    private String myDistanceLabel;
    private String myDistanceAmount;
    private String teamDistanceLabel;
    private String teamDistanceAmount;
    private String teamProgressLabel;
    private String teamProgressAmount;
    /**
     * Drawn at its own pixel size at the avatar box's top-left corner, and compared by reference
     * in setData.
     */
    private Bitmap avatar;

    /**
     * Card-sized bitmap drawn by onDraw; it stays null until prepareImages runs with both a view
     * size and data.
     */
    private Bitmap imageDisplay;
    private Bitmap imageShare;
    /**
     * Source and destination for scaling imageDisplay in onDraw; imageSrcRect is reset only
     * together with imageDisplay, while imageDstRect is reset on every prepareImages pass that
     * gets past its guards.
     */
    private Rect imageSrcRect;
    private Rect imageDstRect;
    private Paint imagePaint;

    public ShareProgressView1(Context context) {
        super(context);
        // While the view has no size this call returns at once; the images are built later from
        // setData or onSizeChanged.
        this.prepareImages(true);
    }

    public ShareProgressView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.prepareImages(true);
    }

    public ShareProgressView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.prepareImages(true);
    }

    @Override
    public Bitmap getImageShare() {
        // Null until data and a view size have both been supplied.
        return imageShare;
    }

    public void setData(int mainCardWidth,
                        int mainCardHeight,
                        String myDistanceLabel,
                        String myDistanceAmount,
                        String teamDistanceLabel,
                        String teamDistanceAmount,
                        String teamProgressLabel,
                        String teamProgressAmount,
                        Bitmap avatar) {
        // Strings go through Helpers.stringCompare while the avatar is compared by identity, so a
        // new Bitmap with the same pixels still forces a rebuild, and repeating identical data
        // does no work.
        if (this.mainCardWidth != mainCardWidth
                || this.mainCardHeight != mainCardHeight
                || !Helpers.stringCompare(this.myDistanceLabel, myDistanceLabel)
                || !Helpers.stringCompare(this.myDistanceAmount, myDistanceAmount)
                || !Helpers.stringCompare(this.teamDistanceLabel, teamDistanceLabel)
                || !Helpers.stringCompare(this.teamDistanceAmount, teamDistanceAmount)
                || !Helpers.stringCompare(this.teamProgressLabel, teamProgressLabel)
                || !Helpers.stringCompare(this.teamProgressAmount, teamProgressAmount)
                || this.avatar != avatar) {
            this.mainCardWidth = mainCardWidth;
            this.mainCardHeight = mainCardHeight;
            this.myDistanceLabel = myDistanceLabel;
            this.myDistanceAmount = myDistanceAmount;
            this.teamDistanceLabel = teamDistanceLabel;
            this.teamDistanceAmount = teamDistanceAmount;
            this.teamProgressLabel = teamProgressLabel;
            this.teamProgressAmount = teamProgressAmount;
            this.avatar = avatar;
            // Passing true repaints both bitmaps even if they already exist; invalidate then lets
            // onDraw show the new display bitmap.
            this.prepareImages(true);
            this.invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // getWidth and getHeight already report the new size here. Passing false keeps any
        // existing bitmaps and only moves the destination rectangle, but it builds them if setData
        // ran before layout.
        this.prepareImages(false);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void prepareImages(boolean fromData) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // myDistanceLabel serves as the has-data flag: until setData supplies it, nothing is built
        // and onDraw draws nothing.
        if (this.myDistanceLabel == null) {
            return;
        }

        // Fits the card to the view width and centres it vertically. Example: a view of 600x1000
        // and a card of 300x400 give a height of 600*400/300 = 800, padding of 100 and a
        // destination of (0,100,600,900). A view shorter than the scaled card gives negative
        // padding, so the card extends past both edges equally.
        int imageDisplayHeight = (int) ((float) (getWidth() * mainCardHeight) / mainCardWidth);
        int paddingY = (getHeight() - imageDisplayHeight) / 2;
        this.imageDstRect = new Rect(0, paddingY, getWidth(), getHeight() - paddingY);

        this.imagePaint = new Paint();
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setFilterBitmap(true);

        // A rebuild paints a fresh bitmap from scratch and replaces the reference held from
        // earlier calls.
        if (this.imageDisplay == null || fromData) {
            this.imageDisplay = Bitmap.createBitmap(mainCardWidth, mainCardHeight, Bitmap.Config.ARGB_8888);
            this.imageSrcRect = new Rect(0, 0, mainCardWidth, mainCardHeight);
            Canvas canvas = new Canvas(this.imageDisplay);

            this.drawBitmaps(canvas, false);
            this.drawText(canvas);
        }

        if (this.imageShare == null || fromData) {
            // The share image has a fixed pixel size, independent of both the card and the view;
            // the drawing code adapts to it because it measures the canvas.
            this.imageShare = Bitmap.createBitmap(870, 1040, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(imageShare);

            this.drawBitmaps(canvas, true);
            this.drawText(canvas);
        }
    }

    private void drawBitmaps(Canvas canvas, boolean forShare) {
        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setFilterBitmap(true);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#FFFFFF"));
        if (forShare) {
            // The share bitmap gets a full rectangle, while the display card gets 8dp rounded
            // corners, leaving the corners transparent.
            canvas.drawRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), backgroundPaint);
        }
        else {
            float roundPx = DrawHelper.dpToPixels(this.getContext(),8);
            canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), roundPx, roundPx, backgroundPaint);
        }

        // Resources are decoded anew on every call, so once for each bitmap being painted.
        Bitmap confetti1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_confetti_1);
        Bitmap confetti2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_confetti_2);
        canvas.drawBitmap(confetti1, DrawHelper.dpToPixels(this.getContext(), 20), DrawHelper.dpToPixels(this.getContext(), 18), tempPaint);
        canvas.drawBitmap(confetti2, canvas.getWidth() - DrawHelper.dpToPixels(this.getContext(), 20) - confetti2.getWidth(), DrawHelper.dpToPixels(this.getContext(), 18), tempPaint);

        Bitmap progress = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_progress);
        // The progress graphic is centred horizontally and placed 30dp plus the confetti height
        // below the top, so it sits under the confetti row.
        float paddingX = (canvas.getWidth() - progress.getWidth()) / 2.0f;
        float paddingY = DrawHelper.dpToPixels(this.getContext(), 30) + confetti1.getHeight();
        // The avatar box is given as fixed fractions of the progress graphic's size, so it moves
        // with that graphic.
        float avatarLeft = paddingX + 0.30337077f * progress.getWidth();
        float avatarRight = paddingX + 0.6966292f * progress.getWidth();
        float avatarTop = paddingY + 0.06927711f * progress.getHeight();
        float avatarBottom = paddingY + 0.5436747f * progress.getHeight();
        // The avatar is laid down first, and the progress graphic is painted over it afterwards.
        if (this.avatar != null) {
            canvas.drawBitmap(this.avatar, avatarLeft, avatarTop, tempPaint);
        }
        else if (forShare) { // NOTE: The default avatar is drawn only in the share image; the display image gets a grey placeholder
            Bitmap defaultAvatar = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_default_avatar);
            // Centres the default avatar in the box: a 100px-wide box with a 60px-wide image
            // starts the image 20px in from avatarLeft.
            canvas.drawBitmap(defaultAvatar, avatarLeft + (avatarRight - avatarLeft - defaultAvatar.getWidth()) / 2, avatarTop + (avatarBottom - avatarTop - defaultAvatar.getHeight()) / 2, tempPaint);
        }
        else {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#8C8C8C"));
            canvas.drawOval(new RectF(avatarLeft,avatarTop,avatarRight,avatarBottom), paint);
        }
        canvas.drawBitmap(progress, paddingX, paddingY, tempPaint);

        Bitmap btc = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_blue);
        // The logo is centred horizontally, with its bottom edge 10dp above the canvas bottom.
        canvas.drawBitmap(btc, (canvas.getWidth() - btc.getWidth()) / 2.0f, canvas.getHeight() - btc.getHeight() - DrawHelper.dpToPixels(this.getContext(), 10), tempPaint);
    }

    private void drawText(Canvas canvas) {
        Paint titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_regular));
        titlePaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 20));
        titlePaint.setColor(Color.parseColor("#4F4F4F"));
        titlePaint.setFlags(titlePaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // The title is a fixed string; with Align.CENTER, x is the middle of the text and y is its
        // baseline.
        canvas.drawText("My Progress", canvas.getWidth() / 2.0f, DrawHelper.dpToPixels(this.getContext(), 40), titlePaint);

        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_bold));
        labelPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 18));
        labelPaint.setColor(Color.parseColor("#4F4F4F"));
        labelPaint.setFlags(labelPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Labels are left-aligned and amounts right-aligned, so each row is placed by its two
        // outer ends.
        labelPaint.setTextAlign(Paint.Align.LEFT);

        Paint amountPaint = new Paint();
        amountPaint.setAntiAlias(true);
        amountPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_regular));
        amountPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 18));
        amountPaint.setColor(Color.parseColor("#4F4F4F"));
        amountPaint.setFlags(amountPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        amountPaint.setTextAlign(Paint.Align.RIGHT);

        float gap = DrawHelper.spToPixels(this.getContext(), 12);
        // Each row's width is label plus gap plus amount, measured with the same paints used to
        // draw it, so the row can be centred as a unit.
        float labelLine1Length = labelPaint.measureText(myDistanceLabel) + gap + amountPaint.measureText(myDistanceAmount);
        float labelLine2Length = labelPaint.measureText(teamDistanceLabel) + gap + amountPaint.measureText(teamDistanceAmount);
        float labelLine3Length = labelPaint.measureText(teamProgressLabel) + gap + amountPaint.measureText(teamProgressAmount);

        // The label starts at (W - L)/2 and the amount ends at (W + L)/2. Example: W of 300, a
        // 100px label, a 12px gap and a 40px amount give L = 152, a label at x 74 and an amount
        // ending at 226, leaving the gap between them. Rows sit at 135, 105 and 75dp above the
        // bottom.
        canvas.drawText(myDistanceLabel, (canvas.getWidth() - labelLine1Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 135), labelPaint);
        canvas.drawText(myDistanceAmount, (canvas.getWidth() + labelLine1Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 135), amountPaint);

        canvas.drawText(teamDistanceLabel, (canvas.getWidth() - labelLine2Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 105), labelPaint);
        canvas.drawText(teamDistanceAmount, (canvas.getWidth() + labelLine2Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 105), amountPaint);

        canvas.drawText(teamProgressLabel, (canvas.getWidth() - labelLine3Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 75), labelPaint);
        canvas.drawText(teamProgressAmount, (canvas.getWidth() + labelLine3Length) / 2, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 75), amountPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until prepareImages has built the card.
        if (this.imageDisplay == null) {
            return;
        }
        // imagePaint has filtering on, so the card scales smoothly into imageDstRect.
        canvas.drawBitmap(this.imageDisplay, this.imageSrcRect, this.imageDstRect, this.imagePaint);
    }
}
