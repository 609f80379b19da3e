/*
 * Delegates PopupMenu item clicks to MenuActionHandler.handleMenuItem and returns its boolean to
 * the menu, where true means the click was consumed.
 */
package com.live.fox.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * This binds to a menu item click listener.
 */
public final class MenuItemClickForwarder implements PopupMenu.OnMenuItemClickListener {
  private final MenuActionHandler target;

  public MenuItemClickForwarder(MenuActionHandler target) {
    this.target = target;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    return target.handleMenuItem(item);
  }
}
