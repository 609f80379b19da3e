/*
 * Extends the status container with a pull-to-refresh and load-more layout and a network error
 * page, mapping their gestures and taps onto one ActionCallback. The refresh layout is built
 * inside createContainerView during the superclass constructor. Its inner frame becomes the
 * container holding the stacked views, while the layout itself is the wrapper returned by
 * getContainer. The refreshEnabled and loadMoreEnabled fields hold the caller's choice, and each
 * show method reapplies them, switched off where a state forbids dragging, then ends any running
 * refresh or load-more animation. Until setOnLoadListener is called, every gesture and tap is
 * ignored.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.ActionCallback;
import com.live.fox.rxcommon.widget.SmartXRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SwipeStatusContainer extends StatusContainer {
    /**
     * Created in createContainerView, which the superclass constructor runs, so every method here
     * can rely on it being set.
     */
    private SmartXRefreshLayout refreshLayout;

    private ActionCallback loadListener;

    /**
     * Caller preferences kept apart from the layout's current setting, since show methods may
     * temporarily disable both.
     */
    private boolean refreshEnabled = false;
    private boolean loadMoreEnabled = false;

    /**
     * Error page stacked hidden in the inner container; showNetworkError reveals it and the other
     * show methods hide it through hideAllChildren.
     */
    private final View networkErrorView;
    private final TextView errorContentView;

    public SwipeStatusContainer(Context context) {
        super(context);
        // Inflated without a parent, then stacked into the inner container by hideViews.
        networkErrorView = View.inflate(context, R.layout.layout_network_error, null);
        hideViews(networkErrorView);
        TextView tv_btn = networkErrorView.findViewById(R.id.tv_btn);
        errorContentView = networkErrorView.findViewById(R.id.tv_network_error_content);
        // Tapping the page body calls onHide, the same call the status view's retry tap makes.
        networkErrorView.findViewById(R.id.ll_click_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onHide();
                }
            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the system Wi-Fi settings screen using the stored context.
                SwipeStatusContainer.this.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    private void applyRefreshEnabled(boolean refreshEnabled) {
        refreshLayout.setEnableRefresh(refreshEnabled);
    }

    private void applyLoadMoreEnabled(boolean loadMoreEnabled) {
        refreshLayout.setEnableLoadMore(loadMoreEnabled);
    }

    /**
     * Toggles only over-scroll dragging, not the refresh or load-more features.
     */
    public void setSwipeEnabled(boolean enabled) {
        refreshLayout.setEnableOverScrollDrag(enabled);
    }

    @Override
    public void setErrorText2(String text) {
        // Keeps the status view's error text and the network error page's text in step.
        super.setErrorText2(text);
        errorContentView.setText(text);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Stores the choice and applies it now; later show calls may override the layout until
        // showCustomView restores it.
        this.refreshEnabled = refreshEnabled;
        applyRefreshEnabled(refreshEnabled);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        applyLoadMoreEnabled(loadMoreEnabled);
    }

    @Override
    public ViewGroup createContainerView() {
        // Runs from the superclass constructor before this class's field initializers and
        // constructor body, so refreshEnabled and loadMoreEnabled are still false when applied and
        // networkErrorView is not built yet.
        ViewGroup container = null;
        refreshLayout = (SmartXRefreshLayout) View.inflate(context, R.layout.layout_swipe_status_view_container, null);
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        // The refresh layout becomes the outer wrapper, while the inner frame found below becomes
        // the stacking container.
        setCustomContainer(refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (loadListener != null) {
                    // A pull-to-refresh first clears any no-more-data mark so paging can resume,
                    // then calls onReset.
                    refreshLayout.setNoMoreData(false);
                    loadListener.onReset();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Reaching the bottom maps to onShow.
                if (loadListener != null)
                    loadListener.onShow();
            }
        });
        // The status view's taps route by state: empty to onStart, error to onHide, state 4 to
        // onFinish.
        setOnEmptyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onStart();
                }
            }
        });
        setOnRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onHide();
                }
            }
        });

        setOnTempClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onFinish();
                }
            }
        });

        // Returning this frame makes the superclass add every status, custom and error view inside
        // the refresh layout.
        container = (ViewGroup) refreshLayout.findViewById(R.id.fl_swipe_status_container);
        return container;
    }

    @Override
    public void showCustomView() {
        super.showCustomView();
        // The content view restores both stored preferences.
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        updateRefreshState();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        applyLoadMoreEnabled(loadMoreEnabled);
        // Empty and error pages keep the load-more preference but forbid pull-to-refresh.
        applyRefreshEnabled(false);
        updateRefreshState();
    }

    @Override
    public void showError() {
        super.showError();
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(false);
        updateRefreshState();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Loading disables both gestures and, unlike the other states, leaves any running refresh
        // animation untouched.
        applyLoadMoreEnabled(false);
        applyRefreshEnabled(false);
    }

    public void finishRefreshDelayed() {
        // Ends the refresh animation 1000 ms later on the layout's message queue, whatever the
        // state is by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1000L);
    }

    public ActionCallback getLoadListener() {
        return loadListener;
    }

    public SmartXRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void updateRefreshState() {
        // Checks the state twice, so an active refresh or an active load-more is ended when
        // present; load-more finishes with zero delay.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore(0);
    }

    public void triggerLoadMore() {
        // Only clears the no-more-data flag so later load-more gestures can fire; it does not
        // start loading itself.
        refreshLayout.resetNoMoreData();
    }

    public void showNetworkError() {
        // Hides every stacked child, shows the error page and ends any running refresh, without
        // changing the recorded state or the gesture settings.
        hideAllChildren();
        networkErrorView.setVisibility(View.VISIBLE);
        updateRefreshState();
    }

    public void setOnLoadListener(ActionCallback listener) {
        this.loadListener = listener;
    }
}
