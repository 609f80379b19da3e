package com.live.fox.ui.live.toy;

import android.view.View;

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
    protected void isParentInvisible() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }
}
