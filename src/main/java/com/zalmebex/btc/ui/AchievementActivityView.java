package com.zalmebex.btc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * Shareable card for an earned achievement. It is the milestone card with the achievement's badge,
 * title and description in the polaroid and no team progress section.
 */
public class AchievementActivityView extends MilestoneActivityView {

    public AchievementActivityView(Context context) {
        super(context);
    }

    public AchievementActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AchievementActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String timeText, Bitmap achievementImage, String achievementTitleText, String achievementDescriptionText) {
        setData(timeText, achievementImage, achievementTitleText, achievementDescriptionText, null, null, null, null);
    }

    @Override
    protected String getTitleText() {
        return "You've earned a new achievement!";
    }
}
