/*
 * Forwards a popup list item click, with the clicked view and both int arguments, to
 * ChatActivity.handlePopupItemClick.
 */
package com.live.fox.ui.chat;

import android.view.View;

public final class PopupItemListener implements cn.andy.qpopuwindow.QPopuWindow.OnPopuListItemClickListener {
    private final ChatActivity activity;

    public PopupItemListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPopuListItemClick(View view, int i, int i2) {
        this.activity.handlePopupItemClick(view, i, i2);
    }
}
