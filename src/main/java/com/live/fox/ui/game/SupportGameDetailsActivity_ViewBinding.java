/*
 * Binds and unbinds the six views SupportGameDetailsActivity reads, in the ButterKnife style: the
 * constructor looks up each id in source and casts it to the field's type, and unbind nulls those
 * fields again.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.live.fox.R;

public class SupportGameDetailsActivity_ViewBinding implements Unbinder {
    private SupportGameDetailsActivity target;

    public SupportGameDetailsActivity_ViewBinding(SupportGameDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another type.
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", WebView.class);
        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressbar_, "field 'progressBar'", ProgressBar.class);
        target.vError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
        target.ivBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.ivCloseH5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCloseH5, "field 'ivCloseH5'", ImageView.class);
        target.relLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relLoading, "field 'relLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SupportGameDetailsActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference before
        // nulling the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.vError = null;
        target.ivBg = null;
        target.ivCloseH5 = null;
        target.relLoading = null;
    }
}
