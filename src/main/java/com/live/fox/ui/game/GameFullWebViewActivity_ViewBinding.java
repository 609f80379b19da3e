/*
 * Looks up ten views in a full-screen web view activity's layout and assigns them to the
 * activity's fields, then clears those fields in `unbind`. No click listeners are attached, so
 * only field references need releasing.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.view.MoveBallView;
import com.live.fox.view.ProgressWebView;

public class GameFullWebViewActivity_ViewBinding implements Unbinder {
    private GameFullWebViewActivity target;

    /**
     * If any id is missing from `source`, or a view has the wrong class, the lookup throws before
     * the remaining fields are set.
     */
    public GameFullWebViewActivity_ViewBinding(GameFullWebViewActivity target, View source) {
        this.target = target;

        // The `webView` field comes from id `webview_`, and `tvTitle` further down comes from
        // `tv_title`. The field names and the ids differ.
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", ProgressWebView.class);
        target.vError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
        target.tvError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.tvRetry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.llCheckError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
        target.viewMoveBall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_moveball, "field 'viewMoveBall'", MoveBallView.class);
        target.ivRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.clTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GameFullWebViewActivity target = this.target;
        // Calling `unbind` a second time throws, since the first call already cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its references to the views after
        // unbinding.
        target.webView = null;
        target.vError = null;
        target.tvError = null;
        target.tvRetry = null;
        target.llCheckError = null;
        target.viewMoveBall = null;
        target.ivRefresh = null;
        target.tvTitle = null;
        target.tvMoney = null;
        target.clTitle = null;
    }
}
