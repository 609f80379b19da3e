/*
 * Shows a tip popup anchored to a view, 199dp wide with wrap-content height, whose background
 * drawable carries a pointer arrow. The caller picks showAbove or showBelow. Each sets the padding
 * and arrow drawable and then shows the popup next to anchorView. Dismissing it, including by
 * tapping outside, resets the host window's alpha to 1.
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
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.screen.DensityUtils;

public class CaijinTipsDialog extends PopupWindow {

    private Context context;
    private View contentView;
    private View anchorView;
    private TextView tipsView;

    /**
     * The context must be an Activity, because resetWindowAlpha casts it to reach the window.
     */
    public CaijinTipsDialog(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        // 设置宽高
        setWidth(DensityUtils.dp(context, 199));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 点击外部可取消
        setFocusable(true);
        setOutsideTouchable(true);

        // 关闭时恢复窗口透明度
        setOnDismissListener(this::resetWindowAlpha);



        // 加载布局
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_mine_caijin, null);
        setContentView(contentView);

        tipsView = contentView.findViewById(R.id.tvTips);
    }

    // 背景灰色遮罩效果
    private void setWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    // 恢复窗口透明度(关闭PopupWindow时使用)
    public void resetWindowAlpha() {
        setWindowAlpha(1.0f, context);
    }

    public void showAbove() {
        // The extra 7dp top padding leaves room for the arrow at the top of the up drawable.
        tipsView.setPadding(DensityUtils.dp(context, 11), DensityUtils.dp(context, 7),DensityUtils.dp(context, 11),DensityUtils.dp(context, 3));
        // 更改三角形的位置
        tipsView.setBackgroundResource(R.drawable.ic_mine_cj_up);
        // Shifts the popup 10dp left of the anchor's left edge.
        int xOffset = -DensityUtils.dp(context, 10);
        int gravity = Gravity.BOTTOM;
        int yOffset = 0;

        showAsDropDown(anchorView, xOffset, yOffset, gravity);
    }

    public void showBelow() {
        // The extra 7dp bottom padding leaves room for the arrow at the bottom of the down
        // drawable.
        tipsView.setPadding(DensityUtils.dp(context, 11), DensityUtils.dp(context, 3),DensityUtils.dp(context, 11),DensityUtils.dp(context, 7));
        // 更改三角形的位置
        tipsView.setBackgroundResource(R.drawable.ic_mine_cj_down);

        int xOffset = -DensityUtils.dp(context, 10);

        // Pulls the popup 56dp up from its drop-down position under the anchor.
        int yOffset = -DensityUtils.dp(context, 56);
        showAsDropDown(anchorView, xOffset, yOffset, Gravity.TOP);
    }
}
