/*
 * Shows an inflated hint layout as a drop-down popup beside an anchor view, sized to its content.
 * Because it is focusable and outside-touchable, a touch outside closes it. restoreAlpha resets
 * the host window's alpha to fully opaque.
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

public class TurnQuestionPopup extends PopupWindow {
    private Context context;
    private View anchor, contentView;

    public TurnQuestionPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new TurnQuestionDismissListener(this));

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_anto_turn_question, null);

        setContentView(contentView);
    }

    private void setWindowAlpha(float alpha, Context mContext) {
        // The context is cast to Activity, so the popup must be built with an Activity context for
        // restoreAlpha to work.
        WindowManager.LayoutParams lp = ((Activity) mContext)
                .getWindow()
                .getAttributes();

        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 恢复成原状
     */
    public void restoreAlpha() {
        setWindowAlpha(1.0f, context);
    }

    public void showAtAnchor() {
        // Offsets the popup 52 pixels to the left of its start-aligned position below the anchor
        // (in left-to-right layouts), with no vertical offset.
        showAsDropDown(anchor,  -52, 0,
                Gravity.START
        );
    }
}
