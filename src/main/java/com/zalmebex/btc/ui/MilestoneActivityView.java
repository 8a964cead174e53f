/*
 * Renders a milestone card into two off-screen bitmaps and keeps them current. One bitmap is sized
 * to the view and is what onDraw puts on screen. The other is a fixed 1170×1488 bitmap on white
 * with a logo strip, returned by getImageShare. setData stores the texts and image and rebuilds
 * both through prepareImages, which the constructors and onSizeChanged also call. Each bitmap is
 * cut into stacked bands (title, polaroid, team text, plus logo when sharing) whose heights are
 * the dp constants used as weights against the canvas height.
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.zalmebex.btc.R;
import com.zalmebex.btc.support.DrawHelper;

//This view is a shareable image for milestone achievements.
public class MilestoneActivityView extends View {

    /**
     * The first three heights, 491dp together, are the default view height in onMeasure; all four
     * also serve as relative weights when splitting a canvas into bands, so changing one shifts
     * every band below it.
     */
    private static final int TITLE_SECTION_HEIGHT_DP = 76;
    private static final int POLAROID_SECTION_HEIGHT_DP = 300;
    private static final int TEXT_SECTION_HEIGHT_DP = 115;
    private static final int LOGO_SECTION_HEIGHT_DP = 50;

    /**
     * Also acts as the readiness flag: prepareImages draws nothing while this is null.
     */
    private String timeText;
    private Bitmap milestoneImage;
    private String milestoneTitleText;
    private String milestoneDescriptionText;
    /**
     * Optional; null skips the position badge.
     */
    private String milestonePositionText;

    private String routeCompletionText;
    private String teamStepsText;
    /**
     * Null leaves the whole team-progress band blank; the route and steps texts are each optional
     * rows within it.
     */
    private String leaderboardText;

    private RectF imageRect;
    private Bitmap imageDisplay;
    private Bitmap imageShare;
    private Paint imagePaint;

    public MilestoneActivityView(Context context) {
        super(context);
        // At construction the width is 0 and timeText is null, so this call returns at once; the
        // first real build comes from setData or onSizeChanged.
        prepareImages();
    }

    public MilestoneActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareImages();
    }

    public MilestoneActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepareImages();
    }

    public Bitmap getImageShare() {
        // Null until prepareImages has run with a nonzero size and a time text; each rebuild
        // replaces it with a new Bitmap.
        return imageShare;
    }

    public void setData(String timeText, Bitmap milestoneImage, String milestoneTitleText, String milestoneDescriptionText,
                        String milestonePositionText, String routeCompletionText, String teamStepsText, String leaderboardText) {
        this.timeText = timeText;
        this.milestoneImage = milestoneImage;
        this.milestoneTitleText = milestoneTitleText;
        this.milestoneDescriptionText = milestoneDescriptionText;
        this.milestonePositionText = milestonePositionText;

        this.routeCompletionText = routeCompletionText;
        this.teamStepsText = teamStepsText;
        this.leaderboardText = leaderboardText;

        // Both bitmaps are redrawn here, so any later change to the fields needs another setData
        // call to show up.
        prepareImages();

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode, so under UNSPECIFIED it may be
        // 0 and nothing is drawn.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int measuredHeight = (int) DrawHelper.dpToPixels(getContext(), TITLE_SECTION_HEIGHT_DP + POLAROID_SECTION_HEIGHT_DP + TEXT_SECTION_HEIGHT_DP);
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // getWidth and getHeight already report the new size inside onSizeChanged, so the display
        // bitmap is rebuilt to match w and h.
        prepareImages();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void prepareImages() {
        // Bitmap.createBitmap rejects a zero width or height, and the text sections need timeText,
        // so building waits until both are available.
        if (getWidth() == 0 || getHeight() == 0 || timeText == null) {
            return;
        }

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);

        // Covers the whole view; onDraw draws the display bitmap into it, which is a 1:1 copy
        // because the bitmap was made at this size.
        imageRect = new RectF(0, 0, getWidth(), getHeight());

        //Prepare image for display (without logo)
        imageDisplay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The display bitmap is not filled first, so areas no section paints stay transparent and
        // show whatever is behind the view.
        Canvas imageDisplayCanvas = new Canvas(imageDisplay);
        drawTitleSection(imageDisplayCanvas);
        drawPolaroidSection(imageDisplayCanvas, false);
        drawTextSection(imageDisplayCanvas, false);

        //Prepare image for sharing
        imageShare = Bitmap.createBitmap(1170, 1488, Bitmap.Config.ARGB_8888);
        Canvas imageShareCanvas = new Canvas(imageShare);
        // The share bitmap gets an opaque white fill first because it is used outside the view,
        // with no background behind it.
        Paint coverPaint = new Paint();
        coverPaint.setColor(Color.parseColor("#FFFFFF"));
        imageShareCanvas.drawRect(new RectF(0, 0, imageShareCanvas.getWidth(), imageShareCanvas.getHeight()), coverPaint);
        drawTitleSection(imageShareCanvas);
        drawPolaroidSection(imageShareCanvas, true);
        drawTextSection(imageShareCanvas, true);
        drawLogoSection(imageShareCanvas);
    }

    /**
     * Heading at the top right of the card.
     */
    protected String getTitleText() {
        return "You've reached a new milestone!";
    }

    private void drawTitleSection(Canvas canvas) {
        //1. drawing title section
        TextPaint titleTextPaint = new TextPaint();
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        titleTextPaint.setTextSize(DrawHelper.spToPixels(getContext(), 20));
        titleTextPaint.setColor(Color.parseColor("#4F4F4F"));
        titleTextPaint.setFlags(titleTextPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        titleTextPaint.setTextAlign(Paint.Align.RIGHT);

        TextPaint timeTextPaint = new TextPaint();
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        timeTextPaint.setTextSize(DrawHelper.spToPixels(getContext(), 13));
        timeTextPaint.setColor(Color.parseColor("#4F4F4F"));
        timeTextPaint.setFlags(timeTextPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        timeTextPaint.setTextAlign(Paint.Align.RIGHT);

        String titleText = getTitleText();
        // Title and time baselines are fixed dp offsets, 36dp and 55dp, from the top, and 19dp in
        // from the right, rather than scaled with the band, so on the share bitmap they sit higher
        // in proportion.
        canvas.drawText(titleText, canvas.getWidth() - DrawHelper.dpToPixels(getContext(), 19), DrawHelper.dpToPixels(getContext(), 36), titleTextPaint);
        canvas.drawText(timeText, canvas.getWidth() - DrawHelper.dpToPixels(getContext(), 19), DrawHelper.dpToPixels(getContext(), 55), timeTextPaint);

        Paint confettiPaint = new Paint();
        confettiPaint.setAntiAlias(true);
        confettiPaint.setFilterBitmap(true);
        Bitmap confettiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_share_confetti_1);
        // The confetti bitmap is drawn at its decoded size with its top-left at 19dp, 19dp, not
        // scaled to the band.
        canvas.drawBitmap(confettiBitmap, DrawHelper.dpToPixels(getContext(), 19), DrawHelper.dpToPixels(getContext(), 19), confettiPaint);
    }

    private void drawPolaroidSection(Canvas canvas, boolean isShareMode) {
        //Draw background
        float totalHeight = TITLE_SECTION_HEIGHT_DP + POLAROID_SECTION_HEIGHT_DP + TEXT_SECTION_HEIGHT_DP + (isShareMode ? LOGO_SECTION_HEIGHT_DP : 0);
        float titleHeight = canvas.getHeight() * TITLE_SECTION_HEIGHT_DP / totalHeight;
        float polaroidHeight = canvas.getHeight() * POLAROID_SECTION_HEIGHT_DP / totalHeight;
        RectF bgRect = new RectF(
                0,
                titleHeight,
                canvas.getWidth(),
                polaroidHeight + titleHeight);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setFilterBitmap(true);
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_polaroid);
        // Fills the band without distortion by cropping from the top-left. If the band is flatter
        // than the bitmap, the full width and a top slice are used. For example, a 1000×800 bitmap
        // in a 1170×825 band uses rows 0 to about 705. Otherwise the full height and a left slice
        // are used.
        if (bgRect.height() / bgRect.width() < (float) bgBitmap.getHeight() / bgBitmap.getWidth()) {
            Rect srcRect = new Rect(0, 0, bgBitmap.getWidth(), (int) (bgBitmap.getWidth() * bgRect.height() / bgRect.width()));
            canvas.drawBitmap(bgBitmap, srcRect, bgRect, bgPaint);
        } else {
            Rect srcRect = new Rect(0, 0, (int) (bgBitmap.getHeight() * bgRect.width() / bgRect.height()), bgBitmap.getHeight());
            canvas.drawBitmap(bgBitmap, srcRect, bgRect, bgPaint);
        }
        //End drawing background

        float imageMaxWidth = 162;
        // The frame area is centred on the band, at most 162dp either side of centre and clamped
        // to the canvas, and inset 8dp top and bottom.
        RectF desiredImageRect = new RectF(
                Math.max(0, bgRect.centerX() - DrawHelper.dpToPixels(getContext(), imageMaxWidth)),
                bgRect.top + DrawHelper.dpToPixels(getContext(), 8),
                Math.min(bgRect.centerX() + DrawHelper.dpToPixels(getContext(), imageMaxWidth), canvas.getWidth()),
                bgRect.bottom - DrawHelper.dpToPixels(getContext(), 8));
        //Width to height ratio of the polaroid frame
        float imageRatio = 1.1071099f;
        // The frame is fitted to imageRatio by padding the looser dimension equally on both sides.
        // A 324×284 area is wider than 1.107, so its width becomes (int)(284·1.1071) = 314 and
        // paddingLeft = 5.
        float paddingTop = 0;
        float paddingLeft = 0;
        if (desiredImageRect.width() / desiredImageRect.height() < imageRatio) {
            float height = (int) (desiredImageRect.width() / imageRatio);
            paddingTop = (desiredImageRect.height() - height) / 2;
        } else {
            float width = (int) (desiredImageRect.height() * imageRatio);
            paddingLeft = (desiredImageRect.width() - width) / 2;
        }
        RectF imageRect = new RectF(desiredImageRect.left + paddingLeft, desiredImageRect.top + paddingTop, desiredImageRect.right - paddingLeft, desiredImageRect.bottom - paddingTop);

        Paint polaroidPaint = new Paint();
        polaroidPaint.setAntiAlias(true);
        polaroidPaint.setFilterBitmap(true);
        Bitmap polaroidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_polaroid);
        canvas.drawBitmap(polaroidBitmap, null, imageRect, polaroidPaint);

        //Draw milestone image
        int milestoneImageWidth = (int) (imageRect.width() * 0.575);
        // The photo takes 57.5% of the frame width and 43% of its height, centred at 49.6% across
        // and starting 12% down; these fractions place it inside the frame artwork.
        int milestoneImageHeight = (int) (imageRect.height() * 0.43);

        RectF milestoneImageRect = new RectF(imageRect.left + imageRect.width() * 0.496f - milestoneImageWidth / 2f, imageRect.top + imageRect.height() * 0.12f, imageRect.left + imageRect.width() * 0.496f + milestoneImageWidth / 2f, imageRect.top + imageRect.height() * 0.12f + milestoneImageHeight);

        canvas.save();
        // Rotates by -3.5 degrees about the photo's top centre. Everything up to restore (photo,
        // title, description) is tilted together.
        canvas.rotate(-3.5f, milestoneImageRect.centerX(), milestoneImageRect.top);
        if (milestoneImage != null) {
            Rect srcRect;
            // Centre-crops the source to the target aspect. An 800×600 image into 1.5:1 keeps its
            // full width and takes height (int)(800/1.5) = 533, giving source rows 33 to 566.
            if (milestoneImage.getWidth() / (double) milestoneImage.getHeight() < milestoneImageWidth / (double) milestoneImageHeight) {
                float width = milestoneImage.getWidth();
                float height = (int) (width / (milestoneImageWidth / (double) milestoneImageHeight));
                srcRect = new Rect((int) ((milestoneImage.getWidth() - width) / 2), (int) ((milestoneImage.getHeight() - height) / 2), (int) ((milestoneImage.getWidth() + width) / 2), (int) ((milestoneImage.getHeight() + height) / 2));
            } else {
                float height = milestoneImage.getHeight();
                float width = (int) (height * (milestoneImageWidth / (double) milestoneImageHeight));
                srcRect = new Rect((int) ((milestoneImage.getWidth() - width) / 2), (int) ((milestoneImage.getHeight() - height) / 2), (int) ((milestoneImage.getWidth() + width) / 2), (int) ((milestoneImage.getHeight() + height) / 2));
            }
            canvas.drawBitmap(milestoneImage, srcRect, milestoneImageRect, polaroidPaint);
        } else {
            Paint milestoneImagePlaceholder = new Paint();
            milestoneImagePlaceholder.setColor(Color.parseColor("#8694AE"));
            canvas.drawRect(milestoneImageRect, milestoneImagePlaceholder);
        }
        //End milestone image drawing

        //Draw polaroid texts
        TextPaint polaroidTitlePaint = new TextPaint();
        polaroidTitlePaint.setAntiAlias(true);
        polaroidTitlePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_bold));
        polaroidTitlePaint.setTextSize(DrawHelper.spToPixels(getContext(), 17));
        polaroidTitlePaint.setColor(Color.parseColor("#4F4F4F"));
        polaroidTitlePaint.setFlags(polaroidTitlePaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        polaroidTitlePaint.setTextAlign(Paint.Align.LEFT);

        TextPaint polaroidDescriptionPaint = new TextPaint();
        polaroidDescriptionPaint.setAntiAlias(true);
        polaroidDescriptionPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        polaroidDescriptionPaint.setTextSize(DrawHelper.spToPixels(getContext(), 16));
        polaroidDescriptionPaint.setColor(Color.parseColor("#4F4F4F"));
        polaroidDescriptionPaint.setFlags(polaroidDescriptionPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        polaroidDescriptionPaint.setTextAlign(Paint.Align.LEFT);

        CharSequence titleText = TextUtils.ellipsize(milestoneTitleText, polaroidTitlePaint, milestoneImageRect.width(), TextUtils.TruncateAt.END);
        // The title is cut with an ellipsis to the photo width and drawn with its baseline 23dp
        // below the photo.
        canvas.drawText(titleText, 0, titleText.length(), milestoneImageRect.left, milestoneImageRect.bottom + DrawHelper.dpToPixels(getContext(), 23), polaroidTitlePaint);

        // Requires a non-null description; an empty one draws no description.
        if (milestoneDescriptionText.length() > 0) {
            StaticLayout descriptionStaticLayout = null;
            //Shorten the description until it fits in three lines
            int lineCount = 100;
            // lineCount starts above 3 so the loop always runs once and the layout is never null
            // afterwards. Each pass lays out at most maxLength characters, plus "…" whenever the
            // text was cut, and drops one character until the layout fits three lines. A
            // 150-character text starts at 100 characters plus the ellipsis.
            int maxLength = 100;
            while (lineCount > 3) {
                descriptionStaticLayout = new StaticLayout(milestoneDescriptionText.substring(0, Math.min(maxLength, milestoneDescriptionText.length())) + (maxLength < milestoneDescriptionText.length() ? "…" : ""), polaroidDescriptionPaint, (int) milestoneImageRect.width(), Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
                lineCount = descriptionStaticLayout.getLineCount();
                maxLength--;
            }

            // StaticLayout draws from the canvas origin, so the canvas is moved to 33dp below the
            // photo's left corner. restore then undoes this together with the rotation.
            canvas.translate(milestoneImageRect.left, milestoneImageRect.bottom + DrawHelper.dpToPixels(getContext(), 33));
            descriptionStaticLayout.draw(canvas);
        }
        //End drawing polaroid texts

        canvas.restore();

        //Always draw position text in original rotation
        if (milestonePositionText != null) {
            // The badge is drawn after restore, so it stays upright at the top right of the
            // polaroid band. Its pill runs from 32sp plus the text width to 10sp from the right
            // edge and is 15sp plus the text height tall. The text is centred with its baseline
            // 7sp above the pill bottom.
            TextPaint positionTextPaint = new TextPaint();
            positionTextPaint.setAntiAlias(true);
            positionTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_bold));
            positionTextPaint.setTextSize(DrawHelper.spToPixels(getContext(), 16));
            positionTextPaint.setColor(Color.parseColor("#FFFFFF"));
            positionTextPaint.setFlags(positionTextPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
            positionTextPaint.setTextAlign(Paint.Align.CENTER);

            TextPaint positionBackgroundPaint = new TextPaint();
            positionBackgroundPaint.setAntiAlias(true);
            positionBackgroundPaint.setColor(Color.parseColor("#B6C2DC"));

            Rect textBound = new Rect();
            positionTextPaint.getTextBounds(milestonePositionText, 0, milestonePositionText.length(), textBound);
            RectF milestonePositionRect = new RectF(canvas.getWidth() - DrawHelper.spToPixels(getContext(), 32) - textBound.width(), bgRect.top + DrawHelper.spToPixels(getContext(), 15), canvas.getWidth() - DrawHelper.spToPixels(getContext(), 10), bgRect.top + DrawHelper.spToPixels(getContext(), 30) + textBound.height());
            canvas.drawRoundRect(milestonePositionRect, DrawHelper.spToPixels(getContext(), 25), DrawHelper.spToPixels(getContext(), 25), positionBackgroundPaint);
            canvas.drawText(milestonePositionText, milestonePositionRect.centerX(), milestonePositionRect.bottom - DrawHelper.spToPixels(getContext(), 7), positionTextPaint);
        }
    }

    private void drawTextSection(Canvas canvas, boolean isShareMode) {
        //3. drawing team progress texts
        // Cards set without team figures (AchievementActivityView) leave this section empty.
        if (leaderboardText == null) {
            return;
        }
        float totalHeight = TITLE_SECTION_HEIGHT_DP + POLAROID_SECTION_HEIGHT_DP + TEXT_SECTION_HEIGHT_DP + (isShareMode ? LOGO_SECTION_HEIGHT_DP : 0);
        float titleHeight = canvas.getHeight() * TITLE_SECTION_HEIGHT_DP / totalHeight;
        float polaroidHeight = canvas.getHeight() * POLAROID_SECTION_HEIGHT_DP / totalHeight;
        float textHeight = canvas.getHeight() * TEXT_SECTION_HEIGHT_DP / totalHeight;
        // The band starts where the polaroid band ends, using the same weights as
        // drawPolaroidSection, so the two stay adjacent.
        float sectionTop = titleHeight + polaroidHeight;
        RectF rect = new RectF(
                0,
                sectionTop,
                canvas.getWidth(),
                textHeight + sectionTop);
        TextPaint headingTextPaint = new TextPaint();
        headingTextPaint.setAntiAlias(true);
        headingTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        headingTextPaint.setTextSize(DrawHelper.spToPixels(getContext(), 20));
        headingTextPaint.setColor(Color.parseColor("#4F4F4F"));
        headingTextPaint.setFlags(headingTextPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        headingTextPaint.setTextAlign(Paint.Align.CENTER);

        TextPaint labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_bold));
        labelPaint.setTextSize(DrawHelper.spToPixels(getContext(), 15));
        labelPaint.setColor(Color.parseColor("#4F4F4F"));
        labelPaint.setFlags(labelPaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        TextPaint valuePaint = new TextPaint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.bariol_regular));
        valuePaint.setTextSize(DrawHelper.spToPixels(getContext(), 15));
        valuePaint.setColor(Color.parseColor("#4F4F4F"));
        valuePaint.setFlags(valuePaint.getFlags() | Paint.LINEAR_TEXT_FLAG);
        valuePaint.setTextAlign(Paint.Align.RIGHT);

        canvas.drawText("Team Progress", rect.centerX(), rect.top + DrawHelper.dpToPixels(getContext(), 26), headingTextPaint);

        // Labels are left-aligned at 110dp left of centre and values right-aligned at 110dp right
        // of centre, so each row spans 220dp whatever the canvas width.
        int leftColumnX = (int) (rect.centerX() - DrawHelper.dpToPixels(getContext(), 110));
        int rightColumnX = (int) (rect.centerX() + DrawHelper.dpToPixels(getContext(), 110));

        //Next draw lines
        int baseLineHeight = 56;
        // Rows start 56dp below the band top and step 23dp; a missing row leaves no gap. The
        // leaderboard row therefore lands at 56, 79 or 102dp depending on how many optional rows
        // come first.
        if (routeCompletionText != null) {
            canvas.drawText("Route Completion", leftColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), labelPaint);
            canvas.drawText(routeCompletionText, rightColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), valuePaint);

            baseLineHeight += 23;
        }

        if (teamStepsText != null) {
            canvas.drawText("Team Steps", leftColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), labelPaint);
            canvas.drawText(teamStepsText, rightColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), valuePaint);

            baseLineHeight += 23;
        }

        canvas.drawText("Leaderboard", leftColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), labelPaint);
        canvas.drawText(leaderboardText, rightColumnX, rect.top + DrawHelper.dpToPixels(getContext(), baseLineHeight), valuePaint);
    }

    private void drawLogoSection(Canvas canvas) {
        //Draw logo
        Paint logoPaint = new Paint();
        logoPaint.setAntiAlias(true);
        logoPaint.setFilterBitmap(true);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_blue);
        // The logo is centred horizontally at its decoded size, its bottom 10dp above the canvas
        // bottom, inside the logo band that only share mode reserves.
        canvas.drawBitmap(logoBitmap, (canvas.getWidth() - logoBitmap.getWidth()) / 2f, canvas.getHeight() - logoBitmap.getHeight() - DrawHelper.dpToPixels(getContext(), 10), logoPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until prepareImages has produced a display bitmap.
        if (imageDisplay == null) {
            return;
        }

        canvas.drawBitmap(imageDisplay, null, imageRect, imagePaint);
    }
}
