package com.live.fox;

import android.app.Activity;
import android.content.Context;

import com.live.fox.cache.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Holds the activity so every call to createRefreshHeader passes it to AppConfig.createRefreshHeader, with the given
 * context and layout.
 */
public final class RefreshHeaderCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {

    private final Activity activity;

    public RefreshHeaderCreator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return AppConfig.createRefreshHeader(activity, context, layout);
    }
}
