package com.live.fox.dialog;

import android.view.MenuItem;

/**
 * A dialog with a popup menu of user actions (such as blocking a user). The menu forwarders hand
 * it the chosen item; BlackUserCallback dismisses it and reads its strings.
 */
public interface MenuActionHandler {

    boolean handleMenuItem(MenuItem item);

    boolean handleMenuItemClick(MenuItem item);

    boolean onMenuItemClicked(MenuItem item);

    void dismiss();

    String getString(int resId);
}
