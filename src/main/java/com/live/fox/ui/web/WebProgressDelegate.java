/*
 * Relays page titles reported by a ProgressWebView to the WebHost's onReceivedTitle2, passing the
 * view and the title through unchanged.
 */
package com.live.fox.ui.web;

import android.webkit.WebView;

import com.live.fox.view.ProgressWebView;

public final class WebProgressDelegate implements ProgressWebView.OnReceivedTitleListener {
    private final WebHost owner;
    public WebProgressDelegate(WebHost owner) { this.owner = owner; }
    @Override public void onReceivedTitle2(WebView view, String title) { owner.onReceivedTitle2(view, title); }
}
