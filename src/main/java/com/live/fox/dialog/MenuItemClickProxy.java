/*
 * Sends PopupMenu item clicks to MenuActionHandler.onMenuItemClicked.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickProxy implements PopupMenu.OnMenuItemClickListener {
    private final MenuActionHandler handler;

    public MenuItemClickProxy(MenuActionHandler handler) {
        this.handler = handler;
    }

    /**
     * The handler's boolean goes straight back to PopupMenu, where true marks the click as
     * consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // 直接转发原始菜单项点击事件
        return this.handler.onMenuItemClicked(menuItem);
    }
}
