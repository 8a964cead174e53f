/*
 * Renders a progress card in one of two flavours into two offscreen bitmaps. The display bitmap is
 * card-sized and onDraw scales it into the view; the share bitmap is 870 pixels wide and is
 * returned by getImageShare. setData stores the flavour, labels, amounts, avatar and optional
 * photo, and rebuilds both bitmaps when any of them changes. onSizeChanged only repositions the
 * display bitmap, though it builds both if data arrived before layout. prepareImages sizes the
 * bitmaps and clips the display canvas to rounded corners. It then hands each canvas to
 * drawBitmaps, which paints the background, decorations and flavour text relative to the canvas
 * size.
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
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.zalmebex.btc.R;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;

public class ShareProgressView2 extends ShareProgressView {

    /**
     * Selects what is drawn along the bottom: either a rotated speech bubble with today's distance
     * over a 36dp band, or three text columns on a 64dp band.
     */
    public enum Flavour {
        SPEECH_BUBBLE,
        TEXT
    }

    private Flavour flavour;
    /**
     * The requested display size; prepareImages may use a shorter height without changing this
     * field.
     */
    private int mainCardWidth;
    private int mainCardHeight;

    private String dayLabel;
    private String dayAmount;
    private String distanceTodayLabel;
    private String distanceTodayAmount;
    private String totalLabel;
    private String totalAmount;
    /**
     * Compared by reference in setData. The avatar is drawn at its own pixel size, while a photo,
     * when present, replaces the built-in background and may reshape both images.
     */
    private Bitmap avatar;
    private Bitmap photo;

    private Bitmap imageDisplay;
    private Bitmap imageShare;
    private Rect imageSrcRect;
    private Rect imageDstRect;
    private Paint imagePaint;

    public ShareProgressView2(Context context) {
        super(context);
        // While the view has no size this call returns at once; the images are built later from
        // setData or onSizeChanged.
        this.prepareImages(true);
    }

    public ShareProgressView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.prepareImages(true);
    }

    public ShareProgressView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.prepareImages(true);
    }

    @Override
    public Bitmap getImageShare() {
        // Its height is 1040 unless a photo wider than the card shortened it.
        return imageShare;
    }

    public void setData(Flavour flavour,
                        int mainCardWidth,
                        int mainCardHeight,
                        String dayLabel,
                        String dayAmount,
                        String distanceTodayLabel,
                        String distanceTodayAmount,
                        String totalLabel,
                        String totalAmount,
                        Bitmap avatar,
                        Bitmap photo) {
        // Any changed field, with bitmaps compared by identity, triggers a full rebuild and
        // redraw; repeating identical data does no work.
        if (this.flavour != flavour
                || this.mainCardWidth != mainCardWidth
                || this.mainCardHeight != mainCardHeight
                || !Helpers.stringCompare(this.dayLabel, dayLabel)
                || !Helpers.stringCompare(this.dayAmount, dayAmount)
                || !Helpers.stringCompare(this.distanceTodayLabel, distanceTodayLabel)
                || !Helpers.stringCompare(this.distanceTodayAmount, distanceTodayAmount)
                || !Helpers.stringCompare(this.totalLabel, totalLabel)
                || !Helpers.stringCompare(this.totalAmount, totalAmount)
                || this.avatar != avatar
                || this.photo != photo) {
            this.flavour = flavour;
            this.mainCardWidth = mainCardWidth;
            this.mainCardHeight = mainCardHeight;
            this.dayLabel = dayLabel;
            this.dayAmount = dayAmount;
            this.distanceTodayLabel = distanceTodayLabel;
            this.distanceTodayAmount = distanceTodayAmount;
            this.totalLabel = totalLabel;
            this.totalAmount = totalAmount;
            this.avatar = avatar;
            this.photo = photo;
            // Passing true repaints both bitmaps even if they already exist.
            this.prepareImages(true);
            this.invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new size is already reported by getWidth and getHeight. Passing false keeps existing
        // bitmaps and only recomputes the destination rectangle, unless none has been built yet.
        this.prepareImages(false);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void prepareImages(boolean fromData) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // dayLabel serves as the has-data flag; without it nothing is built and onDraw stays
        // empty.
        if (this.dayLabel == null) {
            return;
        }

        // A local copy, so the field keeps the requested height; each pass recomputes from it, and
        // a later change of photo can bring back the full height.
        int mainCardHeight = this.mainCardHeight;
        int sharingImageHeight = 1040;

        if (photo != null) {
            float ratioPhoto = (float) photo.getWidth() / photo.getHeight();
            float ratioCard = (float) mainCardWidth / mainCardHeight;
            // A photo wider than the card shortens both images to the photo's aspect, so none of
            // its width is cropped. Example: card 300x400 and photo 1200x800 give a card height of
            // 200 and a share height of 580. Narrower photos keep both sizes and are cropped to
            // each in drawBitmaps.
            if (ratioPhoto > ratioCard) {
                mainCardHeight = (int) ((float) (mainCardWidth * photo.getHeight()) / photo.getWidth());
                sharingImageHeight = (int) ((float) (870 * photo.getHeight()) / photo.getWidth());
            }
        }

        // Uses the possibly shortened height with the requested width. Continuing the example
        // above, a 600x1000 view shows the 300x200 card at 600*200/300 = 400 pixels tall, with 300
        // pixels of padding above and below.
        int imageDisplayHeight = (int) ((float) (getWidth() * mainCardHeight) / this.mainCardWidth);
        int paddingY = (getHeight() - imageDisplayHeight) / 2;
        this.imageDstRect = new Rect(0, paddingY, getWidth(), getHeight() - paddingY);

        this.imagePaint = new Paint();
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setFilterBitmap(true);

        if (this.imageDisplay == null || fromData) {
            // The bitmap size matches the source rectangle, so onDraw scales the whole card.
            this.imageDisplay = Bitmap.createBitmap(mainCardWidth, mainCardHeight, Bitmap.Config.ARGB_8888);
            this.imageSrcRect = new Rect(0, 0, mainCardWidth, mainCardHeight);
            Canvas canvas = new Canvas(this.imageDisplay);

            // The clip is set before drawBitmaps, so every layer, including the photo, is cut to
            // the rounded corners; the share bitmap gets no clip.
            this.clipCorners(canvas);
            this.drawBitmaps(canvas, false);
        }

        if (this.imageShare == null || fromData) {
            this.imageShare = Bitmap.createBitmap(870, sharingImageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.imageShare);

            this.drawBitmaps(canvas, true);
        }
    }

    private void drawBitmaps(Canvas canvas, boolean forShare) {
        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setFilterBitmap(true);

        if (this.photo == null) {
            // Without a photo, the built-in background is centre-cropped to the canvas aspect
            // ratio rather than stretched.
            Bitmap backgroundImageOriginal = BitmapFactory.decodeResource(this.getResources(), R.drawable.background_share_progress_view_2);
            Rect srcRect;
            float ratioCanvas = (float) canvas.getWidth() / canvas.getHeight();
            float ratio = (float) backgroundImageOriginal.getWidth() / backgroundImageOriginal.getHeight();
            if (ratioCanvas < ratio) {
                // When the canvas is narrower than the image, the sides are cropped. Example: a
                // 300x400 canvas and a 600x600 background keep 600*300/400 = 450 columns, giving
                // paddingX = 75 and a source of (75,0,525,600).
                int paddingX = (backgroundImageOriginal.getWidth() - (int)((float)(backgroundImageOriginal.getHeight() * canvas.getWidth()) / canvas.getHeight())) / 2;
                srcRect = new Rect(paddingX, 0, backgroundImageOriginal.getWidth() - paddingX, backgroundImageOriginal.getHeight());
            }
            else {
                // Otherwise the top and bottom are cropped by the same rule with the axes swapped.
                int paddingY = (backgroundImageOriginal.getHeight() - (int)((float)(backgroundImageOriginal.getWidth() * canvas.getHeight()) / canvas.getWidth())) / 2;
                srcRect = new Rect(0, paddingY, backgroundImageOriginal.getWidth(), backgroundImageOriginal.getHeight() - paddingY);
            }
            canvas.drawBitmap(backgroundImageOriginal, srcRect, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), tempPaint);
        }
        else if ((float) photo.getWidth() / photo.getHeight() < (float) canvas.getWidth() / canvas.getHeight()) {
            // When the photo is narrower than the canvas, the top and bottom are cropped. Example:
            // a 600x1200 photo on a 300x400 canvas keeps 600*400/300 = 800 rows, giving paddingY =
            // 200 and a source of (0,200,600,1000).
            int paddingY = (photo.getHeight() - (int)((float)(photo.getWidth() * canvas.getHeight()) / canvas.getWidth())) / 2;
            Rect srcRect = new Rect(0, paddingY, photo.getWidth(), photo.getHeight() - paddingY);
            canvas.drawBitmap(photo, srcRect, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), tempPaint);
        }
        else {
            // The photo is at least as wide as the canvas, so its sides are cropped. A canvas that
            // prepareImages reshaped to the photo's aspect loses only integer rounding; the share
            // canvas keeps 870x1040 for a photo narrower than the card, which may still be wider
            // than 870x1040.
            int paddingX = (photo.getWidth() - (int)((float)(photo.getHeight() * canvas.getWidth()) / canvas.getHeight())) / 2;
            Rect srcRect = new Rect(paddingX, 0, photo.getWidth() - paddingX, photo.getHeight());
            canvas.drawBitmap(photo, srcRect, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), tempPaint);
        }

        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_white);
        // The logo sits 18dp from the top and left edges, and a confetti graphic is drawn on the
        // same top line to its right.
        canvas.drawBitmap(logo, DrawHelper.dpToPixels(this.getContext(), 18), DrawHelper.dpToPixels(this.getContext(), 18), tempPaint);
        canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_confetti_3), logo.getWidth() + DrawHelper.dpToPixels(this.getContext(), 12), DrawHelper.dpToPixels(this.getContext(), 18), tempPaint);

        Paint bandPaint = new Paint();
        bandPaint.setColor(Color.parseColor("#4881F9"));
        // The bottom band is 36dp tall for SPEECH_BUBBLE and 64dp for anything else, including a
        // null flavour.
        canvas.drawRect(new RectF(0, canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), this.flavour == Flavour.SPEECH_BUBBLE ? 36 : 64), canvas.getWidth(), canvas.getHeight()), bandPaint);

        Bitmap avatarYellow = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_2_avatar_decoration);
        // The avatar decoration is anchored to the bottom-left corner, and the avatar box is set
        // as fixed fractions of the decoration's size.
        float avatarTop = canvas.getHeight() - avatarYellow.getHeight();
        float avatarLeft = 0.0f + avatarYellow.getWidth() * 0.05324459f;
        float avatarRight = 0.0f + avatarYellow.getWidth() * 0.7920133f;
        float avatarBottom = avatarTop + avatarYellow.getHeight() * 0.90797544f;
        if (this.avatar != null) {
            // Placed at the box's top-left at its own size; the decoration drawn afterwards lies
            // over it.
            canvas.drawBitmap(this.avatar, avatarLeft, avatarTop + avatarYellow.getHeight() * 0.0f, tempPaint);
        }
        else if (forShare) {
            Bitmap defaultAvatar = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_default_avatar);
            // Centred in the box: each offset is half of the box size minus the image size.
            canvas.drawBitmap(defaultAvatar, avatarLeft + (avatarRight - avatarLeft - defaultAvatar.getWidth()) / 2, avatarTop + (avatarBottom - avatarTop - defaultAvatar.getHeight()) / 2, tempPaint);
        }
        else {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#8C8C8C"));
            canvas.drawOval(new RectF(avatarLeft, avatarTop, avatarRight, avatarBottom), paint);
        }
        // Drawn after the avatar layers, so it frames whatever was drawn in the box.
        canvas.drawBitmap(avatarYellow, 0.0f, avatarTop, tempPaint);

        if (this.flavour == Flavour.SPEECH_BUBBLE) {
            Bitmap bubble = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_share_bubble);
            // The bubble is anchored bottom-right, 8dp from the right edge and 2dp from the
            // bottom.
            float bubbleLeft = canvas.getWidth() - bubble.getWidth() - DrawHelper.dpToPixels(this.getContext(), 8);
            float bubbleTop = canvas.getHeight() - bubble.getHeight() - DrawHelper.dpToPixels(this.getContext(), 2);
            canvas.drawBitmap(bubble, bubbleLeft, bubbleTop, tempPaint);

            // The text is tilted 10.05 degrees counter-clockwise about the bubble's centre; save
            // and restore keep the rotation from affecting anything drawn later on this canvas.
            canvas.save();
            canvas.rotate(-10.05f, bubbleLeft + bubble.getWidth() / 2.0f, bubbleTop + bubble.getHeight() / 2.0f);

            Paint bubbleAmountPaint = new Paint();
            bubbleAmountPaint.setAntiAlias(true);
            bubbleAmountPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_bold));
            bubbleAmountPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 30));
            bubbleAmountPaint.setColor(Color.parseColor("#4C7FFF"));
            bubbleAmountPaint.setFlags(bubbleAmountPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            bubbleAmountPaint.setTextAlign(Paint.Align.CENTER);

            Paint bubbleLabelPaint = new Paint();
            bubbleLabelPaint.setAntiAlias(true);
            bubbleLabelPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_bold));
            bubbleLabelPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 17));
            bubbleLabelPaint.setColor(Color.parseColor("#24C6CF"));
            bubbleLabelPaint.setFlags(bubbleLabelPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            bubbleLabelPaint.setTextAlign(Paint.Align.CENTER);

            // In the rotated frame, both lines are centred 3dp right of the bubble's middle, with
            // baselines 40dp and 58dp below its top.
            canvas.drawText(this.distanceTodayAmount, bubbleLeft + bubble.getWidth() / 2.0f + DrawHelper.dpToPixels(this.getContext(), 3), bubbleTop + DrawHelper.dpToPixels(this.getContext(), 40), bubbleAmountPaint);
            canvas.drawText(this.distanceTodayLabel, bubbleLeft + bubble.getWidth() / 2.0f + DrawHelper.dpToPixels(this.getContext(), 3), bubbleTop + DrawHelper.dpToPixels(this.getContext(), 58), bubbleLabelPaint);

            canvas.restore();
        }
        else if (this.flavour == Flavour.TEXT) {
            Paint labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            labelPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_regular));
            labelPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 14));
            labelPaint.setColor(Color.parseColor("#FFFFFF"));
            labelPaint.setFlags(labelPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            labelPaint.setTextAlign(Paint.Align.CENTER);

            Paint amountPaint = new Paint();
            amountPaint.setAntiAlias(true);
            amountPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.bariol_bold));
            amountPaint.setTextSize(DrawHelper.spToPixels(this.getContext(), 14));
            amountPaint.setColor(Color.parseColor("#FFFFFF"));
            amountPaint.setFlags(amountPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            amountPaint.setTextAlign(Paint.Align.CENTER);

            // Baselines for the label row and the amount row, both inside the 64dp band.
            float labelTop = canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 38);
            float amountTop = canvas.getHeight() - DrawHelper.dpToPixels(this.getContext(), 18);

            // The columns share the width to the right of the avatar decoration, with centres at
            // 12, 47 and 82 percent of it. Example: a 300px canvas with a 100px decoration gives
            // centres at 124, 194 and 264.
            float left = avatarYellow.getWidth() + 0.0f;

            float labelLeft1 = left + (canvas.getWidth() - left) * 0.12f;
            float labelLeft2 = left + (canvas.getWidth() - left) * 0.47f;
            float labelLeft3 = left + (canvas.getWidth() - left) * 0.82f;

            canvas.drawText(this.dayLabel, labelLeft1, labelTop, labelPaint);
            canvas.drawText(this.dayAmount, labelLeft1, amountTop, amountPaint);

            canvas.drawText(this.distanceTodayLabel, labelLeft2, labelTop, labelPaint);
            canvas.drawText(this.distanceTodayAmount, labelLeft2, amountTop, amountPaint);

            canvas.drawText(this.totalLabel, labelLeft3, labelTop, labelPaint);
            canvas.drawText(this.totalAmount, labelLeft3, amountTop, amountPaint);
        }
    }

    private void clipCorners(Canvas canvas) {
        Path path = new Path();
        // Inset by 2 pixels on each side, with an 8dp radius truncated to whole pixels. Everything
        // drawn afterwards on this canvas is limited to this shape, leaving the outside
        // transparent.
        RectF rectF =  new RectF(2, 2, canvas.getWidth() - 2, canvas.getHeight() - 2);
        float radius = (int) DrawHelper.dpToPixels(this.getContext(),8);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty until prepareImages has built the card.
        if (this.imageDisplay == null) {
            return;
        }

        // Scales the card into imageDstRect with filtering, so a shortened card appears centred
        // with larger padding.
        canvas.drawBitmap(this.imageDisplay, this.imageSrcRect, this.imageDstRect, this.imagePaint);
    }
}
