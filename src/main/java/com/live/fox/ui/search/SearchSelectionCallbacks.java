/*
 * Shows one column of search results, chosen by the "type" argument: type 0 lists anchors in a
 * vertical list with follow buttons, and any other value lists live rooms in a two-column grid.
 * Results arrive through showSearchResult or filterLives. Each refills the anchors or lives list
 * in place, notifies the adapter bound to that same list, then toggles the no-data view. Taps open
 * a user page, toggle following through ApiClient2, or open a live room or ad target. Follow
 * changes go out through focusListener and come back in through updateFollowState.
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
import com.live.fox.entity.Anchor;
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
import com.live.fox.utils.density.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSelectionCallbacks extends BaseFragment implements View.OnClickListener {


    /**
     * setupRecyclerView creates only the adapter for the current type, so callers of liveAdapter
     * need a non-zero type and callers of anchorAdapter need type 0.
     */
    private SearchLiveAdapter liveAdapter;
    /**
     * The adapters hold these list objects by reference, so results are cleared and refilled here
     * rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<SearchBean.AnchorResponsesDTO> anchors = new ArrayList<>();
    private List<LiveListV2Entity.ListDataVosBean> lives = new ArrayList<>();

    private RecyclerView recyclerView;
    private BaseQuickAdapter anchorAdapter;
    private RelativeLayout emptyView2;
    /**
     * Read from the arguments in initViews: 0 selects anchors, any other value selects live rooms.
     */
    private int type;
    MoreClickListener moreListener;
    SearchSelectionCallback focusListener;

    /**
     * The type goes into the fragment arguments, which Android restores when it recreates the
     * fragment, rather than into a field.
     */
    public static SearchSelectionCallbacks newInstance(int type) {
        SearchSelectionCallbacks fragment = new SearchSelectionCallbacks();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after a successful follow toggle with the anchor id and the flag it now holds.
     */
    public interface SearchSelectionCallback {
        void onFocusChanged(long id, boolean isFocus);
    }

    /**
     * onClick passes 0 for tvMoreAnchor and 1 for tvMoreLive.
     */
    public interface MoreClickListener {
        void onMoreClick(int position);
    }

    /**
     * type must be set before setupRecyclerView, because the layout manager and adapter are picked
     * from it.
     */
    private void initViews(View view) {
        type = getArguments().getInt("type", 0);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView2 = view.findViewById(R.id.LayNoData);
        setupRecyclerView();
    }

    /**
     * A null resultBean only empties the list for this type; otherwise the list is replaced with
     * the new results. The no-data view shows only when the list ends up empty and the search text
     * is non-empty. For example, "abc" with zero anchors shows it, while an empty query with zero
     * anchors hides it.
     */
    public void showSearchResult(String search, SearchBean resultBean) {
        if (resultBean != null) {
            if (type == 0) {
                anchors.clear();
                anchors.addAll(resultBean.getAnchorResponses());
                anchorAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                List<Anchor> liveResponses = resultBean.getLiveResponses();
                // Each Anchor gets roomType 0 before it is wrapped in the entity the grid adapter
                // draws.
                for (Anchor live : liveResponses) {
                    live.setRoomType(0);
                    lives.add(new LiveListV2Entity.ListDataVosBean(live));
                }
                liveAdapter.notifyDataSetChanged();
            }
        } else {
            if (type == 0) {
                anchors.clear();
                anchorAdapter.notifyDataSetChanged();
            } else {
                lives.clear();
                liveAdapter.notifyDataSetChanged();
            }
        }
        if (type == 0) {
            if (anchors.size() <= 0 && !TextUtils.isEmpty(search)) {
                emptyView2.setVisibility(View.VISIBLE);
            } else {
                emptyView2.setVisibility(View.GONE);
            }
        } else {
            if (lives.size() <= 0 && !TextUtils.isEmpty(search)) {
                emptyView2.setVisibility(View.VISIBLE);
            } else {
                emptyView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Filters the cached live list locally with case-sensitive substring matching on the anchor
     * id, written as a decimal string, or on the live title. For example, keyword "12" matches
     * anchor id 5123. An empty keyword leaves the grid empty and hides the no-data view.
     */
    public void filterLives(String keyword) {
        lives.clear();

        if (!TextUtils.isEmpty(keyword)) {
            List<LiveListV2Entity.ListDataVosBean> listDataVos = DataCache.loadLiveListV2().getListDataVos();
            for (LiveListV2Entity.ListDataVosBean live : listDataVos) {
                String anchorId = String.valueOf(live.getLiveListAnchorInfoVO().getAnchorId());
                String roomTitle = live.getLiveListRoomBaseVO().getLiveTitle();
                if (anchorId.contains(keyword) || roomTitle.contains(keyword)) {
                    lives.add(live);
                }

                // The size is checked after each possible add, so at most four rooms are kept and
                // the loop stops at the fourth match.
                if (4 <= lives.size()) {
                    break;
                }
            }
        }

        liveAdapter.notifyDataSetChanged();
        if (lives.size() <= 0 && !TextUtils.isEmpty(keyword)) {
            emptyView2.setVisibility(View.VISIBLE);
        } else {
            emptyView2.setVisibility(View.GONE);
        }
    }

    public void setupRecyclerView() {
        if (type == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            anchorAdapter = new BaseQuickAdapter<SearchBean.AnchorResponsesDTO, BaseViewHolder>(R.layout.item_searchuser, anchors) {
                @Override
                protected void convert(BaseViewHolder holder, SearchBean.AnchorResponsesDTO dto) {
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(dto.getAnchorId()), dto.getAvatar(),
                            R.drawable.img_default, (ImageView) holder.getView(R.id.iv_head));
                    holder.setText(R.id.tv_name, dto.getNickname());
                    // An empty signature falls back to the user_follow_ramke string.
                    holder.setText(R.id.tv_sign, TextUtils.isEmpty(dto.getSignature()) ? getString(R.string.user_follow_ramke) : dto.getSignature());
                    // This call runs after the plain-nickname one, so tv_name ends up with the
                    // span built from nickname, level and sex.
                    holder.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildUserName(dto.getNickname(), dto.getUserLevel(), dto.getSex(), getActivity()));
                    // The button style follows isIsFollow; toggleFollow flips that flag and calls
                    // notifyItemChanged, which reruns this branch for the row.
                    if (dto.isIsFollow()) {
                        holder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_f9f9_gray_20);
                        holder.setText(R.id.tv_follow, getString(R.string.focused));
                        holder.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorCCCCCC));
                    } else {
                        holder.setBackgroundRes(R.id.tv_follow, R.drawable.shape_white_stroke_gray_corners_20);
                        holder.setText(R.id.tv_follow, getString(R.string.fans_add_follow));
                        holder.setTextColor(R.id.tv_follow, getResources().getColor(R.color.colorText));
                    }
                    // Registers tv_follow for child clicks, so taps on it reach onAnchorChildClick
                    // rather than onAnchorItemClick.
                    holder.addOnClickListener(R.id.tv_follow);
                }
            };
            anchorAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorItemClick(adapter, view, position));

            anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> onAnchorChildClick(adapter, view, position));

            recyclerView.setAdapter(anchorAdapter);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The 5 dp gap is converted to pixels for the current screen density.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(requireActivity(), 5.0F)));
            liveAdapter = new SearchLiveAdapter(getActivity(), lives);
            recyclerView.setAdapter(liveAdapter);
            liveAdapter.setOnItemClickListener((adapter, view, position) -> onLiveItemClick(adapter, view, position));
        }
    }

    /**
     * Rapid repeat taps are dropped; position indexes anchors directly because the adapter shares
     * that list.
     */
    public void onAnchorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        UserDetailActivity.start(getActivity(), anchors.get(position).getAnchorId());
    }

    /**
     * Only tv_follow is handled; other child ids fall through the switch and do nothing.
     */
    public void onAnchorChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_follow:
                SearchBean.AnchorResponsesDTO anchorDto = anchors.get(position);
                toggleFollow(position, anchorDto);
                break;
        }
    }

    /**
     * Returns without action when com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick() is true, when the item is null, or
     * when its t field is null.
     */
    public void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) return;
        if (liveAdapter.getItem(position) == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean liveRoomDto = liveAdapter.getItem(position);
        if (liveRoomDto == null || liveRoomDto.t == null) return;
        openLive(liveRoomDto, position);
    }

    /**
     * With no logged-in user, the login screen opens instead. An ad (isAd == 1) with an empty
     * adJumpUrl does nothing. Otherwise VidoPlayActivity gets type 0 when the URL starts with
     * "http" and 1 for any other string.
     */
    public void openLive(LiveListV2Entity.ListDataVosBean roomDto, int position) {
        if (UserManager.getUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        LogUtils.log(new Gson().toJson(roomDto));
        if (roomDto.getLiveListRoomBaseVO().getIsAd() == 1) {
            if (StringUtils.isEmpty((CharSequence) roomDto.getLiveListRoomBaseVO().getAdJumpUrl())) return;
            boolean startsWithHttp = roomDto.getLiveListRoomBaseVO().getAdJumpUrl().startsWith("http");
            int key = startsWithHttp ? 0 : 1;
            Intent intent = new Intent(getActivity(), VidoPlayActivity.class);
            intent.putExtra("type", key);
            intent.putExtra("url", roomDto.getLiveListRoomBaseVO().getAdJumpUrl());
            getActivity().startActivity(intent);
        } else {
            if (UserManager.getUser() == null) {
                LoginModeSelActivity.start(requireActivity());
                return;
            }
            // Returns without opening when ClickThrottle.isIntervalClick, given 2000 ms, reports a
            // repeat.
            if (ClickThrottle.isIntervalClick(2000L)) return;
            PlayLiveActivity.start(getActivity(), roomDto);
        }
    }

    /**
     * Asks the server for the opposite of the current follow state. Only code 0 flips the local
     * flag, so a failed call leaves the button as it was and passes msg to setLoading(false, msg).
     * On success, the cached follows are replaced with data.
     */
    public void toggleFollow(int position, SearchBean.AnchorResponsesDTO anchorDto) {
        ApiClient2.getInstance().follow(anchorDto.getAnchorId(), !anchorDto.isIsFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0) {
                    DataCache.saveFollows(data);
                    Log.e("changeFocus", anchorDto.getAnchorId() + "=======focusChange=====" + focusListener);
                    // Until this line isIsFollow still holds the old value; the listener receives
                    // the flipped one.
                    anchorDto.setIsFollow(!anchorDto.isIsFollow());
                    anchorAdapter.notifyItemChanged(position);
                    if (focusListener != null) {
                        focusListener.onFocusChanged(anchorDto.getAnchorId(), anchorDto.isIsFollow());
                    }
                } else {
                    setLoading(false, msg);
                }
            }
        });
    }

    /**
     * Applies a follow change made elsewhere to the first anchor with a matching id. It returns
     * early when anchorAdapter is null, which happens for a live-type fragment or before the view
     * exists. All rows are redrawn even when no id matched.
     */
    public void updateFollowState(long id, boolean isFollow) {
        Log.e("changeFocus", "=======22===id=====>" + id);
        Log.e("changeFocus", "=======22===isFollow=====>" + isFollow);
        if (anchorAdapter == null) return;
        for (int i = 0; i < anchors.size(); i++) {
            SearchBean.AnchorResponsesDTO dto = anchors.get(i);
            if (dto.getAnchorId() == id) {
                dto.setIsFollow(isFollow);
                break;
            }
        }
        anchorAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the more-anchors and more-lives taps; moreListener must be set first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMoreAnchor:
                moreListener.onMoreClick(0);
                break;
            case R.id.tvMoreLive:
                moreListener.onMoreClick(1);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so initViews and the adapter setup run once per
        // fragment instance and later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    public void setFocusListener(SearchSelectionCallback listener) {
        this.focusListener = listener;
    }
}
