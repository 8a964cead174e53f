package com.zalmebex.btc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that calls its BottomListViewListener whenever the last row is visible, so the next
 * page can be loaded. It may call more than once per page; listeners skip calls while loading.
 */
public class BottomCallbackListView extends ListView {

    private BottomListViewListener bottomListViewListener;

    public BottomCallbackListView(Context context) {
        super(context);
        init();
    }

    public BottomCallbackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomCallbackListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setBottomListViewListener(BottomListViewListener bottomListViewListener) {
        this.bottomListViewListener = bottomListViewListener;
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (bottomListViewListener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    bottomListViewListener.onScrollReachedBottom();
                }
            }
        });
    }
}
