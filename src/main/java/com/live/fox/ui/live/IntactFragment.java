/*
 * Gets the live-room game entry for game code "5", caches it in gameBalance, and opens the game in
 * a full-screen web view. When the view is bound, reloadBalance prefetches the entry without
 * launching anything. A tap on tvGo, wired by the binding class, launches from the cache, or runs
 * the query with launching turned on if nothing is cached yet. launchGame shows a loading dialog,
 * asks for the game URL, dismisses the dialog, and then either opens the activity or shows the
 * server message.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.R;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.utils.ToastUtils;

public class IntactFragment extends BaseStatusFragment {


    /**
     * Null until a query succeeds; after that it is reused for every tap and never refetched by
     * onClick.
     */
    GameBalanceEntity gameBalance;

    private void reloadBalance() {
        // false only fills the cache so the first tap can launch at once.
        dispatchUserVisible(false);
    }

    public static IntactFragment newInstance() {
        IntactFragment fragment = new IntactFragment();
        return fragment;
    }

    public void launchGame(GameBalanceEntity data) {
        showDialog(getString(R.string.baseLoading), false, false);
        // Uses the same "5" code as the balance query, with the cached entry's type choosing the
        // game.
        GameBalanceApi.getInstance().forwardGame("5", data.getType(), new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int code, String msg, GamePublicEntitiy data1) {
                dismissDialog();
                // Success needs code 0 and a response; a missing URL ends quietly, with the dialog
                // already dismissed.
                if (code == 0 && data1 != null) {
                    if (data1.getUrl() == null) {
                        return;
                    }
                    // data is the cached balance entry captured from the outer method, and data1
                    // is the URL response.
                    GameFullWebViewActivity.open(getActivity(), data.getType(), data1.getUrl(), data.getGameName(), data);
                } else {
                    ToastUtils.showToast(msg);
                }

            }
        });
    }

    public void dispatchUserVisible(boolean userVisible) {
        GameBalanceApi.getInstance().queryGameBalanceInLiveRoom("5", new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity data) {
                // On failure the server message is shown and any earlier cached entry is kept.
                if (code == 0 && data != null) {
                    gameBalance = data;
                    if (userVisible) {
                        launchGame(gameBalance);
                    }

                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_intact;
    }

    @Override
    public void onClick(View view) {
        if (gameBalance == null) {
            dispatchUserVisible(true);
        } else {
            launchGame(gameBalance);
        }

    }

    @Override
    protected void onViewBound() {
        reloadBalance();
    }

    @Override
    protected void loadData() {
    }
}
