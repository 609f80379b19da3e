/*
 * Sends clicks from whatever view it is attached to into NoticeDialog.onCloseClicked, passing that
 * view through unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {
    private final NoticeDialog handler;

    public ViewClickDelegate(NoticeDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // 直接分发点击事件
        this.handler.onCloseClicked(view);
    }
}
