// Stand-in for Play's review ReviewManagerFactory: the Play Store app is missing here (see ReviewManager).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
