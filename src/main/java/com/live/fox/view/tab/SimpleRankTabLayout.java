package com.live.fox.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The rank screens' tab row: like SimpleTabLayout, but the selected tab sits on a rounded pill
 * with white text instead of over a line.
 */
public class SimpleRankTabLayout extends SimpleTabLayout {
    private final RectF pill = new RectF();

    public SimpleRankTabLayout(Context context) {
        super(context);
    }

    public SimpleRankTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? 0xFFFFFFFF : NORMAL_COLOR);
        tab.getPaint().setFakeBoldText(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected == null) return;
        int inset = dp(4);
        pill.set(selected.getLeft() + inset, inset, selected.getRight() - inset, getHeight() - inset);
        canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, indicatorPaint);
    }
}
