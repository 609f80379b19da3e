/*
 * Keeps text selection in this WebView from offering menu items: each startActionMode overload
 * lets WebView start the mode, then empties its menu before returning it. When no mode was
 * started, the null result is returned unchanged.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.webkit.WebView;

/**
 * 用于屏蔽WebView文本长按时弹出的浮动窗口(ActionBar)
 *
 */
public class PastWebView extends WebView {

	public PastWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PastWebView(Context context) {
		super(context);
	}

	private ActionMode clearActionMenu(ActionMode mode) {
		if (mode != null) {
			Menu menu = mode.getMenu();
			 menu.clear();
		}
		return mode;
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		ActionMode mode = super.startActionMode(callback);
		mode = clearActionMenu(mode);
		return mode;
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback, int type) {
		ActionMode mode = super.startActionMode(callback, type);
		mode = clearActionMenu(mode);
		return mode;
	}
}
