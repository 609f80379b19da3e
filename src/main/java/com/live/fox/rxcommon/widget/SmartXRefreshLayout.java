/*
 * Subclass of SmartRefreshLayout that adds a public read of the inherited mEnableRefresh flag
 * without changing any refresh behavior.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartXRefreshLayout extends SmartRefreshLayout {

    public SmartXRefreshLayout(Context context) {
        super(context);
    }

    public SmartXRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Reports the inherited enable flag, not whether a refresh is currently running.
     */
    public boolean isRefreshActive() {
        return mEnableRefresh;
    }
}
