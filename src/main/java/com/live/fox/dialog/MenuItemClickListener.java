/*
 * Passes each PopupMenu item click to the stored MenuActionHandler and returns its boolean, which
 * tells the menu whether the click was consumed.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final MenuActionHandler handler;

    public MenuItemClickListener(MenuActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return handler.handleMenuItemClick(item);
    }
}
