package com.live.fox.ui.web;

import android.view.View;
import android.webkit.WebView;

/**
 * A screen showing a web page: it gets the clicks of its title bar and error view, and the page's
 * title once loaded.
 */
public interface WebHost {

    void onViewClicked(View view);

    void onReceivedTitle2(WebView view, String title);
}
