/*
 * Arranges child views left to right in rows, starting a new row whenever the next child with its
 * horizontal margins would pass the width inside the padding, and lets the user drag the rows
 * vertically when they are taller than the height the parent offers. onMeasure rebuilds the row
 * lists, row heights and content height on every pass. onLayout then places children from those
 * lists, and onTouchEvent scrolls against the stored content and viewport heights, so a measure
 * pass must run before layout or touch handling.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，内容高度超出控件高度时可上下滑动
 */
public class ScollFlowLayout extends ViewGroup {
    /**
     * Children grouped by row in layout order; rebuilt from scratch by each measure pass.
     */
    private List<List<View>> rows;
    private List<View> currentRow;
    /**
     * Height of each row, index-matched to rows: the tallest child in that row plus its vertical
     * margins.
     */
    private List<Integer> rowHeights;
    /**
     * Scroll position committed at the end of each drag; during a drag the live position is this
     * plus touchDeltaY.
     */
    private int scrollOffset = 0;
    private boolean scrollable;
    /**
     * Size from the last height measure spec, used as the visible window when clamping the scroll.
     */
    private int viewportHeight;
    private int lastTouchY;
    private int touchDeltaY;
    private boolean touchTracking;
    /**
     * Total height of all rows plus top and bottom padding, before any stretch to the viewport.
     */
    private int contentHeight;

    public ScollFlowLayout(Context context) {
        super(context);

    }

    public ScollFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ScollFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLists() {
        rows = new ArrayList<List<View>>();
        currentRow = new ArrayList<View>();
        rowHeights = new ArrayList<Integer>();
    }

    /**
     * 添加边距
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast each child's params to MarginLayoutParams, so children
        // inflated from XML get that type here.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Move events are taken from the children so a drag scrolls the layout, while down and up pass
     * through so a tap still reaches the child under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return false;
    }

    /**
     * Each child sits at the running x plus its left margin and the row top plus its top margin. x
     * resets to the left padding for each row and y advances by the row's full height, so shorter
     * children align to the row top.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curX = getPaddingLeft();
        int curY = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            int rowHeight = rowHeights.get(i);
            List<View> row = rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                View child = row.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = curX + lp.leftMargin;
                int top = curY + lp.topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
                curX += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
            curY += rowHeight;
            curX = getPaddingLeft();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 0;
        int desiredHeight = 0;
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        viewportHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        initLists();
        int childCount = getChildCount();
        int rowSumWidth = 0;
        int rowMaxHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: a width of 300 with 10 padding each side leaves 280; children 100 wide with
            // no margins fill a row to 200, and the third (200 + 100 > 280) starts a new one. A
            // child wider than 280 even alone first closes the still-empty current row, adding a
            // row of height 0.
            if (rowSumWidth + childWidth + lp.leftMargin + lp.rightMargin > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                rows.add(currentRow);
                currentRow = new ArrayList<View>();
                desiredWidth = Math.max(desiredWidth, rowSumWidth);
                desiredHeight += rowMaxHeight;
                rowHeights.add(rowMaxHeight);
                rowSumWidth = 0;
                rowMaxHeight = 0;
            }
            currentRow.add(child);
            rowSumWidth += childWidth + lp.leftMargin + lp.rightMargin;
            rowMaxHeight = Math.max(rowMaxHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // The last child has no later child to close its row, so its row is finished here;
            // with no children the loop never runs and rows stays empty.
            if (index == childCount - 1) {
                desiredHeight += rowMaxHeight;
                desiredWidth = Math.max(desiredWidth, rowSumWidth);
                rowHeights.add(rowMaxHeight);
                rows.add(currentRow);
            }
        }
        // Without an exact width the layout shrinks to its widest row plus padding; an exact width
        // is kept.
        if (modeWidth != MeasureSpec.EXACTLY) {
            desiredWidth += getPaddingLeft();
            desiredWidth += getPaddingRight();
            sizeWidth = desiredWidth;
        }
        desiredHeight += getPaddingTop();
        desiredHeight += getPaddingBottom();
        contentHeight = desiredHeight;
        // With an exact height the result is the larger of that height and the content; otherwise
        // it is the content height alone.
        if (modeHeight == MeasureSpec.EXACTLY) {
            desiredHeight = Math.max(viewportHeight, desiredHeight);
        }
        // Scrolling is enabled only when the measured height exceeds the spec height, e.g. content
        // of 1000 against an exact 400.
        scrollable = desiredHeight > viewportHeight;
        setMeasuredDimension(sizeWidth, desiredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable) {
            int curTouchY = (int)event.getY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    return super.onTouchEvent(event);
                case MotionEvent.ACTION_MOVE:
                    // The first move only records the anchor. lastTouchY is not updated afterward,
                    // so touchDeltaY is the total distance since that first move, and each move
                    // scrolls to the committed offset plus it.
                    if (!touchTracking) {
                        lastTouchY = curTouchY;
                        touchTracking = true;
                    } else {
                        touchDeltaY = lastTouchY - curTouchY;
                        scrollTo(0, scrollOffset + touchDeltaY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: content 1000, viewport 400, committed offset 500, finger dragged up
                    // 200. The offset becomes 700, and since 700 + 400 > 1000 it is clamped to
                    // 600, the last position that still shows the bottom row. A drag down past the
                    // top snaps back to 0.
                    scrollOffset += touchDeltaY;
                    if (scrollOffset < 0) {
                        scrollTo(0, 0);
                        scrollOffset = 0;
                    } else if (scrollOffset + viewportHeight > contentHeight) {
                        scrollTo(0, contentHeight - viewportHeight);
                        scrollOffset = contentHeight - viewportHeight;
                    }
                    // Reset so the next gesture starts from a fresh anchor and an up with no moves
                    // adds nothing.
                    touchTracking = false;
                    touchDeltaY = 0;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

}
