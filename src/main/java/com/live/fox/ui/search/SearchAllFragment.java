/*
 * Shows the combined search tab: up to four anchors supplied by the caller and up to four live
 * rooms matched locally against the cached live list, each in its own list with a "more" link.
 * showSearchResult fills the anchor list and filterLives fills the live list. Both write into the
 * lists the adapters were built on, so data set before the view exists appears once setupRecyclers
 * runs. Row and follow clicks arrive through the small listener classes. Follow changes made here
 * go out through followListener, and changes made elsewhere come in through updateFollowState.
 */
package com.live.fox.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.SearchBean;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView anchorRecycler;
    private RecyclerView liveRecycler;
    /**
     * Told the anchor id and new state after each successful follow toggle. It may be null, in
     * which case the change stays local.
     */
    SearchResultCallback followListener;
    /**
     * Receives tab index 0 from the anchor "more" link and 1 from the live one. onClick calls it
     * directly, so it must be set before those links are tapped.
     */
    SearchPageCallback tabListener;
    private LinearLayout anchorLayout;
    private LinearLayout liveLayout;
    private RelativeLayout noDataLayout;

    private BaseQuickAdapter anchorAdapter;
    private SearchLiveAdapter liveAdapter;

    public static SearchAllFragment newInstance() {
        SearchAllFragment fragment = new SearchAllFragment();
        return fragment;
    }

    /**
     * Both lists are the adapters' own backing lists, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<SearchBean.AnchorResponsesDTO> anchorList = new ArrayList<>();
    private List<LiveListV2Entity.ListDataVosBean> liveList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // An existing rootView is reused, so inflation and initViews run only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        anchorRecycler = view.findViewById(R.id.rvAnchor);
        liveRecycler = view.findViewById(R.id.rvLive);
        anchorLayout = view.findViewById(R.id.layAnchor);
        liveLayout = view.findViewById(R.id.layLive);
        noDataLayout = view.findViewById(R.id.LayNoData);


        view.findViewById(R.id.tvMoreAnchor).setOnClickListener(this);
        view.findViewById(R.id.tvMoreLive).setOnClickListener(this);

        // Must come after the findViewById calls, since it configures anchorRecycler and
        // liveRecycler.
        setupRecyclers();
    }

    public interface SearchPageCallback {
        void onTabSelected(int index);
    }

    public void setTabListener(SearchPageCallback listener) {
        this.tabListener = listener;
    }

    public interface SearchResultCallback {
        void onFollowChanged(long anchorId, boolean followed);
    }

    public void setFollowListener(SearchResultCallback listener) {
        this.followListener = listener;
    }


    public void showSearchResult(String key, SearchBean data) {
        anchorList.clear();
        if (data != null) {
            // Longer results are cut to the first four, so 7 anchors keep indexes 0 to 3.
            if (data.getAnchorResponses().size() > 4) {
                anchorList.addAll(data.getAnchorResponses().subList(0, 4));
            } else {
                anchorList.addAll(data.getAnchorResponses());
            }
        }
        // The list is filled before these guards. When the view isn't ready, the data stays in
        // anchorList and shows once the adapter is created on it.
        if (anchorLayout == null) return;
        if (!isAdded()) return;
        if (anchorList.size() > 0) {
            anchorLayout.setVisibility(View.VISIBLE);
        } else {
            anchorLayout.setVisibility(View.GONE);
        }
        // Reads liveList as the last filterLives call left it, so filterLives should run first for
        // the same key. An empty key never shows the no-data view.
        if (liveList.size() == 0 && anchorList.size() == 0 && !TextUtils.isEmpty(key)) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        anchorAdapter.notifyDataSetChanged();
    }

    public void setupRecyclers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        anchorRecycler.setLayoutManager(layoutManager);
        // Each anchor row shows the avatar, the same styled nickname span in both tv_name and
        // tv_icon, and the signature or the noSign string.
        anchorAdapter = new BaseQuickAdapter<SearchBean.AnchorResponsesDTO, BaseViewHolder>(R.layout.item_searchuser, anchorList) {
            @Override
            protected void convert(BaseViewHolder holder, SearchBean.AnchorResponsesDTO item) {
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "live",
                        String.valueOf(item.getAnchorId()), item.getAvatar(), R.drawable.img_default, holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNicknameSpan(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));
                holder.setText(R.id.tv_icon, ChatSpanUtils.getInstance().buildNicknameSpan(item.getNickname(), item.getUserLevel(), item.getSex(), getActivity()));
                holder.setText(R.id.tv_sign, StringUtils.isEmpty(item.getSignature()) ? getString(R.string.noSign) : item.getSignature());

                ImageView ivGif = holder.getView(R.id.ivGif);
                // The follow button's background, text and colour follow isIsFollow, so flipping
                // that flag and redrawing the row is enough to restyle it.
                if (item.isIsFollow()) {
                    holder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_f9f9_gray_20);
                    holder.setText(R.id.tv_follow, getString(R.string.focused));
                    holder.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorCCCCCC));
                } else {
                    holder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_white_stroke_gray_corners_20);
                    holder.setText(R.id.tv_follow, getString(R.string.fans_add_follow));
                    holder.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorText));
                }
                // Registers tv_follow for child clicks, which reach onFollowClick through
                // FollowChildClickListener.
                holder.addOnClickListener(R.id.tv_follow);
            }
        };
        anchorRecycler.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener(new AnchorItemClickListener(this));
        anchorAdapter.setOnItemChildClickListener(new FollowChildClickListener(this));
        // Live rooms show in a two-column grid, with 5 dp spacing converted to pixels.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2);
        liveRecycler.setLayoutManager(layoutManager1);
        liveRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 5f)));
        liveAdapter = new SearchLiveAdapter(getActivity(), liveList);
        liveRecycler.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new LiveItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvMoreAnchor:
                tabListener.onTabSelected(0);
                break;
            case R.id.tvMoreLive:
                tabListener.onTabSelected(1);
                break;
        }
    }

    public void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
        // Quick repeat taps are dropped before any request is sent.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_follow) {
            // The position indexes anchorList directly, which lines up with the adapter because
            // both use the same list.
            toggleFollow(position, anchorList.get(position));
        }
    }

    public void onAnchorClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        UserDetailActivity.start(requireActivity(), anchorList.get(position).getAnchorId());
    }

    public void toggleFollow(final int position, SearchBean.AnchorResponsesDTO bean) {
        // Sends the opposite of the current flag. The local flag flips only after the server
        // answers with code 0.
        ApiClient2.getInstance().follow(bean.getAnchorId(), !bean.isIsFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0) {
                    // Stores the returned follow list in DataCache, then flips and redraws only
                    // this row, then reports the new value. With any other code the message goes
                    // to setLoading(false, msg) and the row stays as it was.
                    DataCache.saveFollows(data);
                    bean.setIsFollow(!bean.isIsFollow());
                    anchorAdapter.notifyItemChanged(position);
                    if (followListener != null) {
                        followListener.onFollowChanged(bean.getAnchorId(), bean.isIsFollow());
                    }
                } else {
                    setLoading(false, msg);
                }
            }
        });
    }

    public void onLiveClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) return;
        // Returns when the adapter has no item at this position.
        if (liveAdapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean item = liveAdapter.getItem(position);
        if (item != null) openLiveRoom(item, position);
    }


    public void updateFollowState(long anchorId, boolean isFollow) {
        Log.e("changeFocus", "======11====id=====>" + anchorId);
        Log.e("changeFocus", "======11====isFollow=====>" + isFollow);
        // Returns before the adapter exists, since there is nothing to redraw yet.
        if (anchorAdapter == null) return;
        // Only the first anchor with a matching id is changed, and the whole list is redrawn even
        // when no id matched.
        for (int i = 0; i < anchorList.size(); i++) {
            SearchBean.AnchorResponsesDTO anchor = anchorList.get(i);
            if (anchor.getAnchorId() == anchorId) {
                anchor.setIsFollow(isFollow);
                break;
            }
        }
        anchorAdapter.notifyDataSetChanged();
    }

    public void openLiveRoom(LiveListV2Entity.ListDataVosBean item, int position) {
        // Both the ad path and the room path require a logged-in user; otherwise the login chooser
        // opens.
        if (UserManager.getCurrentUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        LogUtils.log(new com.google.gson.Gson().toJson(item));
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isEmpty(item.getLiveListRoomBaseVO().getAdJumpUrl())) return;
            // Player type is 0 for http links and 1 otherwise
            int type = item.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http") ? 1 : 0;
            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            // For a link starting with http, type is 1 and the extra sent is 1 - 1 = 0; any other
            // link sends 1.
            intent.putExtra("type", 1 - type);
            intent.putExtra("url", item.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getCurrentUser() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            // Returns when ClickThrottle.isIntervalClick(2000L) reports true, which keeps
            // PlayLiveActivity from starting twice on a quick repeat tap.
            if (ClickThrottle.isIntervalClick(2000L)) {
                return;
            }
            PlayLiveActivity.start(getActivity(), item);
        }
    }

    public void filterLives(String key) {
        liveList.clear();
        // An empty key leaves liveList empty, which hides the live section below.
        if (!TextUtils.isEmpty(key)) {
            for (LiveListV2Entity.ListDataVosBean live : DataCache.loadLiveListV2().getListDataVos()) {
                String anchorId = String.valueOf(live.getLiveListAnchorInfoVO().getAnchorId());
                String title = live.getLiveListRoomBaseVO().getLiveTitle();
                // Matches the key as a case-sensitive substring of the anchor id digits or of the
                // title, so key "12" matches anchor 5123. Scanning stops at the fourth match.
                if (anchorId.contains(key) || title.contains(key)) {
                    liveList.add(live);
                    if (liveList.size() >= 4) {
                        break;
                    }
                }
            }
        }
        if (liveList == null) return;
        // As in showSearchResult, matches are kept even when the fragment isn't attached, and show
        // once the adapter binds them.
        if (!isAdded()) return;
        if (liveList.size() > 0) {
            liveLayout.setVisibility(View.VISIBLE);
        } else {
            liveLayout.setVisibility(View.GONE);
        }
        liveAdapter.notifyDataSetChanged();
    }

}
