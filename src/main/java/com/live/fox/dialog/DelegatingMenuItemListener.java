/*
 * Adapts a PopupMenu item click to a MenuItemHandler and returns its handleMenuItemClick result,
 * which tells PopupMenu whether the click was consumed.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class DelegatingMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    private final MenuItemHandler target;

    public DelegatingMenuItemListener(MenuItemHandler target) {
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return target.handleMenuItemClick(item);
    }
}
