package com.zalmebex.btc.ui;

/**
 * Told by BottomCallbackListView when its last row comes into view.
 */
public interface BottomListViewListener {
    void onScrollReachedBottom();
}
