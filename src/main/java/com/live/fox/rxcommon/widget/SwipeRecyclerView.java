/*
 * Builds its whole hierarchy in code. The constructor creates the list with a vertical
 * LinearLayoutManager, hands it to the container as the custom view with a DefaultStatusView for
 * the states, and adds the container's view to this frame. The public methods only forward to the
 * container or to its refresh layout. Callers switch states here and reach the list and the
 * container through the getters.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.SwipeStatusContainer;

/**
 * A RecyclerView inside a SwipeStatusContainer: pull to refresh, load more at the end, and the
 * loading, empty and error states in place of the list. HttpObserver drives it from a paged
 * request.
 */
public class SwipeRecyclerView extends FrameLayout {
    private final SwipeStatusContainer statusContainer;
    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context) {
        // Passes attrs as null. No custom attributes are read in either constructor.
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        statusContainer = new SwipeStatusContainer(context);
        statusContainer.setStatusView(new DefaultStatusView(context));
        statusContainer.setCustomView(recyclerView);
        statusContainer.setRefreshEnabled(true);
        statusContainer.setLoadMoreEnabled(true);
        // Adds the container's view, not the container object, sized to fill this frame.
        addView(statusContainer.getContainer(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on the list rather than a status state, so loading, empty or error appear only
        // when a caller asks for them.
        statusContainer.showCustomView();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeStatusContainer getStatusViewContainer() {
        return statusContainer;
    }

    public void showLoading() {
        statusContainer.showLoading();
    }

    public void showEmpty() {
        statusContainer.showEmpty();
    }

    public void showLoadError() {
        statusContainer.showError();
    }

    public void showContent() {
        statusContainer.showCustomView();
    }

    public void loadMoreComplete() {
        // Ends the load-more spinner only. loadMoreEnd also marks that no more data remains, so
        // the layout stops asking for more.
        statusContainer.getRefreshLayout().finishLoadMore();
    }

    public void loadMoreEnd() {
        statusContainer.getRefreshLayout().finishLoadMoreWithNoMoreData();
    }
}
