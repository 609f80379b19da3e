package com.live.fox.ui.live.toy;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseFragment2;

/**
 * Tips sheet of the room's toy machine; ivClose closes it.
 */
public class ToyTipsFragment extends BaseFragment2 {

    public static ToyTipsFragment newInstance() {
        return new ToyTipsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_toy_tips;
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    protected void loadData() {
    }

    /** A sheet at the bottom of the room, as wide as the screen and as tall as its tips. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }
}
