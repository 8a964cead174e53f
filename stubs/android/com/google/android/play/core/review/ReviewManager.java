// Stand-in for Play's review ReviewManager: the in-app review flow runs in the Play Store app,
// which is missing here. It answers as the Play Store does when it decides to show no review: the
// request gives a ReviewInfo and the launch completes without showing anything.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
