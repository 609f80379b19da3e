/*
 * Builds its three children in code and switches state through one private show method. Each
 * public state call passes that state's image resource and text, and show decides whether the
 * spinner and the image are visible. The setters only store values, so a change takes effect on
 * the next showEmpty, showError or showLoading call, not on the state already on screen.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.fox.R;

/**
 * The status view used when a screen sets none: a centred column with a spinner or an image and
 * a line of text, for the loading, empty and error states. The whole view takes the retry click.
 */
public class DefaultStatusView extends LinearLayout implements StatusView {
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    /**
     * Image resource for each state. The default 0 means that state has no image.
     */
    private int emptyImgRes;
    private int errorImgRes;
    private int loadingImgRes;
    private String emptyText;
    private String errorText;
    private String loadingText;

    public DefaultStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        // The default texts come from string resources, and the matching setters replace them.
        emptyText = context.getString(R.string.noData);
        errorText = context.getString(R.string.getMessageFail);
        loadingText = context.getString(R.string.baseLoading);
    }

    private void show(boolean loading, int imgRes, String text) {
        // The spinner shows only while loading with no image. showLoading with loadingImgRes 0
        // shows the spinner and the text, while a nonzero loadingImgRes shows that image instead.
        // The empty and error states never show the spinner.
        progressBar.setVisibility(loading && imgRes == 0 ? VISIBLE : GONE);
        imageView.setVisibility(imgRes != 0 ? VISIBLE : GONE);
        // When imgRes is 0, the image view is hidden but keeps whatever drawable it had before.
        if (imgRes != 0) imageView.setImageResource(imgRes);
        textView.setText(text);
    }

    @Override
    public void showEmpty() {
        show(false, emptyImgRes, emptyText);
    }

    @Override
    public void showError() {
        show(false, errorImgRes, errorText);
    }

    @Override
    public void showLoading() {
        show(true, loadingImgRes, loadingText);
    }

    @Override
    public View getContentView() {
        // Both getters return this same view, so the container shows and listens to one object.
        return this;
    }

    @Override
    public View getClickableView() {
        return this;
    }

    @Override
    public void setEmptyImgRes(int res) {
        emptyImgRes = res;
    }

    @Override
    public void setErrorImgRes(int res) {
        errorImgRes = res;
    }

    @Override
    public void setLoadingImgRes(int res) {
        loadingImgRes = res;
    }

    @Override
    public void setEmptyText(String text) {
        emptyText = text;
    }

    @Override
    public void setErrorText(String text) {
        errorText = text;
    }

    @Override
    public void setLoadingText(String text) {
        loadingText = text;
    }
}
