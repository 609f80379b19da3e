package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.view.GiftPanelView;

/**
 * The room's gift panel (GiftPanelView); the room hears each send and the panel's close.
 */
public class LiveGiftFragment extends Fragment {
    GiftPanelView panel;
    GiftPanelView.GiftSendListener listener;

    public static LiveGiftFragment newInstance(LiveListV2Entity.ListDataVosBean anchor, GiftPanelView.GiftSendListener listener) {
        LiveGiftFragment fragment = new LiveGiftFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", anchor.getLiveListRoomBaseVO().getLiveId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = (GiftPanelView) inflater.inflate(R.layout.layout_gift_panel, container, false);
        panel.setLiveId(requireArguments().getLong("liveId"));
        panel.setOnGiftListener(listener);
        panel.showPanel();
        return panel;
    }

    /** The room's gift layer, hidden when the panel was closed, shows again, the panel sliding up. */
    public void show() {
        ((View) panel.getParent()).setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        panel.showPanel();
    }

    /** An anchor card is bought with the gift of this gid: the panel opens with it picked. */
    public void selectGift(int gid) {
        if (panel != null) {
            show();
            panel.setChoose(gid);
        }
    }
}
