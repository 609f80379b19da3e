/*
 * A custom title bar that inflates its own layout into itself and has ButterKnife fill the view
 * fields. Getters then hand those child views to callers, who set text, icons and listeners on
 * them. adjustTitleMargin waits for a layout pass and then centers the title between the start and
 * end containers.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.fox.R;

public class Actionbar extends RelativeLayout {

    /**
     * These fields are package-private so the generated binding in the same package can assign
     * them. They stay null until bind runs in initView.
     */
    ImageView ivBack;
    ImageView ivClose;
    TextView tvTitle;
    TextView tvRight;
    TextView tvRightOther;
    ImageView tvRighImg;
    ImageView tvRighImg2;
    LinearLayout mLlStartView;
    LinearLayout mLlEndView;

    View actionBarBottomLine;

    public Actionbar(Context context) {
        this(context, null);
    }

    public Actionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Actionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so inflation and binding happen once per instance.
        initView(context);
    }

    private void initView(Context context){
        // attachToRoot is true, so the inflated views become children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        // Binding must follow inflate, because it looks up child ids in the inflated tree.
        ButterKnife.bind(this);

    }

    public void adjustTitleMargin() {
        // Posting to the title's queue defers the work until after layout, when getWidth returns
        // measured widths rather than 0.
        getTvTitle().post(new Runnable() {
            @Override
            public void run() {
                // 获取两侧控件的宽度
                int leftWidth = getLlStartView().getWidth();
                int rightWidth = getLlEndView().getWidth();
                // 根据两侧控件的宽度调整标题的边距
                int maxWidth = Math.max(leftWidth, rightWidth);
                // The cast requires the title to be a direct child of a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) getTvTitle().getLayoutParams();
                layoutParams.setMargins(maxWidth, 0, maxWidth, 0);
                // setMargins changes the params in place, so a new layout must be requested for it
                // to take effect.
                getTvTitle().requestLayout();
            }
        });
    }

    public View getActionBarBottomLine() {
        return actionBarBottomLine;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public LinearLayout getLlEndView() {
        return mLlEndView;
    }

    public LinearLayout getLlStartView() {
        return mLlStartView;
    }

    public ImageView getRightImg2() {
        return tvRighImg2;
    }

    public ImageView getTvRighImg() {
        return tvRighImg;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvRightOther() {
        return tvRightOther;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
