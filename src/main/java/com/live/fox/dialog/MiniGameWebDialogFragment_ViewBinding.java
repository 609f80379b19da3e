/*
 * Assigns the web view, error container, loading image and loading overlay of the mini game dialog
 * from the inflated layout by id, each of which must exist with the expected type. unbind sets all
 * four fields to null and rejects a second call; the fragment's null checks on webView then keep
 * later callbacks from touching views.
 */
package com.live.fox.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class MiniGameWebDialogFragment_ViewBinding implements Unbinder {
    private MiniGameWebDialogFragment target;

    public MiniGameWebDialogFragment_ViewBinding(MiniGameWebDialogFragment target, View source) {
        this.target = target;

        target.webView= Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // vError is the container that addErrorView inflates the error layout into, and it is the
        // view toggled against the WebView.
        target.vError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
        target.ivLoading= Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
        target.relLoading= Utils.findRequiredViewAsType(source, R.id.relLoading, "field 'relLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MiniGameWebDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView= null;
        target.vError = null;
        target.ivLoading= null;
        target.relLoading= null;
    }
}
