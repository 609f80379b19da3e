/*
 * Shows an anchor's rank list in two parts: the first three entries on a podium of fixed views,
 * and every later entry in a recycler list numbered from 4. When the base fragment binds its view,
 * onViewBound finds the views, sets up the adapter and pull-to-refresh, and fills liveUserIds from
 * the cached live list. It then reads the arguments, which starts the first load. loadRankData
 * asks RankApi for the anchor's ranks and passes the day list or the total list, chosen by
 * pageType, to bindRanks. bindRanks resets and refills the podium and gives the entries past index
 * 2 to the adapter. The follow buttons in both parts send a follow toggle and store the returned
 * follow list in DataCache, which the views read to choose the followed or not-followed look.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.RankApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorRank;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.Rank;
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
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener for the three podium live badges and the three podium
 * follow buttons, which are registered in initViews and handled in onClick.
 */
public class AnchorRankFragment2 extends BaseStatusFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Each podium field ends with the number of the slot it shows, and slot n is filled from index
     * n-1 of the list given to bindRanks.
     */
    private RoundedImageView avatarRank2,avatarRank1,avatarRank3;
    private LinearLayout layRank2,layRank1,layRank3;
    private TextView nameTv2,nameTv1,nameTv3;
    private TextView valueTv2,valueTv1,valueTv3;
    private  TextView followTv1,followTv2,followTv3;
    private  TextView levelTv1,levelTv2,levelTv3;

    private LinearLayout layLiving1,layLiving2,layLiving3;
    private TextView statusTv1,statusTv2,statusTv3;
    private ImageView gifIv1,gifIv2,gifIv3;
    /**
     * Live ids of the podium entries, where 0 means the slot has no entry. bindRanks resets them
     * to 0 on every call, and onClick opens a live room only for a nonzero id.
     */
    int liveId1=0,liveId2=0,liveId3=0;
    /**
     * User ids of the podium entries, where 0 means an empty slot. They decide whether each podium
     * follow button is shown and whether its click sends a request.
     */
    private long uid1=0,uid2=0,uid3=0;
    private SmartRefreshLayout refreshLayout;

    /**
     * Holds only the entries from index 3 onward, so adapter position p is overall rank p+4.
     */
    BaseQuickAdapter adapter;

    /**
     * Full copy of the last list given to bindRanks, top three included. followTop reads podium
     * entries from here by slot index 0 to 2 because the adapter does not hold them.
     */
    private List<Rank> rankList = new ArrayList<>();

    /**
     * Anchor ids taken from the cached live list in initViews. A pull-to-refresh only calls
     * loadRankData, so this set keeps the ids read when the views were set up.
     */
    private List<Long> liveUserIds = new ArrayList<>();

    private long anchorId;
    /**
     * Only 1 and 2 are checked in loadRankData, so any other value gets a successful response but
     * binds nothing.
     */
    private int pageType;//1日榜，2总榜

    /**
     * Requests the rank data for anchorId. The callback binds one of the two lists by pageType, or
     * shows the server message as a toast on failure.
     */
    private void loadRankData(){
        RankApi.getInstance().getAnchorRankList( anchorId,new ResultCallback<AnchorRank>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh in onFinish, rather than in onResult, ends the
                // pull-to-refresh indicator from this one place for both outcomes.
                refreshLayout.finishRefresh();
            }
            @Override
            public void onResult(int code, String s, AnchorRank data) {
                // Success needs both code 0 and non-null data. Otherwise the message s is shown
                // and the views keep their previous contents.
                if (code == 0 && data!=null) {
                    if(pageType==1){
                        if(data.getDayList()!=null&&data.getDayList().size()>0){
                            bindRanks(data.getDayList());
                        }else{
                            // Binding an empty list rather than returning resets the podium and
                            // puts the empty layout under the list, so stale ranks are not left on
                            // screen.
                            bindRanks(new ArrayList<>());
                        }
                    }if(pageType==2){
                        if(data.getAllList()!=null&&data.getAllList().size()>0){
                            bindRanks(data.getAllList());
                        }else{
                            bindRanks(new ArrayList<>());
                        }
                    }
                } else {
                    ToastUtils.showToast(s);
                }
            }
        });
    }

    /**
     * Keeps pageType and anchorId in the fragment arguments under the same keys that readArguments
     * reads back, so the Android framework can restore them with the fragment.
     */
    public static AnchorRankFragment2 newInstance(int pageType,long anchorId) {
        AnchorRankFragment2 fragment = new AnchorRankFragment2();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putLong("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the follow state of a list row, where position is an adapter position. isFollow is
     * the inverse of the cached state: a uid DataCache reports as followed sends false, which is
     * an unfollow.
     */
    private void followItem(int position) {
        Rank item = (Rank) adapter.getItem(position);
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetId", item.getUid());
        requestBody.put("isFollow", !DataCache.isFollowed(item.getUid()));
        RetrofitManager
                .getInstance()
                .create(HttpService.class)
                .follow(RequestBodyUtils.getBody(requestBody))
                .compose(new HttpTransformer<>(AnchorRankFragment2.this))
                .subscribe(new HttpObserver<List<Follow>>(AnchorRankFragment2.this) {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> result) {
                        // The row look comes from DataCache in convert, not from this flag. Saving
                        // the returned list and then redrawing every row is what changes the
                        // button.
                        item.setFollow(!item.isFollow());
                        DataCache.saveFollows(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Toggles the follow state of podium slot 0, 1 or 2. It reads the entry from rankList, since
     * podium entries are not in the adapter, and sends the same request as followItem.
     */
    private void followTop(int position) {
        Rank item = rankList.get(position);
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetId", item.getUid());
        requestBody.put("isFollow", !DataCache.isFollowed(item.getUid()));
        RetrofitManager
                .getInstance()
                .create(HttpService.class)
                .follow(RequestBodyUtils.getBody(requestBody))
                .compose(new HttpTransformer<>(AnchorRankFragment2.this))
                .subscribe(new HttpObserver<List<Follow>>(AnchorRankFragment2.this) {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> result) {
                        // The returned follow list is saved first, so the next bindRanks or list
                        // redraw reads the new state from DataCache.
                        DataCache.saveFollows(result.getData());

                        item.setFollow(!item.isFollow());
                        // Only the background and text of the one podium button that was tapped
                        // are changed, chosen by the new value of the entry's flag.
                        if (item.isFollow()) {
                            if (position == 0){
                                followTv1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                                followTv1.setText(getString(R.string.concerned));
                            }else  if (position == 1){
                                followTv2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                                followTv2.setText(getString(R.string.concerned));
                            }else  if (position ==2){
                                followTv3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                                followTv3.setText(getString(R.string.concerned));
                            }
                        } else {
                            if (position == 0){
                                followTv1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                                followTv1.setText(getString(R.string.attention));
                            }else  if (position == 1){
                                followTv2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                                followTv2.setText(getString(R.string.attention));
                            }else  if (position ==2){
                                followTv3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                                followTv3.setText(getString(R.string.attention));
                            }
                        }
                    }
                });
    }

    /**
     * Must run after initViews has assigned recyclerView. bindRanks relies on the adapter created
     * here.
     */
    public void initRecyclerView(){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with an empty list and only receives data through setNewData in
        // bindRanks.
        adapter = new BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_rankdetaila, new ArrayList<Rank>()) {
            @Override
            protected void convert(BaseViewHolder helper,Rank item) {

                final String nickname;
                // A rankHidden of 0 shows the real nickname and avatar. Any other value shows the
                // mysterious-person name and icon instead.
                if (item.getRankHidden() == 0) {
                    nickname =  item.getNickname();
                    ImageLoader.loadCachedOrDownloadImage(getActivity(),
                            "live",
                            String.valueOf(item.getUid()),
                            item.getAvatar(),
                            R.drawable.img_default,
                            helper.getView(R.id.iv_head));
                } else {
                    nickname = getString(R.string.mysteriousMan);
                    helper.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
                }
                LinearLayout layLiving = helper.getView(R.id.layLiving);
                View view_rank = helper.getView(R.id.view_rank);
                // The live badge and view_rank are shown together, and only when the row's uid is
                // among the anchor ids cached in liveUserIds.
                if(!liveUserIds.contains(item.getUid())){
                    layLiving.setVisibility(View.GONE);
                    view_rank.setVisibility(View.GONE);
                }else{
                    ImageView gifIv = helper.getView(R.id.ivGif);
                    layLiving.setVisibility(View.VISIBLE);
                    view_rank.setVisibility(View.VISIBLE);
                    ((TextView)helper.getView(R.id.tvStatus)).setSelected(true);
                    // The live GIF is loaded without disk caching each time a row that has a live
                    // badge is bound.
                    Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifIv);
                }
                // The row number is offset by the three podium places. For example, layout
                // position 0 shows 4 and position 5 shows 9.
                helper.setText(R.id.tv_ranknum,(helper.getLayoutPosition()+4)+"");
                helper.setText(R.id.tv_sendnum,NumberFormatUtils.trimTrailingZeros((double) item.getRankValue())+"");

                // Registers the live badge and follow button as child views, so their taps go to
                // onItemChildClick instead of the row click.
                helper.addOnClickListener(R.id.layLiving);
                helper.addOnClickListener(R.id.tvFollow);

                View vView = helper.getView(R.id.vView);
                // vView is made visible only on the last row of the adapter data and hidden on
                // every other row, because views are reused.
                if(helper.getAdapterPosition()==adapter.getData().size()-1){
                    vView.setVisibility(View.VISIBLE);
                }else{
                    vView.setVisibility(View.GONE);
                }

                TextView tv_name = helper.getView(R.id.tv_name);
                // Anchors show their anchor level next to the name and other users show their user
                // level. Both also show the VIP level.
                if (item.isAnchor()) {
                    tv_name.setText(ChatSpanUtils.getInstance()
                            .buildNameWithLevels(nickname,
                                    item.getAnchorLevel(),
                                    item.getVipLevel(),
                                    getActivity()));
                }else{
                    tv_name.setText(ChatSpanUtils.getInstance()
                            .buildNameWithLevels(nickname,
                                    item.getUserLevel(),
                                    item.getVipLevel(),
                                    getActivity()));
                }

                TextView tvFollow = helper.getView(R.id.tvFollow);
                // The follow button's background, text and text colour follow the cached state in
                // DataCache for this uid.
                if(DataCache.isFollowed(item.getUid())){
                    tvFollow.setBackgroundResource(R.drawable.shape_round_ededed_5);
                    tvFollow.setText(getString(R.string.concerned));
                    tvFollow.setTextColor(getActivity().getResources().getColor(R.color.color9999));
                }else{
                    tvFollow.setBackgroundResource(R.drawable.shape_corners_5_primaery);
                    tvFollow.setText(getString(R.string.attention));
                    tvFollow.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
                // The follow button is hidden on the current user's own row.
                if (UserManager.getUserInfo().getUid() == item.getUid()) {
                    tvFollow.setVisibility(View.GONE);
                } else {
                    tvFollow.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Rank> list = adapter.getData();
                Rank rank = list.get(position);
                // A row tap opens the user detail screen only for entries that are not hidden.
                if (rank.getRankHidden() == 0) {
                    UserDetailActivity.start((Context) getActivity(), rank.getUid());
                }
            }
        });

    }

    /**
     * Handles the row child taps registered in convert. The live badge opens that row's live room,
     * and the follow button goes to followItem with the same adapter position.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.layLiving) {
            Rank  item=  (Rank)adapter.getItem(position);
            if (item != null) {
                PlayLiveActivity.start(getActivity(), item.getLiveId());
            }
        }else if(view.getId() == R.id.tvFollow) {
          followItem(position);
        }
    }

    /**
     * checkFastClick returning true means the tap came too soon after the last one, so it is
     * ignored. bindRanks sets this listener only for slot 1 entries that are not hidden.
     */
    public void onTop1Click(Rank rank, View v) {
      if(ClickThrottle.checkFastClick(true)){
        return;
      }
      UserDetailActivity.start((Context) getActivity(),rank.getUid());
    }

    /**
     * Same throttled handling as onTop1Click, for podium slot 2.
     */
    public void onTop2Click(Rank rank, View v) {
        if(ClickThrottle.checkFastClick(true)){
          return;
        }
        UserDetailActivity.start((Context) getActivity(), rank.getUid());
    }

    /**
     * Same throttled handling as onTop1Click, for podium slot 3.
     */
    public void onTop3Click(Rank rank, View v) {
      if (ClickThrottle.checkFastClick(true)) {
        return;
      }
      UserDetailActivity.start((Context) getActivity(), rank.getUid());
    }

    /**
     * Starts the first load. With null arguments nothing is requested and the views keep their
     * layout defaults. Because bindRanks writes to the views, this must run after initViews.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            pageType = args.getInt("pageType");
            anchorId = args.getLong("anchorId");
            loadRankData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.anchorrank_fragment2;
    }

    /**
     * Finds every podium and list view, registers the click listeners, sets up the adapter and
     * refresh, then fills liveUserIds.
     */
    public void initViews(View contentView) {
        avatarRank2 = contentView.findViewById(R.id.iv_rank2);
        layRank2 = contentView.findViewById(R.id.ll_rank2);
        avatarRank1 = contentView.findViewById(R.id.iv_rank1);
        layRank1 = contentView.findViewById(R.id.ll_rank1);
        avatarRank3 = contentView.findViewById(R.id.iv_rank3);
        layRank3 = contentView.findViewById(R.id.ll_rank3);

        layLiving1 = contentView.findViewById(R.id.layLiving1);
        layLiving2= contentView.findViewById(R.id.layLiving2);
        layLiving3 = contentView.findViewById(R.id.layLiving3);
        statusTv1 =  contentView.findViewById(R.id.tvStatus1);
        statusTv2 =  contentView.findViewById(R.id.tvStatus2);
        statusTv3=  contentView.findViewById(R.id.tvStatus3);
        gifIv1 = contentView.findViewById(R.id.ivGif1);
        gifIv2= contentView.findViewById(R.id.ivGif2);
        gifIv3 = contentView.findViewById(R.id.ivGif3);
        refreshLayout =  contentView.findViewById(R.id.refreshLayout);
        followTv1=  contentView.findViewById(R.id.tvFollow1);
        followTv2=  contentView.findViewById(R.id.tvFollow2);
        followTv3=  contentView.findViewById(R.id.tvFollow3);

        levelTv1=  contentView.findViewById(R.id.tvLevel1);
        levelTv2=  contentView.findViewById(R.id.tvLevel2);
        levelTv3=  contentView.findViewById(R.id.tvLevel3);

        recyclerView =  contentView.findViewById(R.id.rv_);
        RelativeLayout layout_bottomrank =  contentView.findViewById(R.id.layout_bottomrank);
        nameTv2 =  contentView.findViewById(R.id.tv_name2);
        valueTv2 =  contentView.findViewById(R.id.tv_value2);

        nameTv1 =  contentView.findViewById(R.id.tv_name1);
        valueTv1 =  contentView.findViewById(R.id.tv_value1);

        nameTv3 =  contentView.findViewById(R.id.tv_name3);
        valueTv3 =  contentView.findViewById(R.id.tv_value3);

        // The podium live badges and follow buttons share the fragment's onClick. The podium rows
        // get their own listeners in bindRanks.
        layLiving1.setOnClickListener(this);
        layLiving2.setOnClickListener(this);
        layLiving3.setOnClickListener(this);
        followTv1.setOnClickListener(this);
        followTv2.setOnClickListener(this);
        followTv3.setOnClickListener(this);

        initRecyclerView();
        // A pull-to-refresh reloads only the rank data.
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadRankData();
            }
        });
        // Clearing first keeps ids from appearing twice if the views are set up again.
        liveUserIds.clear();
        for(LiveListV2Entity.ListDataVosBean vos:DataCache.loadLiveListV2().getListDataVos()){
            liveUserIds.add(vos.getLiveListAnchorInfoVO().getAnchorId());
        }
    }

    /**
     * Rebuilds both parts from one ordered list. Indexes 0 to 2 fill podium slots 1 to 3, and the
     * rest become list rows.
     */
    public void bindRanks(List<Rank> rankList){
        if (rankList == null &&rankList.size()==0) {
            return;
        }
        LogUtils.debug(rankList.size()+" ,,,");
        // Every slot is reset before filling, so slots without an entry show 0, --, the default
        // avatar, no click action, and no follow button or live badge. For example, a two-entry
        // list leaves slot 3 in this reset state.
        liveId1=0;
        liveId2=0;
        liveId3=0;

        uid1=0;
        uid2=0;
        uid3=0;
        valueTv1.setText("0");
        nameTv1.setText("--");
        levelTv1.setText("");
        avatarRank1.setImageResource(R.drawable.img_default);
        layRank1.setOnClickListener(null);
        followTv1.setVisibility(View.GONE);
        layLiving1.setVisibility(View.GONE);

        valueTv2.setText("0");
        nameTv2.setText("--");
        levelTv2.setText("");
        avatarRank2.setImageResource(R.drawable.img_default);
        layRank2.setOnClickListener(null);
        followTv2.setVisibility(View.GONE);
        layLiving2.setVisibility(View.GONE);

        valueTv3.setText("0");
        nameTv3.setText("--");
        levelTv3.setText("");
        avatarRank3.setImageResource(R.drawable.img_default);
        layRank3.setOnClickListener(null);
        followTv3.setVisibility(View.GONE);
        layLiving3.setVisibility(View.GONE);

        // This copy is what followTop indexes, so it must match the podium shown by this call.
        this.rankList.clear();
        this.rankList.addAll(rankList);
        // Collects the entries at index 3 and beyond for the recycler list.
        List<Rank> tempData = new ArrayList<>();
        for (int i = 0; i < rankList.size(); i++) {
            Rank data = rankList.get(i);
            switch (i) {
                case 0:
                    layRank1.setVisibility(View.VISIBLE);
                    valueTv1.setText(NumberFormatUtils.formatThousands(data.getRankValue()));
                    if (data.getRankHidden() == 0) {
                        // Hidden entries get no row listener, and the null listener set in the
                        // reset stays in place for them.
                        layRank1.setOnClickListener(v -> onTop1Click(data, v));
                        nameTv1.setText(data.getNickname());
                        ImageLoader.loadCachedOrDownloadImage(getActivity(),
                                "live",
                                String.valueOf(data.getUid()),
                                data.getAvatar(),
                                R.drawable.img_default,
                                avatarRank1);
                    }else{
                        nameTv1.setText(getString(R.string.mysteriousMan));
                        avatarRank1.setImageResource(R.drawable.ic_shenmi);
                    }
                    // Picks the followed or not-followed look for the slot 1 button from
                    // DataCache.
                    if (DataCache.isFollowed(data.getUid())) {
                        followTv1.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followTv1.setText(getString(R.string.concerned));
                    } else {
                        followTv1.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followTv1.setText(getString(R.string.attention));
                    }
                    uid1=data.getUid();
                    if (data.isAnchor()) {
                        levelTv1.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    }else{
                        levelTv1.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    }

                    if (UserManager.getUserInfo().getUid() == data.getUid()) {
                        followTv1.setVisibility(View.GONE);
                    } else {
                        followTv1.setVisibility(View.VISIBLE);
                    }
                    uid1=data.getUid();
                    liveId1=data.getLiveId();
                    // The live badge is shown only when the uid is among the cached live anchor
                    // ids. liveId1, stored just above, is what onClick uses to open the room.
                    if(!liveUserIds.contains  (data.getUid())){
                        layLiving1.setVisibility(View.GONE);
                    }else{
                        layLiving1.setVisibility(View.VISIBLE);
                        statusTv1.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifIv1);
                    }
                    break;
                case 1:
                    layRank2.setVisibility(View.VISIBLE);
                    valueTv2.setText(NumberFormatUtils.formatThousands(data.getRankValue()));
                    // Slot 2 stores its live id and uid before the display code, but they end up
                    // with the same values as in slots 1 and 3.
                    liveId2=data.getLiveId();
                    uid2=data.getUid();
                    if (data.getRankHidden() == 0) {
                        layRank2.setOnClickListener(v -> onTop2Click(data, v));
                        nameTv2.setText(data.getNickname());
                        ImageLoader.loadCachedOrDownloadImage(getActivity(),
                                "live",
                                String.valueOf(data.getUid()),
                                data.getAvatar(),
                                R.drawable.img_default,
                                avatarRank2);
                    }else{
                        nameTv2.setText(getString(R.string.mysteriousMan));
                        avatarRank2.setImageResource(R.drawable.ic_shenmi);
                    }
                    if (data.isAnchor()) {
                        levelTv2.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    }else{
                        levelTv2.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    }
                    if (DataCache.isFollowed(data.getUid())) {
                        followTv2.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followTv2.setText(getString(R.string.concerned));
                    } else {
                        followTv2.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followTv2.setText(getString(R.string.attention));
                    }

                    if (UserManager.getUserInfo().getUid() == data.getUid()) {
                        followTv2.setVisibility(View.GONE);
                    } else {
                        followTv2.setVisibility(View.VISIBLE);
                    }
                    if(!liveUserIds.contains  (data.getUid())){
                        layLiving2.setVisibility(View.GONE);
                    }else{
                        layLiving2.setVisibility(View.VISIBLE);
                        statusTv2.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifIv2);
                    }
                    break;
                case 2:
                    layRank3.setVisibility(View.VISIBLE);
                    valueTv3.setText(NumberFormatUtils.formatThousands(data.getRankValue()));
                    if (data.getRankHidden() == 0) {
                        layRank3.setOnClickListener(v -> onTop3Click(data, v));
                        nameTv3.setText(data.getNickname());
                        ImageLoader.loadCachedOrDownloadImage(getActivity(),
                                "live",
                                String.valueOf(data.getUid()),
                                data.getAvatar(),
                                R.drawable.img_default,
                                avatarRank3);
                    }else{
                        nameTv3.setText(getString(R.string.mysteriousMan));
                        avatarRank3.setImageResource(R.drawable.ic_shenmi);
                    }
                    if (data.isAnchor()) {
                        levelTv3.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getAnchorLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    } else{
                        levelTv3.setText(ChatSpanUtils.getInstance().buildLevelSpan(data.getUserLevel(),
                                data.getVipLevel(),
                                getActivity()));
                    }
                    if (DataCache.isFollowed(data.getUid())) {
                        followTv3.setBackgroundResource(R.drawable.shape_fecfd7_5);
                        followTv3.setText(getString(R.string.concerned));
                    } else {
                        followTv3.setBackgroundResource(R.drawable.shape_stroke_white_5);
                        followTv3.setText(getString(R.string.attention));
                    }

                    if (UserManager.getUserInfo().getUid() == data.getUid()) {
                        followTv3.setVisibility(View.GONE);
                    } else {
                        followTv3.setVisibility(View.VISIBLE);
                    }
                    uid3=data.getUid();
                    liveId3=data.getLiveId();
                    if(!liveUserIds.contains  (data.getUid())){
                        layLiving3.setVisibility(View.GONE);
                    }else{
                        layLiving3.setVisibility(View.VISIBLE);
                        statusTv3.setSelected(true);
                        Glide.with(getActivity()).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(gifIv3);
                    }
                    break;
                // Index 3 or higher. These entries keep their order in tempData.
                default:
                    tempData.add(data);
                    break;
            }
        }
        // Follow visibility is set again from the stored uids, after the switch: a slot whose uid
        // is still 0 hides its button, and any other slot shows it.
        if(uid1==0){
            followTv1.setVisibility(View.GONE);
        }else{
            followTv1.setVisibility(View.VISIBLE);
        }
        if(uid2==0){
            followTv2.setVisibility(View.GONE);
        }else{
            followTv2.setVisibility(View.VISIBLE);
        }

        if(uid3==0){
            followTv3.setVisibility(View.GONE);
        }else{
            followTv3.setVisibility(View.VISIBLE);
        }
        Log.e("tempData","=======tempData=>"+tempData.size());
        // The rows are replaced with the entries past the top three. With three or fewer, the
        // rows are cleared and the list gets the empty layout instead.
        if (tempData.size() > 0) {
            adapter.setNewData(tempData);
        } else {
            adapter.setNewData(tempData);
            adapter.setEmptyView(R.layout.view_empty2, (ViewGroup) recyclerView.getParent());
        }
    }

    /**
     * All six podium controls are throttled together. A live badge opens a room only when its slot
     * has a nonzero live id, and a follow button calls followTop with the 0-based slot index only
     * when its slot has a uid.
     */
    @Override
    public void onClick(View v) {
        if(ClickThrottle.checkFastClick(true)){
            return;
        }
        switch (v.getId()){
            case R.id.layLiving1:
                if(liveId1!=0){
                    PlayLiveActivity.start(getActivity(), liveId1);
                }
                break;
            case R.id.layLiving2:
                if(liveId2!=0){
                    PlayLiveActivity.start(getActivity(), liveId2);
                }
                break;
            case R.id.layLiving3:
                if(liveId3!=0){
                    PlayLiveActivity.start(getActivity(), liveId3);
                }
                break;
            case R.id.tvFollow1:
                if(uid1!=0){
                    followTop(0);
                }
                break;
            case R.id.tvFollow2:
                if(uid2!=0){
                    followTop(1);
                }
                break;
            case R.id.tvFollow3:
                if(uid3!=0){
                    followTop(2);
                }
                break;
        }
    }

    /**
     * Skips all setup when the fragment is not attached. initViews must come before readArguments,
     * because reading the arguments starts a load whose result writes to the views.
     */
    @Override
    protected void onViewBound() {
        if (!isAdded()) {
            return;
        }
        initViews(getRootLayout());
        readArguments(getArguments());
    }

    /**
     * Left empty, because loading starts from readArguments and from pull-to-refresh.
     */
    @Override
    protected void loadData() {

    }
}
