package com.live.fox.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section headers stick: the header of the section at the top stays pinned there
 * until the next header pushes it up. The adapter tells headers apart by view type through
 * StickyHeaderAdapter or StickyAdapter; other adapters just list.
 */
public class PullStickyListView extends ListView {

    /**
     * Adapters whose section headers are one view type.
     */
    public interface StickyHeaderAdapter {
        boolean isSectionHeader(int viewType);
    }

    /**
     * The same contract under the name the promotion list uses: true for the header view type.
     */
    public interface StickyAdapter {
        boolean isStickyPosition(int viewType);
    }

    private View pinnedView;
    private int pinnedPosition = -1;

    public PullStickyListView(Context context) {
        super(context);
    }

    public PullStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void handleDataChanged() {
        pinnedView = null; // the pinned header is built again from the new data
        super.handleDataChanged();
    }

    private boolean isHeader(int position) {
        ListAdapter adapter = getAdapter();
        int type = adapter.getItemViewType(position);
        if (adapter instanceof StickyHeaderAdapter) {
            return ((StickyHeaderAdapter) adapter).isSectionHeader(type);
        }
        if (adapter instanceof StickyAdapter) {
            return ((StickyAdapter) adapter).isStickyPosition(type);
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) return;
        int header = first;
        while (header >= 0 && !isHeader(header)) header--;
        if (header < 0) return;
        if (header != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(header, header == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = header;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());
        }
        // The next visible header pushes the pinned one up as it arrives.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < adapter.getCount() && isHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedView.getHeight()) offset = top - pinnedView.getHeight();
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
