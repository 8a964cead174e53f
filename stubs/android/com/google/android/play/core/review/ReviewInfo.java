// Stand-in for Play's review ReviewInfo: the in-app review flow runs in the Play Store app, which
// is missing here (see ReviewManager).
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
