/*
 * Hosts a bottom sheet with two swipeable tabs, a share list and a fans list, for one anchor read
 * from the fragment arguments. onViewReady reads the anchor, builds both child fragments into a
 * pager, links the tab strip to that pager, then gives each child a listener built around this
 * fragment. The close button, closeShare and dismissShare each just dismiss the sheet, and onStart
 * places the window along the bottom at full width.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.entity.Anchor;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.view.tab.SimpleTabLayout;

public class LiveShareFragment extends BaseFragment2 {


    SimpleTabLayout tabLayout;
    ViewPager vp;
    FragmentTabAdapter<Fragment> pagerAdapter;

    LiveFansListFragment fansListFragment;
    LiveShareListFragment shareListFragment;

    private Anchor anchor;

    private void loadAnchor() {
        // Expects arguments holding an Anchor under "anchor"; with no arguments set,
        // getArguments() returns null and this line throws.
        anchor = (Anchor) getArguments().getSerializable("anchor");
        initTabs();
    }

    private void initTabs() {
        String[] title = new String[2];
        title[0] = getString(R.string.share);
        title[1] = getString(R.string.fan_not_m);
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        // Index 0 becomes the share tab and index 1 the fans tab, matching the title order, so
        // both child fields are set once the loop ends.
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                shareListFragment = LiveShareListFragment.newInstance(anchor);
                pagerAdapter.addFragment(shareListFragment, title[i]);
            } else {
                fansListFragment = LiveFansListFragment.newInstance(anchor);
                pagerAdapter.addFragment(fansListFragment, title[i]);
            }
        }
        // A limit equal to the page count of 2 keeps both child fragments alive while swiping
        // between them.
        vp.setOffscreenPageLimit(title.length);
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp);
        // The listeners are attached after the loop because both children exist only then.
        shareListFragment.setShareListener(new LiveShareCallbackAdapter(this));
        fansListFragment.setInviteListener(new LiveShareFansListener(this));
    }

    public void closeShare() {
        dismiss();
    }

    @Override
    protected void onViewReady() {
        loadAnchor();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_share;
    }

    @Override
    public void onClick(View v) {
        // Only the ivClose id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background and outside-touch cancelling come before the activity checks,
        // so an early return keeps them but skips the bottom placement, sizing and animation.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public void dismissShare() {
        dismiss();
    }

}
