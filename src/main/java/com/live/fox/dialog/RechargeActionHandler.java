/*
 * Shows a bottom sheet with two tabs, prize-opening history and betting history, paged in a
 * ViewPager through FragmentTabAdapter. onCreateView builds the tabs and registers with EventBus,
 * onStart docks the window to the bottom at a fixed height, and onDestroy unregisters. A type 1
 * MessageEvent or onCloseClick dismisses it.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.ui.live.KjFragment2;
import com.live.fox.ui.live.TzFragment;
import com.live.fox.utils.Dimens.DensityUtils;
import com.live.fox.view.tab.SimpleTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActionHandler extends DialogFragment {
    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Built in initView; titles and fragments are added pairwise, so tab i shows fragments[i].
     */
    FragmentTabAdapter<BaseStatusFragment> adapter;

    /**
     * Both fragments are created once per dialog instance, so a rebuilt view reuses the same two
     * fragment objects.
     */
    BaseStatusFragment[] fragments = new BaseStatusFragment[2];
    KjFragment2 kjFragment = KjFragment2.newInstance(1);
    TzFragment tzFragment = TzFragment.newInstance(2);

    public static RechargeActionHandler newInstance() {
        RechargeActionHandler f = new RechargeActionHandler();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kj, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout_);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_);
        // ClickForwarder4 receives this dialog as the target for the close icon's clicks.
        view.findViewById(R.id.ivClose).setOnClickListener(new ClickForwarder4(this));

        fragments[0] = kjFragment;
        fragments[1] = tzFragment;
        adapter = new FragmentTabAdapter<>(getChildFragmentManager());
        String[] titles = {getString(R.string.prize_opening_history), getString(R.string.betting_history)};
        // The loop is bounded by titles.length, so titles and the two-slot fragments array must
        // stay the same length.
        for (int i = 0; i < titles.length; i++) {
            adapter.addFragment(fragments[i], titles[i]);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // The guard prevents a second registration when onCreateView runs again for the same
        // instance, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            // Without an activity the method returns after the background and outside-touch setup,
            // leaving the default window size and gravity.
            if (getActivity() == null) {
                return;
            }
            //获取当前activity的window管理器，也就是窗口管理器
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                defaultDisplay.getMetrics(metrics);//获取窗口的高度和宽度
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度与窗口一样
                // Fixed height independent of the screen: 496dp is 992px at density 2.0.
                attributes.height = DensityUtils.dp2px(requireContext(), 496.0F);//高度固定为496dp
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription across view
        // rebuilds, matching the register guard.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog and every other MessageEvent is ignored; MAIN thread mode
        // makes dismiss run on the UI thread.
        if (event.getType() == 1) {
            //关闭页面
            dismiss();
        }
    }


    /**
     * Dismisses regardless of which view is passed.
     */
    public void onCloseClick(View view) {
        dismiss();
    }

}
