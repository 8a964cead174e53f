// Stand-in for HListView (it.sephiroth.android.library.horizontallistview), which no registry
// serves. A small working replacement: a HorizontalScrollView holding a row of the ListAdapter's
// views, rebuilt when the adapter's data changes.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends HorizontalScrollView {

    private final LinearLayout row;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };
    private ListAdapter adapter;
    /** The position to scroll to at the next layout, or -1. */
    private int pendingSelection = -1;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /** Scrolls so that the item at the position starts at the left edge, or as near as the row allows. */
    public void setSelection(int position) {
        pendingSelection = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applySelection();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applySelection();
    }

    private void applySelection() {
        if (pendingSelection >= 0 && pendingSelection < row.getChildCount()) {
            scrollTo(row.getChildAt(pendingSelection).getLeft(), 0);
            pendingSelection = -1;
        }
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            row.addView(adapter.getView(position, null, row));
        }
    }
}
