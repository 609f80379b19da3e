/*
 * Shows a small wrap-content popup, inflated from the game balance layout, as a drop-down under a
 * given anchor view. Because it is focusable and touchable outside, a tap elsewhere dismisses it.
 * restoreWindowAlpha sets the host activity window back to full opacity.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.live.fox.R;

public class GameBalancePopup extends PopupWindow {

    private View anchorView;
    private Context context;
    private View contentView;

    public GameBalancePopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new GameBalancePopupDismissListener(this));
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_balance, null);
        setContentView(contentView);
    }

    /**
     * The context must be an Activity, since any other Context makes this cast throw
     * ClassCastException; the edited params only take effect once written back.
     */
    private void setWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void restoreWindowAlpha() {
        setWindowAlpha(1.0f, context);
    }

    public void showAtAnchor() {
        // The popup is placed below the anchor, aligned to its start edge, shifted 18 pixels
        // horizontally and not at all vertically.
        showAsDropDown(anchorView, -18, 0, Gravity.START);
    }
}
