package com.live.fox;

import android.app.Activity;
import android.content.Context;

import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Holds the activity so every call to a passes it to AppConfig.createRefreshHeader, with the given
 * context and layout.
 */
public final class RefreshHeaderCreator implements com.scwang.smartrefresh.layout.a.b {

    private final Activity activity;

    public RefreshHeaderCreator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final g_2 a(Context context, j_2 layout) {
        return AppConfig.createRefreshHeader(activity, context, layout);
    }
}
