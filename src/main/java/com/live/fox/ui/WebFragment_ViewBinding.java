/*
 * Connects WebFragment's view fields to views in its inflated layout using Butter Knife. The
 * constructor looks up five views by id and stores them on the fragment, and unbind later sets
 * those same fields to null. Bind must come before unbind, and unbind can run only once per
 * binding.
 */
package com.live.fox.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.ProgressWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout, or has the wrong type, makes the lookup
    // fail at bind time rather than leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.relTit = Utils.findRequiredViewAsType(source, R.id.relTit, "field 'relTit'", RelativeLayout.class);
    // The webView field is bound to the id webview_, not to an id matching the field name.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", ProgressWebView.class);
    target.vError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of quietly touching a fragment
    // that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_head_title = null;
    target.relTit = null;
    target.webView = null;
    target.vError = null;
  }
}
