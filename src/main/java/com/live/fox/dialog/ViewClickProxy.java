/*
 * Turns View clicks into calls to BetResultDialog.onViewClicked, passing the clicked view
 * unchanged so one method serves every attached view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickProxy implements View.OnClickListener {
    private final BetResultDialog handler;

    public ViewClickProxy(BetResultDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // 直接转发原始点击事件
        this.handler.onViewClicked(view);
    }
}
