/*
 * WebView that shows a thin horizontal loading bar across its top and reports page titles. The
 * constructor adds the bar as a child view and installs a WebChromeClient. That client shows,
 * updates and hides the bar from load progress and forwards titles to an optional listener.
 * onScrollChanged moves the bar with the scroll offset so it stays at the visible top.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.live.fox.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    OnReceivedTitleListener titleListener;


    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Full width, 6 pixels tall, placed at 0,0 in WebView's absolute layout coordinates.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                6, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.barcolor);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        // Setting another WebChromeClient on this view replaces this one, which ends the bar
        // updates and the title callbacks.
        setWebChromeClient(new ProgressWebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Child positions are in content coordinates, so the bar follows the scroll offset to stay
        // pinned at the visible top-left corner.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only 100 hides the bar; any lower value shows it again if hidden and sets its level,
            // so a new page load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are forwarded only if a listener was set through setOnReceivedTitle.
            if (null != titleListener) {
                titleListener.onReceivedTitle2(view, title);
            }
        }
    }

    public void setOnReceivedTitle(OnReceivedTitleListener listener) {
        titleListener = listener;
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle2(WebView view, String title);
    }


}
