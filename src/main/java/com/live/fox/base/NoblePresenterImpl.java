/*
 * Sends the noble requests through ApiClient2 and routes each reply to the NobleView attached in
 * the constructor. A successful purchase triggers loadNoble, so the view then shows the server's
 * new state rather than a local guess. levelUp takes the same path as a purchase. Every callback
 * returns early once the view is detached, and start and destroy do nothing.
 */
package com.live.fox.base;

import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.NoblePresenter;
import com.live.fox.contract.NobleView;
import com.live.fox.entity.Noble;

/**
 * Loads and changes the user's noble on the server. A renewal or a level raise reloads the noble
 * on success; any failure is shown and reported to the view, which reloads the server's state.
 */
public class NoblePresenterImpl extends NoblePresenter {

    public NoblePresenterImpl(NobleView view) {
        attachView(view);
    }

    @Override
    public void loadNoble() {
        ApiClient2.getInstance().getNoble(new ResultCallback<Noble>() {
            @Override
            public void onResult(int code, String msg, Noble noble) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    view.showNoble(noble);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void buyNoble(int levelId) {
        ApiClient2.getInstance().buyNoble(levelId, new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    // Chaining to loadNoble means a success ends in showNoble, or in a toast if
                    // that reload itself fails.
                    loadNoble();
                } else {
                    view.showToast(msg);
                    // Failures are both toasted and passed on; buying uses onRequestError while
                    // updating uses onActionError.
                    view.onRequestError(msg);
                }
            }
        });
    }

    @Override
    public void levelUp(int levelId) {
        // A raise is sent as a purchase of the target level id, so it shares buyNoble's reload and
        // error handling.
        buyNoble(levelId);
    }

    @Override
    public void updateNoble(Noble noble) {
        ApiClient2.getInstance().updateNoble(noble, new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    // The server's message is handed to the view as the success text.
                    view.onNobleUpdated(msg);
                } else {
                    view.showToast(msg);
                    view.onActionError(msg);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
    }
}
