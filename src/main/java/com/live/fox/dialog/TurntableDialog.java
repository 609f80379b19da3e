/*
 * Fragment dialog shown as a centred card with a join button and a close button. show adds it with
 * a commit that tolerates state loss. onCreateView and onStart make the window transparent and
 * animated, size it to the screen width minus 30dp by 460dp, and stop outside touches from closing
 * it. onClick closes the card on ivClose and calls the JoinListener on ivJoin.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.density.DensityHelper;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * Fragment dialog for the turntable. shown is set in onViewReady and cleared in dismiss.
 * Clicks on ivJoin and ivClose arrive through TurntableDialog_ViewBinding.
 */
public class TurntableDialog extends BaseFragment2 implements View.OnClickListener {

    /**
     * Optional; a join click with no listener set does nothing.
     */
    JoinListener listener;
    public boolean shown = false;


    /**
     * Sets an empty arguments bundle.
     */
    public static TurntableDialog newInstance() {
        TurntableDialog fragment = new TurntableDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss, so the flag is already false during the teardown it
        // starts.
        shown = false;
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_turntable;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        shown = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivJoin:
                // The card stays open after a join; only ivClose dismisses it.
                if (listener != null) {
                    listener.onJoin();
                }

                break;
            default:
                break;

        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // Window styling is applied before the base class creates the view.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Touches outside the card no longer close it.
            dialog.setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager wm = activity.getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    // The card is 30dp narrower than the screen and 460dp tall.
                    lp.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(),  30);
                    lp.height = DensityHelper.dp2px(requireContext(), 460);
                    window.setAttributes(lp);
                }
            }
        }
    }

    public interface JoinListener {
        void onJoin();
    }
}
