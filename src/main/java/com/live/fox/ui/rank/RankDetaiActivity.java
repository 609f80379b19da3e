/*
 * Shows one leaderboard with its first three entries on fixed podium views and the rest in a list.
 * The board is chosen by the integer intent extras "type" and "rankType". bindViews reads both
 * extras (default 1), picks the title and value label from them and sets up the RecyclerView.
 * onResume then posts both values through loadRankList, and showRankList splits the response. The
 * whole response is kept in rankList so that the podium taps in onClick can index entries 0 to 2,
 * while the adapter holds only the entries from index 3 on. In both onClick and onItemClick a
 * hidden entry does nothing, and for type 2 or 4 every visible entry opens UserDetailActivity
 * instead of a live room.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Rank;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AnchorList;
import com.live.fox.utils.FadeUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜详情：前三名单独展示，其余在列表中
 */
public class RankDetaiActivity extends BaseActivity {

    /**
     * Podium views for the first entry: the avatar, its background image (which is also the tap
     * target) and the name, value and label texts. The rank 2 and rank 3 groups below follow the
     * same pattern.
     */
    private ImageView ivRank1;
    private ImageView ivRank1Bg;
    private TextView rank1Name, rank1Extra;
    private TextView rank1Value;

    private ImageView ivRank2;
    private ImageView ivRank2Bg;
    private TextView rank2Name;
    private TextView rank2Value, rank2Extra;

    private ImageView ivRank3;
    private ImageView ivRank3Bg;
    private TextView rank3Name;
    private TextView rank3Value, rank3Extra;

    /**
     * Bottom container that bindViews hides and that showRankList fades in only when a response
     * has entries past the top three.
     */
    private RelativeLayout layoutBottomRank;
    /**
     * Last non-empty response in server order, including the top three. onClick indexes into it,
     * so it must keep the same order that was used to fill the podium.
     */
    List<Rank> rankList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Raw adapter whose data is only the entries after the top three. Each response replaces its
     * data through setNewData.
     */
    BaseQuickAdapter adapter;

    /**
     * Both come from the intent in bindViews and are sent as request fields of the same names.
     * They choose the title and labels, and type 2 or 4 also suppresses the live icon and
     * live-room navigation.
     */
    int type;
    int rankType;

    private TextView valueTitle;

    private LinearLayout layoutRank1, layoutRank2, layoutRank3;
    private ImageView liveIcon1, liveIcon2, liveIcon3;
    /**
     * Rebuilt from the tapped entry's fields on each tap that leads to a live room.
     */
    private Anchor selectedAnchor;

    /**
     * Posts {"type", "rankType"} as the request body and passes the returned list to showRankList.
     * Only onSuccess is handled here, so a failed request leaves the current display as it was.
     */
    private void loadRankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("rankType", rankType);
        RetrofitManager.getInstance().create(HttpService.class)
                .getRankLDetailsList(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Rank>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<Rank>> rxRoot) {
                        showRankList(rxRoot.getData());
                    }
                });
    }

    /**
     * Nothing to prepare here, because loading starts from onResume.
     */
    @Override
    protected void initData() {

    }

    /**
     * Runs from initViews. The title is first set to anchorBana and is overwritten only when the
     * (type, rankType) pair has a matching inner case. For example, type 1 with rankType 4 shows
     * rank_title_yesterday, while type 2 with rankType 4 matches no case and keeps anchorBana.
     */
    public void bindViews() {
        ActivityUtils.initActivity(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setTitleText(getString(R.string.anchorBana));

        ivRank1 = findViewById(R.id.iv_rank1);
        ivRank1Bg = findViewById(R.id.iv_rank1_bg);
        ivRank2 = findViewById(R.id.iv_rank2);
        ivRank2Bg = findViewById(R.id.iv_rank2_bg);
        ivRank3 = findViewById(R.id.iv_rank3);
        ivRank3Bg = findViewById(R.id.iv_rank3_bg);

        layoutBottomRank = findViewById(R.id.layout_bottomrank);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        valueTitle = findViewById(R.id.tv_valuetitle3);

        rank1Name = findViewById(R.id.tv_rank1_1);
        rank1Value = findViewById(R.id.tv_rank1_2);
        rank1Extra = findViewById(R.id.tv_rank1_3);
        rank2Name = findViewById(R.id.tv_rank2_1);
        rank2Value = findViewById(R.id.tv_rank2_2);
        rank2Extra = findViewById(R.id.tv_rank2_3);
        rank3Name = findViewById(R.id.tv_rank3_1);
        rank3Value = findViewById(R.id.tv_rank3_2);
        rank3Extra = findViewById(R.id.tv_rank3_3);

        layoutRank1 = findViewById(R.id.layout1);
        layoutRank2 = findViewById(R.id.layout2);
        layoutRank3 = findViewById(R.id.layout3);
        liveIcon1 = findViewById(R.id.iv_zbz1);
        liveIcon2 = findViewById(R.id.iv_zbz2);
        liveIcon3 = findViewById(R.id.iv_zbz3);
        // Only the three podium backgrounds are tappable. The activity is their listener, so taps
        // arrive in onClick keyed by view id.
        findViewById(R.id.iv_rank1_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank2_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank3_bg).setOnClickListener(this);
        // Missing extras default to 1, so an intent without extras shows type 1 with rankType 1.
        type = getIntent().getIntExtra("type", 1);
        rankType = getIntent().getIntExtra("rankType", 1);
        // Each type writes the same label to the column header and to the three podium label
        // texts. A type outside 1 to 4 leaves them as the layout defines them.
        switch (type) {
            case 1:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 4:
                        setTitleText(getString(R.string.rank_title_yesterday));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                }
                valueTitle.setText(getString(R.string.mlz));
                rank1Extra.setText(getString(R.string.mlz));
                rank2Extra.setText(getString(R.string.mlz));
                rank3Extra.setText(getString(R.string.mlz));
                break;
            case 2:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 3:
                        // For type 2, rankType 3 is titled totalBan rather than a month title,
                        // matching the fourth tab that RankTabFragment builds for type 2.
                        setTitleText(getString(R.string.totalBan));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                }
                valueTitle.setText(getString(R.string.gongxianzhi));
                rank1Extra.setText(getString(R.string.gongxianzhi));
                rank2Extra.setText(getString(R.string.gongxianzhi));
                rank3Extra.setText(getString(R.string.gongxianzhi));
                break;
            case 3:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                }
                valueTitle.setText(getString(R.string.PKjifeng));
                rank1Extra.setText(getString(R.string.PKjifeng));
                rank2Extra.setText(getString(R.string.PKjifeng));
                rank3Extra.setText(getString(R.string.PKjifeng));
                break;
            case 4:
                switch (rankType) {
                    case 1:
                        setTitleText(getString(R.string.rank_title_today));
                        break;
                    case 3:
                        setTitleText(getString(R.string.rank_title_month));
                        break;
                    case 2:
                        setTitleText(getString(R.string.rank_title_week));
                        break;
                }
                valueTitle.setText(getString(R.string.flowingWater));
                rank1Extra.setText(getString(R.string.flowingWater));
                rank2Extra.setText(getString(R.string.flowingWater));
                rank3Extra.setText(getString(R.string.flowingWater));
                break;
        }
        // Stays hidden until showRankList has list rows. INVISIBLE keeps the container's space in
        // the layout.
        layoutBottomRank.setVisibility(View.INVISIBLE);
        setupRecycler();
    }

    /**
     * The adapter starts with an empty list, so no rows appear until the first response reaches
     * showRankList.
     */
    public void setupRecycler() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new BaseQuickAdapter(R.layout.item_rankdetail, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                Rank rank = (Rank) item;

                // A non-zero rankHidden replaces the avatar and nickname with the ic_shenmi
                // drawable and the mysteriousMan string. The podium applies the same rule, and the
                // click handlers ignore such entries.
                if (rank.getRankHidden() == 0) {
                    ImageLoader.loadImageDefault(RankDetaiActivity.this, rank.getAvatar(), helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_name, rank.getNickname());
                } else {
                    helper.setImageResource(R.id.iv_head, R.drawable.ic_shenmi);
                    helper.setText(R.id.tv_name, getString(R.string.mysteriousMan));
                }
                ImageView imageView = helper.getView(R.id.iv_zbz);
                // The animated live icon shows only for a non-zero liveId and a type other than 2
                // or 4. Every other case sets it GONE explicitly, because a recycled row may still
                // show it from an earlier binding.
                if (rank.getLiveId() != 0) {
                    if (type == 2 || type == 4) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadGif(RankDetaiActivity.this, R.drawable.zhibozhonga, imageView);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // 前三名不在列表中，列表序号从第 4 名开始
                helper.setText(R.id.tv_ranknum, (helper.getLayoutPosition() + 3 + 1) + "");
                helper.setText(R.id.tv_sendnum, NumberFormatUtils.trimTrailingZeros(rank.getRankValue()) + "");

            }
        });
        // Row taps go to a RankItemClickListener built with this activity.
        adapter.setOnItemClickListener(new RankItemClickListener(this));
    }


    /**
     * Reloads on every resume, so returning from a user page or a live room refreshes the board.
     * Each response replaces the shown data rather than appending to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRankList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rankdetail_activity;
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    /**
     * Handles a row tap. position indexes the adapter's data, which starts at the fourth entry
     * overall. A hidden entry does nothing. An entry with liveId 0, or any entry when type is 2 or
     * 4, opens UserDetailActivity with its uid. The rest build an Anchor from the row and open
     * PlayLiveActivity with their liveId.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Rank rank = (Rank) adapter.getData().get(position);
        if (rank.getRankHidden() == 0) {
            if (rank.getLiveId() == 0 || type == 2 || type == 4) {
                UserDetailActivity.start((Context) this, rank.getUid());
            } else {
                selectedAnchor = new Anchor();
                selectedAnchor.setAnchorId(rank.getAnchorId());
                selectedAnchor.setNickname(rank.getNickname());
                selectedAnchor.setAvatar(rank.getAvatar());
                selectedAnchor.setSignature(rank.getSignature());
                selectedAnchor.setLiveId(rank.getLiveId());
                selectedAnchor.setType(rank.getType());
                selectedAnchor.setPrice(rank.getPrice());
                selectedAnchor.setPking(rank.isPking());
                selectedAnchor.setRq(rank.getRq());
                selectedAnchor.setToy(rank.getToy());
                AnchorList.getInstance().addAnchor(selectedAnchor);

                AnchorList.getInstance().getAnchors().clear();
                PlayLiveActivity.start(this, (rank.getLiveId()));
            }
        }
    }

    /**
     * Null or empty data returns without touching the screen, so the previous board stays.
     * Otherwise every podium slot is first reset to hidden with its _none background; indexes 0, 1
     * and 2 then fill slots 1, 2 and 3, and later entries go to the list. Example: 2 entries show
     * slots 1 and 2, leave slot 3 hidden and give the adapter an empty list. 5 entries fill all
     * three slots and list entries 3 and 4 as rows numbered 4 and 5.
     */
    public void showRankList(List<Rank> data) {
        if (data != null && data.size() != 0) {
            rankList.clear();
            rankList.addAll(data);
            Rank rank;
            // Reset first so that a response shorter than the previous one does not leave stale
            // podium slots visible.
            ivRank1.setVisibility(View.INVISIBLE);
            ivRank2.setVisibility(View.INVISIBLE);
            ivRank3.setVisibility(View.INVISIBLE);
            layoutRank1.setVisibility(View.INVISIBLE);
            layoutRank2.setVisibility(View.INVISIBLE);
            layoutRank3.setVisibility(View.INVISIBLE);

            ivRank1Bg.setImageResource(R.drawable.rank1_none);
            ivRank2Bg.setImageResource(R.drawable.rank2_none);
            ivRank3Bg.setImageResource(R.drawable.rank3_none);

            List<Rank> lastList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                rank = data.get(i);
                switch (i) {
                    case 0:
                        if (rank.getRankHidden() == 0) {
                            ImageLoader.loadImageDefault(this, rank.getAvatar(), ivRank1);
                            rank1Name.setText(rank.getNickname());
                        } else {
                            ivRank1.setImageResource(R.drawable.ic_shenmi);
                            rank1Name.setText(getString(R.string.mysteriousMan));
                        }
                        ivRank1.setVisibility(View.VISIBLE);
                        layoutRank1.setVisibility(View.VISIBLE);
                        ivRank1Bg.setImageResource(R.drawable.rank1_none);
                        rank1Value.setText(NumberFormatUtils.trimTrailingZeros(rank.getRankValue()) + "");
                        // Same live-icon rule as the list rows: a non-zero liveId and a type other
                        // than 2 or 4.
                        if (rank.getLiveId() != 0 && type != 2 && type != 4) {
                            ImageLoader.loadGif(this, R.drawable.zhibozhonga, liveIcon1);
                            liveIcon1.setVisibility(View.VISIBLE);
                        } else {
                            liveIcon1.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (rank.getRankHidden() == 0) {
                            ImageLoader.loadImageDefault(this, rank.getAvatar(), ivRank2);
                            rank2Name.setText(rank.getNickname());
                        } else {
                            ivRank2.setImageResource(R.drawable.ic_shenmi);
                            rank2Name.setText(getString(R.string.mysteriousMan));
                        }
                        ivRank2.setVisibility(View.VISIBLE);
                        layoutRank2.setVisibility(View.VISIBLE);
                        ivRank2Bg.setImageResource(R.drawable.rank2_none);
                        rank2Value.setText(NumberFormatUtils.trimTrailingZeros(rank.getRankValue()) + "");
                        if (rank.getLiveId() != 0 && type != 2 && type != 4) {
                            ImageLoader.loadGif(this, R.drawable.zhibozhonga, liveIcon2);
                            liveIcon2.setVisibility(View.VISIBLE);
                        } else {
                            liveIcon2.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (rank.getRankHidden() == 0) {
                            ImageLoader.loadImageDefault(this, rank.getAvatar(), ivRank3);
                            rank3Name.setText(rank.getNickname());
                        } else {
                            ivRank3.setImageResource(R.drawable.ic_shenmi);
                            rank3Name.setText(getString(R.string.mysteriousMan));
                        }
                        ivRank3.setVisibility(View.VISIBLE);
                        layoutRank3.setVisibility(View.VISIBLE);
                        ivRank3Bg.setImageResource(R.drawable.rank3_none);
                        rank3Value.setText(NumberFormatUtils.trimTrailingZeros(rank.getRankValue()) + "");
                        if (rank.getLiveId() != 0 && type != 2 && type != 4) {
                            ImageLoader.loadGif(this, R.drawable.zhibozhonga, liveIcon3);
                            liveIcon3.setVisibility(View.VISIBLE);
                        } else {
                            liveIcon3.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        lastList.add(rank);
                        break;
                }
            }
            // Replaces the list rows. The bottom container fades in only when at least one entry
            // falls past the top three.
            adapter.setNewData(lastList);
            if (adapter.getData().size() > 0) {
                FadeUtils.fadeIn(layoutBottomRank);
            }
        }
    }


    /**
     * Handles taps on the three podium backgrounds. Each case first checks that rankList has
     * enough entries for its slot (1, 2 or 3), so tapping an empty slot, or tapping before the
     * first response, does nothing. Routing matches onItemClick: hidden entries do nothing, and
     * liveId 0 or type 2 or 4 opens UserDetailActivity with the uid. Otherwise the shared
     * AnchorList is cleared and PlayLiveActivity starts with the entry's liveId.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank1_bg:
                if (rankList == null || rankList.size() < 1) {
                    return;
                }
                if (rankList.get(0).getRankHidden() == 0) {
                    if (rankList.get(0).getLiveId() == 0 || type == 2 || type == 4) {
                        UserDetailActivity.start((Context) this, rankList.get(0).getUid());
                    } else {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(0).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(0).getNickname());
                        selectedAnchor.setAvatar(rankList.get(0).getAvatar());
                        selectedAnchor.setSignature(rankList.get(0).getSignature());
                        selectedAnchor.setLiveId(rankList.get(0).getLiveId());
                        selectedAnchor.setType(rankList.get(0).getType());
                        selectedAnchor.setPrice(rankList.get(0).getPrice());
                        selectedAnchor.setPking(rankList.get(0).isPking());
                        selectedAnchor.setRq(rankList.get(0).getRq());
                        selectedAnchor.setToy(rankList.get(0).getToy());
                        AnchorList.getInstance().getAnchors().clear();
                        PlayLiveActivity.start(this, (rankList.get(0).getLiveId()));
                    }
                }

                break;
            case R.id.iv_rank2_bg:
                if (rankList == null || rankList.size() < 2) {
                    return;
                }
                if (rankList.get(1).getRankHidden() == 0) {
                    if (rankList.get(1).getLiveId() == 0 || type == 2 || type == 4) {
                        UserDetailActivity.start((Context) this, rankList.get(1).getUid());
                    } else {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(1).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(1).getNickname());
                        selectedAnchor.setAvatar(rankList.get(1).getAvatar());
                        selectedAnchor.setSignature(rankList.get(1).getSignature());
                        selectedAnchor.setLiveId(rankList.get(1).getLiveId());
                        selectedAnchor.setType(rankList.get(1).getType());
                        selectedAnchor.setPrice(rankList.get(1).getPrice());
                        selectedAnchor.setPking(rankList.get(1).isPking());
                        selectedAnchor.setRq(rankList.get(1).getRq());
                        selectedAnchor.setToy(rankList.get(1).getToy());
                        AnchorList.getInstance().getAnchors().clear();
                        PlayLiveActivity.start(this, (rankList.get(1).getLiveId()));
                    }
                }

                break;
            case R.id.iv_rank3_bg:
                if (rankList == null || rankList.size() < 3) {
                    return;
                }
                if (rankList.get(2).getRankHidden() == 0) {
                    if (rankList.get(2).getLiveId() == 0 || type == 2 || type == 4) {
                        UserDetailActivity.start((Context) this, rankList.get(2).getUid());
                    } else {
                        selectedAnchor = new Anchor();
                        selectedAnchor.setAnchorId(rankList.get(2).getAnchorId());
                        selectedAnchor.setNickname(rankList.get(2).getNickname());
                        selectedAnchor.setAvatar(rankList.get(2).getAvatar());
                        selectedAnchor.setSignature(rankList.get(2).getSignature());
                        selectedAnchor.setLiveId(rankList.get(2).getLiveId());
                        selectedAnchor.setType(rankList.get(2).getType());
                        selectedAnchor.setPrice(rankList.get(2).getPrice());
                        selectedAnchor.setPking(rankList.get(2).isPking());
                        selectedAnchor.setRq(rankList.get(2).getRq());
                        selectedAnchor.setToy(rankList.get(2).getToy());
                        AnchorList.getInstance().getAnchors().clear();
                        PlayLiveActivity.start(this, (rankList.get(2).getLiveId()));
                    }
                }
                break;
        }

    }
}
