/*
 * Runnable that carries one WebSocket data bean and, when run, passes it to
 * HomeFragment.updatePreview.
 */
package com.live.fox.ui.home;

import com.live.fox.entity.WsEntity;

public final class WsDataTask implements Runnable {
    private final HomeFragment fragment;
    private final WsEntity.DataBean data;

    public WsDataTask(HomeFragment homeFragment, WsEntity.DataBean dataBean) {
        this.fragment = homeFragment;
        this.data = dataBean;
    }

    @Override
    public final void run() {
        // The bean passed is the one captured at construction.
        this.fragment.updatePreview(this.data);
    }
}
