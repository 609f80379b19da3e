package com.live.fox.ui.chat;

import android.view.View;

public final class PopupItemListener implements cn.andy.qpopuwindow.a_2.d {
    private final ChatActivity activity;

    public PopupItemListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // cn.andy.qpopuwindow.a_2.d
    public final void a(View view, int i, int i2) {
        this.activity.handlePopupItemClick(view, i, i2);
    }
}
