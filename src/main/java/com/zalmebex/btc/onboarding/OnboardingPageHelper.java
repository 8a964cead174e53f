/*
 * Computes pixel heights of onboarding page contents from dimension resources and a 1 dp spacer.
 * OnboardingActivity uses them to decide whether a page must scroll and how far pages and the
 * splash slide. Most heights are a yellow strip plus a count of entry rows and spacers. ATTRIBUTES
 * depends on the loaded user attributes, and the register tab on whether the domain requires an
 * access code.
 */
package com.zalmebex.btc.onboarding;

import android.content.Context;
import android.view.View;

import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.data.Domain;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;

public class OnboardingPageHelper {
    public static float getYellowStripHeight(Context context) {
        return context.getResources().getDimension(R.dimen.onboardingYellowStripHeight);
    }

    public static float getEntryHeight(Context context) {
        return context.getResources().getDimension(R.dimen.onboardingEntryHeight);
    }

    /**
     * Returns pixels for the given page, or 0 for NONE. Example: with 50 px entries, a 20 px strip
     * and a 2 px spacer, REGISTER_LOGIN is 20 + 500 + 18 = 538.
     */
    public static float getContentHeight(Context context, OnboardingActivity.OnboardingPage onboardingPage) {
        float yellowStripHeight = getYellowStripHeight(context);
        float entryHeight = getEntryHeight(context);
        float spacerHeight = DrawHelper.dpToPixels(context, 1);
        switch (onboardingPage) {
            case DOMAIN:
                return yellowStripHeight + entryHeight + entryHeight * 2 + spacerHeight * 1;
            case DESCRIPTION:
                return DrawHelper.dpToPixels(context, 300) + spacerHeight + yellowStripHeight;
            case REGISTER_LOGIN:
                return yellowStripHeight + entryHeight * 10 + spacerHeight * 9;
            case VERIFY_EMAIL:
                return yellowStripHeight + entryHeight * 8 + spacerHeight * 3;
            case ATTRIBUTES:
                // Text rows are small; radio and select rows are large only when their description
                // is non-empty; other types add nothing. The running int total drops fractions on
                // each addition.
                int totalHeights = 0;
                if (MainControlObject.attributes != null) {
                    for (Attribute attribute : MainControlObject.attributes) {
                        switch (attribute.type) {
                            case "text":
                                totalHeights += context.getResources().getDimension(R.dimen.onboardingEntryAttributeHeightSmall);
                                break;
                            case "radio":
                            case "select":
                                totalHeights += context.getResources().getDimension(attribute.description != null && attribute.description.length() > 0
                                        ? R.dimen.onboardingEntryAttributeHeightLarge : R.dimen.onboardingEntryAttributeHeightSmall);
                                break;
                        }
                    }
                }
                return yellowStripHeight + entryHeight + totalHeights + entryHeight;
            case PROFILE_PICTURE:
                return yellowStripHeight + entryHeight * 6 + spacerHeight * 5;
        }
        return 0;
    }

    public static boolean accessCodeRequired(Context context) {
        Domain domain = MainControlObject.getDomain(context);
        // True only when a domain is stored and its registration setting is "code".
        return domain != null && domain.settingsRegistration.equals("code");
    }

    /**
     * The access-code field adds one entry row and one spacer.
     */
    public static float getRegisterTabHeight(Context context) {
        float entryHeight = context.getResources().getDimension(R.dimen.onboardingEntryHeight);
        float spacerHeight = DrawHelper.dpToPixels(context, 1);
        return accessCodeRequired(context)
                ? entryHeight * 8 + spacerHeight * 7
                : entryHeight * 7 + spacerHeight * 6;
    }

    public static float getLoginTabHeight(Context context) {
        float entryHeight = context.getResources().getDimension(R.dimen.onboardingEntryHeight);
        float spacerHeight = DrawHelper.dpToPixels(context, 1);
        return entryHeight * 4 + spacerHeight * 3;
    }

    /**
     * Only the four form pages can scroll, and only when their content is taller than the parent's
     * measured height; NONE, DOMAIN and DESCRIPTION never do.
     */
    public static boolean getScrollable(Context context, View parent, OnboardingActivity.OnboardingPage page) {
        switch (page) {
            case REGISTER_LOGIN:
            case ATTRIBUTES:
            case VERIFY_EMAIL:
            case PROFILE_PICTURE:
                return getContentHeight(context, page) > parent.getHeight();
            default: return false;
        }
    }
}
