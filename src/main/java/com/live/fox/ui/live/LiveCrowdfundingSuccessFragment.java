/*
 * Shows a centred dialog whose loading image spins without end. The close button is wired to
 * onClick in the matching binding, and a message event of type 1 also dismisses it. It loads no
 * data and takes no arguments.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCrowdfundingSuccessFragment extends BaseFragment2 {
    ImageView ivSuccLoading;

    public static LiveCrowdfundingSuccessFragment newInstance() {
        LiveCrowdfundingSuccessFragment fragment = new LiveCrowdfundingSuccessFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_crowdfunding_success;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        // One full turn about the image's centre every 3000 ms at constant speed; a repeat count
        // of -1 means it repeats until the view stops it.
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(3000);
        rotate.setRepeatCount(-1);
        ivSuccLoading.startAnimation(rotate);
    }

    /**
     * Called by the binding when the close view is tapped.
     */
    public void onClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Same window setup as the crowdfunding sheet, but centred and sized to its content height
     * instead of a fixed height at the bottom.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    Display display = m.getDefaultDisplay();
                    display.getMetrics(d);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.gravity = Gravity.CENTER;
                    p.width = WindowManager.LayoutParams.MATCH_PARENT;
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(p);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
