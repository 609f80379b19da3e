package com.live.fox.dialog;

import android.view.MenuItem;

/**
 * Takes popup menu item clicks from DelegatingMenuItemListener.
 */
public interface MenuItemHandler {

    /**
     * True tells PopupMenu the click was consumed.
     */
    boolean handleMenuItemClick(MenuItem item);
}
