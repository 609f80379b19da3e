/*
 * Swaps one content area between loading, empty, error and caller-supplied views by stacking them
 * as full-size children of one container and showing only one at a time. Each show method first
 * hides every child, records a state code, then makes its own view visible. The status view's
 * clickable area reads that code to pick the empty, retry or temp listener. setStatusView must run
 * before any status show or setter call, and setCustomView before showCustomView, because those
 * fields start null. Subclasses can supply the inner container through createContainerView and an
 * outer wrapper through setCustomContainer, which getContainer then returns.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusContainer {
    /**
     * Optional outer view that getContainer returns in place of container; children are still
     * added to container, not to this one.
     */
    private ViewGroup customContainer;
    protected Context context;
    protected StatusView statusView;
    protected ViewGroup container;
    protected View customView;

    /**
     * Current display code read by the click dispatcher: 0 for loading, EMPTY_STATE, ERROR_STATE,
     * 3 for the custom view; case 4 selects tempClickListener.
     */
    private int state = 0;
    private static final int ERROR_STATE = 2;
    private static final int EMPTY_STATE = 1;

    public OnClickListener retryClickListener;
    public OnClickListener emptyClickListener;

    public OnClickListener tempClickListener;

    public StatusContainer(Context context) {
        this.context = context;
        // createContainerView is called from this constructor, so a subclass override runs before
        // the subclass's own field initializers and constructor body; a null result falls back to
        // a plain FrameLayout.
        this.container = createContainerView();
        if (this.container == null) {
            this.container = new FrameLayout(context);
        }
    }

    private void addToContainer(View child) {
        // Every child fills the container, so the stacked views overlap and visibility alone
        // decides which one is seen.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(child, lp);
    }

    /**
     * Returns the outer wrapper when one was set, so a subclass's wrapping layout, rather than the
     * inner stack, is what gets placed on screen.
     */
    public View getContainer() {
        if (customContainer != null)
            return customContainer;
        return container;
    }

    public void setCustomView(View view) {
        // Replaces any earlier custom view; the new one is added visible and stays so until a show
        // method hides it.
        if (customView != null) {
            container.removeView(customView);
        }
        customView = view;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(view, lp);
    }

    public void setCustomContainer(ViewGroup customContainer) {
        this.customContainer = customContainer;
    }

    // Adds the given views to the container, initially hidden
    public void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Hidden before adding, so it stays out of sight until a show method or the caller
            // reveals it.
            views[i].setVisibility(View.GONE);
            container.addView(views[i], lp);
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    /**
     * This setter and the ones below forward to the status view and throw NullPointerException if
     * setStatusView has not run yet.
     */
    public void setEmptyImageRes(int res) {
        getStatusView().setEmptyImgRes(res);
    }

    public void setErrorImageRes(int res) {
        getStatusView().setErrorImgRes(res);
    }

    public void setEmptyText2(String text) {
        getStatusView().setEmptyText(text);
    }

    public void setErrorText2(String text) {
        getStatusView().setErrorText(text);
    }

    public void setLoadingImageRes(int res) {
        getStatusView().setLoadingImgRes(res);
    }

    public void setLoadingText2(String text) {
        getStatusView().setLoadingText(text);
    }

    public void setStatusView(View view) {
        // Only StatusView implementations are accepted, because the same object is used both as a
        // View child and as a StatusView.
        if (!(view instanceof StatusView))
            throw new IllegalArgumentException("view must be instanceof StatusView");
        // The previous status view is removed through its getContentView before the new one is
        // added.
        if (statusView != null)
            container.removeView(statusView.getContentView());
        statusView = (StatusView) view;
        addToContainer(view);
        statusView.getClickableView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the state at click time, e.g. after showError a tap calls
                // retryClickListener; in loading (0) or custom (3) state nothing runs, and a null
                // listener is skipped.
                switch (state) {
                    case EMPTY_STATE:
                        if (emptyClickListener != null)
                            emptyClickListener.onClick(v);
                        break;
                    case ERROR_STATE:
                        if (retryClickListener != null)
                            retryClickListener.onClick(v);
                        break;
                    case 4:
                        if (tempClickListener != null)
                            tempClickListener.onClick(v);
                        break;
                }
            }
        });
        // Starts hidden; a show method reveals it.
        statusView.setVisibility(View.GONE);
    }

    /**
     * Hook for subclasses; returning null keeps the default FrameLayout.
     */
    public ViewGroup createContainerView() {
        return null;
    }

    /**
     * Hides every child of the inner container, including the status view, the custom view and
     * views added by hideViews, so the show call that follows can reveal just its own view.
     */
    public void hideAllChildren() {
        for (int i = 0, count = container.getChildCount(); i < count; i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Removes all children from both the wrapper and the inner container; the statusView and
     * customView fields keep their references.
     */
    public void clearContainers() {
        if (customContainer != null) {
            customContainer.removeAllViews();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void showCustomView() {
        hideAllChildren();
        // Code 3 has no click case, so taps on the status view do nothing here.
        state = 3;
        customView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        hideAllChildren();
        state = EMPTY_STATE;
        statusView.setVisibility(View.VISIBLE);
        statusView.showEmpty();
    }

    public void showError() {
        hideAllChildren();
        state = ERROR_STATE;
        statusView.setVisibility(View.VISIBLE);
        statusView.showError();
    }

    public void showLoading() {
        hideAllChildren();
        // Loading uses code 0, which the click dispatcher ignores.
        state = 0;
        statusView.setVisibility(View.VISIBLE);
        statusView.showLoading();
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setOnRetryListener(OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setOnTempClickListener(OnClickListener listener) {
        this.tempClickListener = listener;
    }

}
