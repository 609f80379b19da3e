package com.live.fox.ui.live.anchorcard;

import android.view.View;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseFragment2;

/**
 * Picks how viewers obtain the anchor card: tvLj sets amount mode (1), tvGift gift mode (2) on the
 * open AddAnchorCardFragment; every button closes the picker.
 */
public class ObtainModeFragment extends BaseFragment2 {

    public static ObtainModeFragment newInstance() {
        return new ObtainModeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_obtain_mode;
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLj:
                setGainMode(1);
                break;
            case R.id.tvGift:
                setGainMode(2);
                break;
        }
        dismiss();
    }

    private void setGainMode(int mode) {
        if (AddAnchorCardFragment.instance != null && AddAnchorCardFragment.instance.isAdded()) {
            AddAnchorCardFragment.instance.setGainMode(mode);
        }
    }
}
