/*
 * setViewPager binds a pager and builds one TextView per page through notifyDataSetChanged.
 * Selection state is the currentTab index, which updateSelection sets from page changes. styleTab
 * colours each tab, and onDraw paints the indicator from that index. Tab taps notify the listener
 * and then move the pager. The pager's own page-change callback then moves the highlight.
 * Subclasses override styleTab and onDraw to change the look while sharing tabsContainer,
 * indicatorPaint and currentTab.
 */
package com.live.fox.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling row of text tabs bound to a ViewPager: one tab per page, titled with the adapter's
 * page titles. Tapping a tab selects its page, paging moves the selection, and a line under the
 * selected tab marks it.
 */
public class SimpleTabLayout extends HorizontalScrollView {
    protected static final int SELECTED_COLOR = 0xFFEB4A81;
    protected static final int NORMAL_COLOR = 0xFF666666;

    /**
     * Holds only the tab TextViews, in page order, so child index equals page index.
     */
    protected final LinearLayout tabsContainer;
    /**
     * Colour of the indicator; subclasses draw with it too.
     */
    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager viewPager;
    /**
     * Index of the highlighted tab; it can point past the last child, and the draw code checks for
     * a null child.
     */
    protected int currentTab;
    private OnTabSelectListener listener;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tab row fills the scroll view's width even when the tabs are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Ensures onDraw runs, which is where the indicator is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The pager must have its adapter already; the tabs are built from its titles.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Page changes from swiping or code move the highlight.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager first, as viewPager is read without a null check; a pager without an
        // adapter gives an empty row.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab, so positions still line up with pages.
            tabsContainer.addView(createTab(i, title == null ? "" : title), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Restyles the rebuilt tabs and puts the indicator back on the pager's current page.
        updateSelection(viewPager.getCurrentItem());
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private View createTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(v -> {
            if (listener != null) {
                // A tap on the highlighted tab is a reselect; any other is a select, reported
                // before the page moves.
                if (position == currentTab) {
                    listener.onTabReselect(position);
                } else {
                    listener.onTabSelect(position);
                }
            }
            viewPager.setCurrentItem(position);
        });
        return tab;
    }

    protected void updateSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Every tab is restyled, so the old highlight is cleared without tracking it.
            styleTab((TextView) tabsContainer.getChildAt(i), i == position);
        }
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Centres the tab in the visible width: tab left 900, width 200 and view 1080 scroll
            // to 460; smoothScrollTo keeps it within range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        // Redraws so onDraw moves the indicator.
        invalidate();
    }

    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        tab.getPaint().setFakeBoldText(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas in onDraw is already offset by the scroll, so child positions can be used
        // directly.
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected == null) return;
        // 20dp, or the tab's width if the tab is narrower.
        float lineWidth = Math.min(dp(20), selected.getWidth());
        float left = selected.getLeft() + (selected.getWidth() - lineWidth) / 2f;
        // A bar 3dp tall along the bottom edge, centred under the tab.
        canvas.drawRect(left, getHeight() - dp(3), left + lineWidth, getHeight(), indicatorPaint);
    }

    protected int dp(float value) {
        // Adds 0.5 to round to the nearest pixel: 12dp at density 2.625 is 31.5, which becomes 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
