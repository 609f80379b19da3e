/*
 * Shown when a room's anchor has stopped: the anchor's name, id and avatar come from the argument
 * bundle, and a two-column grid lists other rooms. loadOthers fills that grid from the live list
 * cached by DataCache, not from the server, so the refresh button only re-reads the cache. Picking
 * a room closes the current activity and opens PlayLiveActivity for the chosen one. Following
 * calls the follow API and hides the button on success.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The screen over a room whose anchor stopped: who it was, follow, back, and other live rooms to
 * go to instead.
 */
public class LiveFinishFragment extends Fragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before it runs.
     */
    ImageView iv_bg;
    TextView tv_finish_tip;
    RoundedImageView iv_finish_avatar;
    TextView tv_finish_name;
    TextView tvNums;
    TextView tv_finish_id;
    TextView tv_follow;
    ImageView ivRefresh;
    RecyclerView rvLike;
    RelativeLayout ll_finish_bg;
    private LiveListV2Entity.ListDataVosBean anchor;
    private BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> adapter;

    public static LiveFinishFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveFinishFragment fragment = new LiveFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_finish, container, false);
        ButterKnife.bind(this, root);
        // The anchor must be in the arguments as newInstance puts it, with its anchor info
        // present, since both are read straight away.
        anchor = (LiveListV2Entity.ListDataVosBean) requireArguments().getSerializable("anchor");
        tv_finish_name.setText(anchor.getLiveListAnchorInfoVO().getNickname());
        tv_finish_id.setText(String.valueOf(anchor.getLiveListAnchorInfoVO().getAnchorId()));
        ImageLoader.loadImageDefault(getActivity(), anchor.getLiveListAnchorInfoVO().getAvatar(), iv_finish_avatar);
        rvLike.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvLike.setAdapter(adapter = new BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder>(R.layout.item_finish_liveroom) {
            @Override
            protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
                // The cover goes through the image cache keyed by "live" and the anchor id, with
                // img_default as the placeholder.
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()),
                        item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, (ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_nickname, item.getLiveListAnchorInfoVO().getNickname());
            }
        });
        adapter.setOnItemClickListener(new LiveFinishItemClickListener(this));
        // Runs after the adapter is set, because loadOthers hands its list to that adapter.
        loadOthers();
        return root;
    }

    private void loadOthers() {
        List<LiveListV2Entity.ListDataVosBean> others = new ArrayList<>();
        LiveListV2Entity list = DataCache.loadLiveListV2();
        if (list != null && list.getListDataVos() != null) {
            for (LiveListV2Entity.ListDataVosBean bean : list.getListDataVos()) {
                // Skips the room that just ended (same liveId) and ad entries (isAd 1). A cached
                // list of five with the ended room and one ad leaves three, and tvNums shows 3.
                if (bean.getLiveListRoomBaseVO().getLiveId() != anchor.getLiveListRoomBaseVO().getLiveId()
                        && bean.getLiveListRoomBaseVO().getIsAd() != 1) {
                    others.add(bean);
                }
            }
        }
        // The count is the size of the filtered list, not of the whole cache.
        tvNums.setText(String.valueOf(others.size()));
        adapter.setNewData(others);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveListV2Entity.ListDataVosBean bean = (LiveListV2Entity.ListDataVosBean) adapter.getItem(position);
        // The current activity finishes first; getActivity still returns it, because finish only
        // schedules the close, so PlayLiveActivity can be started from it.
        requireActivity().finish();
        PlayLiveActivity.start(getActivity(), bean);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow) {
            ApiClient2.getInstance().follow(anchor.getLiveListAnchorInfoVO().getAnchorId(), true, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    if (code == 0) {
                        // A successful follow reloads the shared follow list.
                        LiveListHelper.loadFollowList();
                    }
                    // The button is hidden only after a successful follow; a failed follow leaves
                    // it shown without a message.
                    if (code == 0 && tv_follow != null) {
                        tv_follow.setVisibility(View.GONE);
                    }
                }
            });
        } else if (id == R.id.ivRefresh) {
            loadOthers();
        } else if (id == R.id.tv_finish_back) {
            requireActivity().finish();
        }
    }
}
