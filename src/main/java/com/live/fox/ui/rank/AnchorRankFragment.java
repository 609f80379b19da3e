/*
 * Shows one ranking tab: the first three entries of a rank list fill a fixed header of three
 * slots, and the remaining entries go into a RecyclerView list. The type and rankType arguments
 * are joined as "type_rankType" to key this tab's entry in a per-tab list kept through DataCache,
 * so cached ranks appear at once and a network request then replaces them. The header and the rows
 * both mark entries whose uid is among the anchor ids of the cached live list, and both style
 * follow buttons from DataCache follow state. Follow toggles, pull-to-refresh, the tab becoming
 * visible and an EmptyMessageH event all lead back to showRanks through loadRankList or
 * refreshRankData.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.Rank;
import com.live.fox.entity.TabRankEntity;
import com.live.fox.event.crowdfunding.EmptyMessageH;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for the header slot views, whose ids onClick switches on
 * (layLiving1-3 and tvFollow1-3).
 */
public class AnchorRankFragment extends BaseStatusFragment implements View.OnClickListener {
    RecyclerView rv;
    LinearLayout llRank1, layLiving1, llRank2, layLiving2, llRank3, layLiving3;
    RoundedImageView ivRank1, ivRank2, ivRank3;
    TextView tvValue1, tvValue2, tvValue3, tvName1, tvName2, tvName3, tvLevel1, tvLevel2, tvLevel3, tvFollow1, tvFollow2, tvFollow3;
    SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    /**
     * Copy of the last list given to showRanks; indexes 0 to 2 match the three header slots, which
     * toggleTopFollow relies on when it indexes this list.
     */
    private List<Rank> ranks = new ArrayList<>();
    /**
     * Anchor ids taken from the cached live list, rebuilt in refreshRankData; header slots and
     * rows compare each rank's uid against this list to show the live badge.
     */
    private List<Long> liveAnchorIds = new ArrayList<>();
    /**
     * Read from the arguments; with rankType it forms the cache key, e.g. type 1 and rankType 2
     * give "1_2".
     */
    private int type;
    /**
     * Zero, the Bundle default when the argument is absent, makes loadRankList skip the request.
     */
    private int rankType;
    /**
     * Live room id per header slot, reset to 0 by showRanks; 0 means the slot is empty, and
     * onClick then does not open a room.
     */
    private long liveId1 = 0, liveId2 = 0, liveId3 = 0;
    /**
     * Uid per header slot; 0 marks an empty slot, which hides its follow button and blocks
     * toggleTopFollow in onClick.
     */
    private long uid1 = 0, uid2 = 0, uid3 = 0;
    ImageView ivGif1, ivGif2, ivGif3;
    TextView tvStatus1, tvStatus2, tvStatus3;

    @Override
    public int getLayoutId() {
        return R.layout.anchorrank_fragment2;
    }

    @Override
    protected void onViewBound() {
        // Views and the adapter must exist first, because loadArguments can reach showRanks, which
        // calls adapter.setNewData without a null check.
        initViews();
        loadArguments(getArguments());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true enables the EventBus subscription, which refreshLiveData needs to receive
        // EmptyMessageH.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches again each time the tab becomes visible to the user, not only on the first show.
        if (isVisibleToUser) {
            loadRankList();
        }

    }

    private void loadRankList() {
        // A tab without a rankType never hits the network; only cached data, if any, is displayed.
        if (rankType == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("rankType", rankType);
        // Example: type 1 and rankType 2 post {type: 1, rankType: 2}, and a successful result is
        // stored under the key "1_2".
        RetrofitManager.getInstance().create(HttpService.class).getRankLDetailsList(RequestBodyUtils.getBody(map)).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<Rank>>(this) {
            @Override
            public void onSuccess(RxRoot<List<Rank>> t) {
                // The refresh indicator is stopped before the data check so a pull-to-refresh also
                // ends when the response carries no data.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (t.getData() != null) {
                    // When the cache already has entries, only the tab whose key matches is
                    // updated. A key not yet present is added after the loop. The new-entry
                    // path also runs when the cache is empty.
                    List<TabRankEntity> list = new ArrayList<>();
                    if (DataCache.loadRankList().size() > 0) {
                        list = DataCache.loadRankList();
                        SpUtils.getInstance("ranklist").getString("ranklist", "");
                        boolean found = false;
                        for (TabRankEntity share : list) {
                            if (TextUtils.equals(share.getTabType(), type + "_" + rankType)) {
                                share.setRanks(t.getData());
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            list.add(new TabRankEntity(type + "_" + rankType, t.getData()));
                        }
                    } else {
                        list.add(new TabRankEntity(type + "_" + rankType, t.getData()));
                    }
                    // The whole list is written back, so entries for the other tabs are kept
                    // alongside the updated one.
                    DataCache.saveRankList(list);
                    // The fresh server list is shown directly rather than re-read from the cache.
                    showRanks(t.getData());
                }

            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // A failed request only stops the indicator; whatever ranks were shown stay on
                // screen.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Stores both values as arguments, which loadArguments reads once the view is bound.
     */
    public static AnchorRankFragment newInstance(int type, int rankType) {
        AnchorRankFragment f = new AnchorRankFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("rankType", rankType);
        f.setArguments(b);
        return f;
    }


    /**
     * 点击关注
     */
    private void toggleFollow(int position) {
        // Position is an adapter position, so it indexes the list rows (fourth entry onward), not
        // the header.
        Rank item = (Rank) adapter.getItem(position);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", item.getUid());
        // Requests the opposite of the cached follow state: an already followed uid sends isFollow
        // false, so the call unfollows.
        map.put("isFollow", !DataCache.isFollowed(item.getUid()));
        RetrofitManager.getInstance().create(HttpService.class).follow(RequestBodyUtils.getBody(map)).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<Follow>>(this) {
            @Override
            public void onSuccess(RxRoot<List<Follow>> t) {
                // On success the model flag is flipped and the follows returned by the server
                // replace the cached ones; rows style their button from DataCache.isFollowed, so
                // the notify redraws them from the saved follows.
                item.setFollow(!item.isFollow());
                DataCache.saveFollows(t.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void toggleTopFollow(int position) {
        // Position 0 to 2 is a header slot index into ranks; onClick passes it only when that
        // slot's uid is non-zero, so the entry exists.
        Rank item = ranks.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", item.getUid());
        map.put("isFollow", !DataCache.isFollowed(item.getUid()));
        RetrofitManager.getInstance().create(HttpService.class).follow(RequestBodyUtils.getBody(map)).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<Follow>>(this) {
            @Override
            public void onSuccess(RxRoot<List<Follow>> t) {
                DataCache.saveFollows(t.getData());
                item.setFollow(!item.isFollow());
                // The header button is restyled from the flipped flag; only the slot given by
                // position changes.
                if (item.isFollow()) {
                    if (position == 0) {
                        tvFollow1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        tvFollow1.setText(getString(R.string.concerned));
                    } else if (position == 1) {
                        tvFollow2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        tvFollow2.setText(getString(R.string.concerned));
                    } else if (position == 2) {
                        tvFollow3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        tvFollow3.setText(getString(R.string.concerned));
                    }
                } else {
                    // Unfollowed state returns the button to the outlined white style and the
                    // "attention" text.
                    if (position == 0) {
                        tvFollow1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        tvFollow1.setText(getString(R.string.attention));
                    } else if (position == 1) {
                        tvFollow2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        tvFollow2.setText(getString(R.string.attention));
                    } else if (position == 2) {
                        tvFollow3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        tvFollow3.setText(getString(R.string.attention));
                    }
                }
                // Copies the new follow flag into every cached tab's entry with the same anchorId,
                // stopping at the first match in each tab, so other tabs show the same state.
                for (TabRankEntity share : DataCache.loadRankList()) {
                    for (int i = 0; i < share.getRanks().size(); i++) {
                        if (share.getRanks().get(i).getAnchorId() == item.getAnchorId()) {
                            share.getRanks().get(i).setFollow(item.isFollow());
                            break;
                        }
                    }
                }
                // Redraws the header and the list from the cache, which now holds the new follow
                // state.
                refreshRankData();
            }
        });
    }

    /**
     * liveAnchorIds is rebuilt before showRanks runs, so the header and the list rows, redrawn by
     * the final notify, both see the new set.
     */
    public void refreshRankData() {
        // With nothing cached, the method returns before touching liveAnchorIds or the adapter.
        if (DataCache.loadRankList().size() == 0) {
            return;
        }
        liveAnchorIds.clear();
        // Every live entry in the cached live list adds its anchor id, so the set matches the
        // latest cached live list.
        for (LiveListV2Entity.ListDataVosBean mdata : DataCache.loadLiveListV2().getListDataVos()) {
            liveAnchorIds.add(mdata.getLiveListAnchorInfoVO().getAnchorId());
        }
        for (TabRankEntity share : DataCache.loadRankList()) {
            // Finds this tab's entry by its "type_rankType" key; the loop stops after the first
            // match, and a tab without an entry leaves the display as it was.
            if (TextUtils.equals(share.getTabType(), type + "_" + rankType)) {
                Log.e("getRankList--1111-->", share.getTabType());
                if (share.getRanks() != null) {
                    Log.e("getRankListranks-->", share.getRanks().toString() + "");
                    showRanks(share.getRanks());
                }
                break;
            }
        }
        // Rows are redrawn here so their live badges pick up the rebuilt liveAnchorIds.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initAdapter() {
        LinearLayoutManager layoutmanger = new LinearLayoutManager(getActivity());
        layoutmanger.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutmanger);
        // The adapter starts empty; showRanks supplies the entries from the fourth onward.
        adapter = new BaseQuickAdapter<Rank, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_rankdetaila, new ArrayList<>()) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Rank item) {

                Rank data = item;
                ImageView ivGif = helper.getView(R.id.ivGif);
                String name;
                // rankHidden 0 shows the real name and avatar, with the avatar loaded under "live"
                // and the anchorId as key; any other value shows the mysterious name and icon.
                if (data.getRankHidden() == 0) {
                    name = data.getNickname();
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(data.getAnchorId()), data.getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_head), new Transformation[0]);
                } else {
                    name = getString(R.string.mysteriousMan);
                    helper.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
                }
                TextView tv_name = helper.getView(R.id.tv_name);
                // Anchors show their anchor level in the name span; other users show their user
                // level.
                if (data.isAnchor()) {
                    tv_name.setText(ChatSpanUtils.getInstance().buildNameSpan(name, data.getAnchorLevel(), data.getVipLevel(), getActivity()));
                } else {
                    tv_name.setText(ChatSpanUtils.getInstance().buildNameSpan(name, data.getUserLevel(), data.getVipLevel(), getActivity()));
                }
                LinearLayout layLiving = helper.getView(R.id.layLiving);
                View view_rank = helper.getView(R.id.view_rank);
                // The live badge and the view_rank marker appear together when the rank's uid is
                // among liveAnchorIds; the else branch hides both, which matters because rows are
                // recycled.
                if (liveAnchorIds.contains(data.getUid())) {
                    layLiving.setVisibility(View.VISIBLE);
                    view_rank.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvStatus).setSelected(true);
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif);
                } else {
                    layLiving.setVisibility(View.GONE);
                    view_rank.setVisibility(View.GONE);
                }
                // The rank number is the layout position plus 4, since places 1 to 3 sit in the
                // header: position 0 shows "4", position 5 shows "9".
                helper.setText(R.id.tv_ranknum, (helper.getLayoutPosition() + 4) + "");
                helper.setText(R.id.tv_sendnum, NumberFormatUtils.trimTrailingZeros(data.getRankValue()) + "");
                // Clicks on the live badge and the follow button are reported as child clicks,
                // which onItemChildClick tells apart by view id.
                helper.addOnClickListener(R.id.layLiving);
                helper.addOnClickListener(R.id.tvFollow);

                View vView = helper.getView(R.id.vView);
                // vView is shown only under the last row of the data.
                if (helper.getAdapterPosition() == adapter.getData().size() - 1) {
                    vView.setVisibility(View.VISIBLE);
                } else {
                    vView.setVisibility(View.GONE);
                }

                TextView tvFollow = helper.getView(R.id.tvFollow);
                // The button style comes from DataCache.isFollowed, not from the Rank's own follow
                // flag.
                if (DataCache.isFollowed(data.getUid())) {
                    tvFollow.setBackgroundResource(R.drawable.shape_round_ededed_5);
                    tvFollow.setText(getString(R.string.concerned));
                    tvFollow.setTextColor(getActivity().getResources().getColor(R.color.color9999));
                } else {
                    tvFollow.setBackgroundResource(R.drawable.shape_corners_5_primaery);
                    tvFollow.setText(getString(R.string.attention));
                    tvFollow.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
                // The follow button is hidden on the current user's own entry; the explicit
                // VISIBLE in the else branch keeps a recycled row from staying hidden.
                if(UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == data.getUid()){//自己
                    tvFollow.setVisibility(View.GONE);
                }else {
                    tvFollow.setVisibility(View.VISIBLE);
                }

            }
        };

        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        rv.setAdapter(adapter);
    }

    public void initViews() {
        initAdapter();
        // Over-scroll drag is disabled; pulling down triggers a refresh instead.
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(new RankRefreshListener(this));
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeat clicks are ignored, so a double tap does not start two screens or send two
        // follow requests.
        if (ClickThrottle.checkFastClick(true)) return;
        if (view.getId() == R.id.layLiving) {
            Rank data = (Rank) adapter.getItem(position);
            if (data != null) {
                // Opens the live room using the liveId stored on the rank entry.
                PlayLiveActivity.start(getActivity(), data.getLiveId());
            }
        } else if (view.getId() == R.id.tvFollow) {
            toggleFollow(position);
        }
    }


    /**
     * Opens the user's detail page by uid after the click throttle; unlike onItemClick it does not
     * check rankHidden itself.
     */
    public void onHeadClick(Rank data, android.view.View view) {
        if (ClickThrottle.checkFastClick(true)) return;
        UserDetailActivity.start((Context) getActivity(), data.getUid());
    }


    /**
     * Pull-to-refresh only refetches; loadRankList ends the refresh when the request finishes.
     */
    public void onRefresh(RefreshLayout layout) {

        loadRankList();
    }

    public void loadArguments(Bundle arg) {
        if (arg != null) {
            // The cached entry for this tab is shown first through refreshRankData, then the
            // network request replaces it.
            type = arg.getInt("type");
            rankType = arg.getInt("rankType");
            refreshRankData();
            loadRankList();
        }
    }


    /**
     * Unlike the other click handlers this one has no throttle, and a hidden entry (rankHidden not
     * 0) does not open a profile.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Rank data = (Rank) adapter.getData().get(position);
        if (data.getRankHidden() == 0) {
            UserDetailActivity.start((Context) getActivity(), data.getUid());
        }
    }


    public void onRankClick(Rank data, android.view.View view) {
        // Same path as onHeadClick: throttle, then user detail by uid.
        if (ClickThrottle.checkFastClick(true)) return;
        UserDetailActivity.start((Context) getActivity(), data.getUid());
    }

    public void onRankHeadClick(Rank data, android.view.View view) {
        // Same path as onHeadClick and onRankClick: throttle, then user detail by uid.
        if (ClickThrottle.checkFastClick(true)) return;
        UserDetailActivity.start((Context) getActivity(), data.getUid());
    }

    public void showRanks(List<Rank> rankData) {
        // All three slots are reset first, so a slot the new list does not fill drops the previous
        // entry's value, name, avatar, click listener, follow button and live badge.
        liveId1 = 0;
        liveId2 = 0;
        liveId3 = 0;
        uid1 = 0;
        uid2 = 0;
        uid3 = 0;
        tvValue1.setText("0");
        tvName1.setText("--");
        tvLevel1.setText("");
        ivRank1.setImageResource(R.drawable.img_default);
        llRank1.setOnClickListener(null);
        tvFollow1.setVisibility(View.GONE);
        layLiving1.setVisibility(View.GONE);

        tvValue2.setText("0");
        tvName2.setText("--");
        tvLevel2.setText("");
        ivRank2.setImageResource(R.drawable.img_default);
        llRank2.setOnClickListener(null);
        tvFollow2.setVisibility(View.GONE);
        layLiving2.setVisibility(View.GONE);

        tvValue3.setText("0");
        tvName3.setText("--");
        tvLevel3.setText("");
        ivRank3.setImageResource(R.drawable.img_default);
        llRank3.setOnClickListener(null);
        tvFollow3.setVisibility(View.GONE);
        layLiving3.setVisibility(View.GONE);

        if (rankData == null && rankData.size() == 0) {
            return;
        }
        LogUtils.log(rankData.size() + " ,,,");
        // ranks keeps the full list so toggleTopFollow can find the header entries by slot index.
        ranks.clear();
        ranks.addAll(rankData);
        List<Rank> rankL = new ArrayList<>();
        // Index 0, 1 and 2 fill header slots 1, 2 and 3; every later entry goes to rankL for the
        // list.
        for (int i = 0; i < rankData.size(); i++) {
            Rank data = rankData.get(i);
            if (i == 0) {
                llRank1.setVisibility(View.VISIBLE);
                tvValue1.setText(NumberFormatUtils.trimTrailingZeros(data.getRankValue()) + "");
                if (data.getRankHidden() == 0) {
                    // A click listener is attached only for visible entries; since the reset
                    // cleared it, a hidden entry's slot does nothing when tapped.
                    llRank1.setOnClickListener(new RankClickListener(this, data));
                    tvName1.setText(data.getNickname());
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(data.getAnchorId()), data.getAvatar(), R.drawable.img_default, ivRank1, new Transformation[0]);
                } else {
                    tvName1.setText(getString(R.string.mysteriousMan));
                    ivRank1.setImageResource(R.drawable.ic_shenmi);
                }
                if (DataCache.isFollowed(data.getUid())) {
                    tvFollow1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                    tvFollow1.setText(getString(R.string.concerned));
                } else {
                    tvFollow1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                    tvFollow1.setText(getString(R.string.attention));
                }
                Log.e("---rank1-->",data.isFollow()+"");
                // Hides the follow button on the current user's own entry; the checks after the
                // loop apply the same rule again.
                if(UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == data.getUid()){//自己
                    tvFollow1.setVisibility(View.GONE);
                }else {
                    tvFollow1.setVisibility(View.VISIBLE);
                }

                if(data.isAnchor()){
                    tvLevel1.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),data.getVipLevel(),getActivity()));
                }else {
                    tvLevel1.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),data.getVipLevel(),getActivity()));
                }
                // Slot 1's live room and uid are kept for onClick and for the follow-button checks
                // after the loop.
                liveId1 = data.getLiveId();
                uid1 = data.getUid();
                // Same live check as the rows: the rank's uid must be among liveAnchorIds.
                if (liveAnchorIds.contains(data.getUid())) {
                    layLiving1.setVisibility(View.VISIBLE);
                    tvStatus1.setSelected(true);
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif1);
                } else {
                    layLiving1.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                // Slot 2 does not set its follow button visibility inside the loop; the check
                // after the loop decides it.
                llRank2.setVisibility(View.VISIBLE);
                tvValue2.setText(NumberFormatUtils.trimTrailingZeros(data.getRankValue()) + "");
                liveId2 = data.getLiveId();
                uid2 = data.getUid();
                if (data.getRankHidden() == 0) {
                    llRank2.setOnClickListener(new RankHeadClickListener(this, data));
                    tvName2.setText(data.getNickname());
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(data.getAnchorId()), data.getAvatar(), R.drawable.img_default, ivRank2, new Transformation[0]);
                } else {
                    tvName2.setText(getString(R.string.mysteriousMan));
                    ivRank2.setImageResource(R.drawable.ic_shenmi);
                }
                if(data.isAnchor()){
                    tvLevel2.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),data.getVipLevel(),getActivity()));
                }else {
                    tvLevel2.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),data.getVipLevel(),getActivity()));
                }
                Log.e("---rank2-->",data.isFollow()+"");
                if (DataCache.isFollowed(data.getUid())) {
                    tvFollow2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                    tvFollow2.setText(getString(R.string.concerned));
                } else {
                    tvFollow2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                    tvFollow2.setText(getString(R.string.attention));
                }
                if (liveAnchorIds.contains(data.getUid())) {
                    layLiving2.setVisibility(View.VISIBLE);
                    tvStatus2.setSelected(true);
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif2);
                } else {
                    layLiving2.setVisibility(View.GONE);
                }
            } else if (i == 2) {
                llRank3.setVisibility(View.VISIBLE);
                tvValue3.setText(NumberFormatUtils.trimTrailingZeros(data.getRankValue()) + "");
                if (data.getRankHidden() == 0) {
                    llRank3.setOnClickListener(new HeadClickListener(this, data));
                    tvName3.setText(data.getNickname());
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(data.getAnchorId()), data.getAvatar(), R.drawable.img_default, ivRank3, new Transformation[0]);
                } else {
                    tvName3.setText(getString(R.string.mysteriousMan));
                    ivRank3.setImageResource(R.drawable.ic_shenmi);
                }
                if(data.isAnchor()){
                    tvLevel3.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),data.getVipLevel(),getActivity()));
                }else {
                    tvLevel3.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),data.getVipLevel(),getActivity()));
                }
                Log.e("---rank3-->",data.isFollow()+"");
                if (DataCache.isFollowed(data.getUid())) {
                    tvFollow3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                    tvFollow3.setText(getString(R.string.concerned));
                } else {
                    tvFollow3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                    tvFollow3.setText(getString(R.string.attention));
                }

                if(UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == data.getUid()){//自己
                    tvFollow3.setVisibility(View.GONE);
                }else {
                    tvFollow3.setVisibility(View.VISIBLE);
                }
                liveId3 = data.getLiveId();
                uid3 = data.getUid();
                if (liveAnchorIds.contains(data.getUid())) {
                    layLiving3.setVisibility(View.VISIBLE);
                    tvStatus3.setSelected(true);
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif3);
                } else {
                    layLiving3.setVisibility(View.GONE);
                }
            } else {
                // Entries from index 3 on go to the list, where the row number is position plus 4.
                rankL.add(data);
            }
        }
        // A slot's follow button is shown only when the slot was filled, meaning its uid is
        // non-zero, and the entry is not the current user.
        if(uid1 == 0 || (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == uid1)){
            tvFollow1.setVisibility(View.GONE);
        }else {
            tvFollow1.setVisibility(View.VISIBLE);
        }
        if(uid2 == 0 || (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == uid2)){
            tvFollow2.setVisibility(View.GONE);
        }else {
            tvFollow2.setVisibility(View.VISIBLE);
        }


        if(uid3 == 0 || (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUid() == uid3)){
            tvFollow3.setVisibility(View.GONE);
        }else {
            tvFollow3.setVisibility(View.VISIBLE);
        }
        // With three or fewer entries, the list data is cleared and the empty layout is attached to
        // the list's parent.
        if (rankL.size() > 0) {
            // setNewData replaces the adapter's data with rankL, so rows from an earlier list do
            // not remain.
            adapter.setNewData(rankL);
        } else {
            adapter.setNewData(rankL);
            // The empty view uses view_empty2 and the list's parent as container.
            adapter.setEmptyView(R.layout.view_empty2, (ViewGroup) rv.getParent());
        }
    }

    @Override
    public void onClick(View view) {
        // One throttle covers every header click, both live badges and follow buttons.
        if (ClickThrottle.checkFastClick(true)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layLiving1:
                // liveId 0 means the slot is empty or has no room, so nothing starts.
                if (liveId1 != 0) {
                    PlayLiveActivity.start(getActivity(), liveId1);
                }
                break;
            case R.id.layLiving2:
                if (liveId2 != 0) {
                    PlayLiveActivity.start(getActivity(), liveId2);
                }
                break;
            case R.id.layLiving3:
                if (liveId3 != 0) {
                    PlayLiveActivity.start(getActivity(), liveId3);
                }
                break;
            case R.id.tvFollow1:
                // A non-zero uid means showRanks filled this slot, so ranks has the index
                // toggleTopFollow reads.
                if (uid1 != 0) {
                    toggleTopFollow(0);
                }
                break;
            case R.id.tvFollow2:
                if (uid2 != 0) {
                    toggleTopFollow(1);
                }
                break;
            case R.id.tvFollow3:
                if (uid3 != 0) {
                    toggleTopFollow(2);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(EmptyMessageH messageH) {
        adapter.notifyDataSetChanged();
        refreshRankData();
    }
}
