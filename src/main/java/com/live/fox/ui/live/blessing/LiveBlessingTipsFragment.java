/*
 * Shows a text handed to newInstance in a dialog and closes that dialog on ivClose.
 */
package com.live.fox.ui.live.blessing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseFragment2;

/**
 * Shows the blessing rules text given to newInstance; ivClose closes it.
 */
public class LiveBlessingTipsFragment extends BaseFragment2 {

    TextView tvContent;

    public static LiveBlessingTipsFragment newInstance(String content) {
        LiveBlessingTipsFragment fragment = new LiveBlessingTipsFragment();
        Bundle bundle = new Bundle();
        // Stored under "content", the key onViewReady reads back; a null content leaves the text
        // view empty.
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_tips;
    }

    @Override
    protected void onViewReady() {
        // The arguments set in newInstance must be present here, so the fragment has to be created
        // through that method.
        tvContent.setText(getArguments().getString("content"));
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
