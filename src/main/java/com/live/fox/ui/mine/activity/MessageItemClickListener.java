/*
 * Turns an ActionDialog button tap into a call to
 * MessageActivity.MessageAdapter.onItemDialogClick. It passes the row position fixed at
 * construction along with the tapped view and the dialog.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class MessageItemClickListener implements ActionDialog.ButtonClickListener {
    public MessageItemClickListener(MessageActivity.MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    private final MessageActivity.MessageAdapter adapter;
    private final int position;
    
    @Override
    public final void onClick(View view, ActionDialog dialog) {
        adapter.onItemDialogClick(position, view, dialog);
    }
}
