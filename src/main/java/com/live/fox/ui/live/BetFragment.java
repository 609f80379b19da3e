/*
 * Shows one match's header and betting markets, picked from a match list for this tab, and
 * refreshes the details every five seconds while the page is visible. onViewBound reads the tab
 * type, wires the odds filter and market list, maps the tab to a match type and loads the list.
 * The list callback adopts the first match if none is set and loads its details. bindMatchDetails
 * fills the header and calls refreshOddList, which refills the odds list the adapter shows.
 * Collection state is shared through LiveMatchDialog3.collectionIds, and option or "more" clicks
 * go to the host's BetListener.
 */
package com.live.fox.ui.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.api.BetOrderRepository;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class BetFragment extends BaseStatusFragment {

    ImageView ivHome;
    TextView tvHome;
    ImageView ivAway;
    TextView tvAway;
    ImageView ivCollection;
    TextView tvTime;
    TextView tvMore;
    RadioGroup rgOdd;
    RecyclerView rvBet;
    LinearLayout layNoOdd;
    LinearLayout layData;
    LinearLayout layEmpty;

    /**
     * Read from the "type" argument in onViewBound; startLoading maps it to matchType.
     */
    private int tabType;
    /**
     * Zero means no match is chosen yet; polling skips details, and becoming visible reloads the
     * list instead of details.
     */
    private int matchId;
    /**
     * 赛事数据
     */
    private MatchDetailsEntity matchDetails;
    /**
     * Never changed in this class, so every list request asks for page 1.
     */
    private int pageNum = 1;
    private int matchType;
    /**
     * 盘口展示类型，1=大小，2=单双，3=波胆
     */
    private int oddFilter = 1;
    /**
     * 盘口数据列表
     */
    private final List<MatchDetailsEntity.MgBean.MksBean> odds = new ArrayList<>();
    private boolean visibleToUser = false;
    /**
     * Lets setUserVisibleHint skip the first visible call, since onViewBound already starts the
     * first load.
     */
    private boolean firstVisit = true;
    private static final int POLL_INTERVAL_MS = 5000;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment; onDestroy sets it to null.
     */
    private Handler handler2 = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bet;
    }

    /**
     * Reschedules itself on every run, so one post in startLoading keeps polling until onDestroy
     * removes the callback.
     */
    private Runnable pollTask = new Runnable() {
        public void run() {
            if (visibleToUser && matchId != 0) {
                loadMatchDetails();
            }
            handler2.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCollection:
                toggleCollection();
                break;
            case R.id.tvMore:
                // listener must already be set by the host through setListener before this click.
                listener.openMoreMatches(matchType, matchId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag and removing pending posts stops the poll loop; the handler is dropped
        // afterwards.
        visibleToUser = false;
        if (handler2 != null) {
            handler2.removeCallbacks(pollTask);
            handler2 = null;
        }
    }

    @Override
    protected void onViewBound() {
        Bundle args = getArguments();
        if (args != null) {
            tabType = args.getInt("type");
        }
        setupListeners();
        // Runs after setupListeners so oddAdapter exists before any callback reaches
        // refreshOddList.
        startLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint", "===========>"+matchType+"===>"+isVisibleToUser);
        Log.e("setUserVisibleHint", "=====matchId======>"+matchId);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Later visits reload details when a match is known, otherwise retry the list, for
            // example after an earlier empty result.
            if (!firstVisit) {
                if (matchId != 0) {
                    loadMatchDetails();
                } else {
                    loadMatchList();
                }
            }
            firstVisit = false;
        }
    }

    /**
     * The tab index is passed through arguments so it is available again in onViewBound.
     */
    public static BetFragment newInstance(int type) {
        BetFragment fragment = new BetFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The icon state comes from the shared LiveMatchDialog3.collectionIds map, keyed by
     * matchId. Only key presence matters.
     */
    public void refreshCollectionIcon() {
        if (ivCollection == null) return;
        if (LiveMatchDialog3.collectionIds.containsKey(matchId)) {
            ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
        } else {
            ivCollection.setImageResource(R.drawable.ic_bet_collection);
        }
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollection() {
        if (matchDetails == null) return;
        // Any non-zero value counts as collected, so 1 becomes 0 and 0 becomes 1.
        int newAttention = matchDetails.getCollection() == 0 ? 1 : 0;
        BetOrderRepository.getInstance().saveCollection(matchId, newAttention, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                // On a non-zero result code the entity, the icon and the shared map are left
                // unchanged.
                if (code != 0) return;
                matchDetails.setCollection(newAttention);
                if (newAttention == 0) {
                    ivCollection.setImageResource(R.drawable.ic_bet_collection);
                    LiveMatchDialog3.collectionIds.remove(Integer.valueOf(matchId));
                } else {
                    ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
                    // The value is a placeholder; only the key is checked.
                    LiveMatchDialog3.collectionIds.put(matchId, 0);
                }
            }
        });
    }

    /**
     * 加载赛事详情，更新盘口数据
     */
    private void loadMatchDetails() {
        BetOrderRepository.getInstance().getMatchDetail(matchId, new ResultCallback<MatchDetailsEntity>() {
            @Override
            public void onResult(int code, String message, MatchDetailsEntity data) {
                Log.e("getMatchDetails", "=====matchType===>"+matchType+"===entity==>"+data);
                // layData is null once the view bindings are cleared, so late responses after
                // unbinding are dropped.
                if (data == null || layData == null) return;
                layData.setVisibility(View.VISIBLE);
                layEmpty.setVisibility(View.GONE);
                bindMatchDetails(data);
            }
        });
    }

    /**
     * 加载赛事列表，默认展示第一场比赛详情
     */
    private void loadMatchList() {
        BetOrderRepository.getInstance().getMatchList(pageNum, matchType, new ResultCallback<MatchListEntity>() {
            @Override
            public void onResult(int code, String message, MatchListEntity data) {
                if (layData == null) return;
                if (code == 0 && data != null && data.getRecords().size() > 0) {
                    // Only the first record is adopted, and only when no match is set, so an id
                    // given through setMatchId is kept.
                    if (matchId == 0) {
                        MatchListEntity.RecordsBean recordsBean = data.getRecords().get(0);
                        matchId = recordsBean.getId();
                    }

                    // getString needs an attached activity, so a response arriving after detach
                    // stops here.
                    if (getActivity() == null) return;
                    // For a total of 37 the text reads the bet_more string, two spaces, then
                    // "37+".
                    tvMore.setText(getString(R.string.bet_more) + "  " + data.getTotal() + "+");
                    loadMatchDetails();
                    layData.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                } else {
                    // Reached for a failing code, a null body or an empty record list.
                    layData.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void startLoading() {
        // Tab 0 gives match type 1, tab 1 gives 4, and any other index, for example 2, gives 99.
        if (tabType == 0) {
            matchType = 1;
        } else if (tabType == 1) {
            matchType = 4;
        } else {
            matchType = 99;
        }
        loadMatchList();
        // The first poll runs five seconds after the list request, not immediately.
        handler2.postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    private void setupListeners() {
        rgOdd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id leaves oddFilter as it was but still rebuilds the list.
                switch (checkedId) {
                    case R.id.rbOver:
                        oddFilter = 1;
                        break;
                    case R.id.rbSingle:
                        oddFilter = 2;
                        break;
                    case R.id.rbCorrect:
                        oddFilter = 3;
                        break;
                }
                refreshOddList();
            }
        });
        setupRecyclerView();
    }

    /**
     * 根据选中的盘口类型，刷新盘口数据
     */
    private void refreshOddList() {
        if (matchDetails == null) return;
        // The adapter was built over this same list instance, so it is cleared and refilled in
        // place rather than replaced.
        odds.clear();
        if (oddFilter == 1) {
            // Filter 1 selects group type 1007, filter 2 selects 1005, and any other value selects
            // 1099.
            addOddsOfType(1007);
        } else if (oddFilter == 2) {
            addOddsOfType(1005);
        } else {
            addOddsOfType(1099);
        }
        if (odds.size() > 0) {
            layNoOdd.setVisibility(View.GONE);
        } else {
            layNoOdd.setVisibility(View.VISIBLE);
        }
        oddAdapter.notifyDataSetChanged();
    }

    // RecyclerView
    private BaseQuickAdapter oddAdapter;


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBet.setLayoutManager(layoutManager);
        // Each market row holds its own two-column grid of options, rebuilt with a fresh adapter
        // every time the row binds.
        oddAdapter = new BaseQuickAdapter<MatchDetailsEntity.MgBean.MksBean, BaseViewHolder>(R.layout.item_odd, odds) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MatchDetailsEntity.MgBean.MksBean market) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                BaseQuickAdapter adapter = new BaseQuickAdapter<MatchDetailsEntity.MgBean.MksBean.OpBeanX, BaseViewHolder>(R.layout.item_odd_child, market.getOp()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, MatchDetailsEntity.MgBean.MksBean.OpBeanX x) {
                        holder.setText(R.id.tvOddName, x.getNm());
                        holder.setText(R.id.tvOdd, String.valueOf(x.getOd()));
                    }
                };
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The option is looked up by position in the market's own list, matching
                        // the grid adapter's data.
                        MatchDetailsEntity.MgBean.MksBean.OpBeanX x = market.getOp().get(position);
                        // Passes the current matchDetails, which the poll may have replaced since
                        // the row was bound.
                        listener.placeBet(matchId, market.getId(), x, matchDetails);
                    }
                });

            }
        };
        rvBet.setAdapter(oddAdapter);
    }

    /**
     * 绑定赛事数据
     *
     * @param m 赛事数据
     */
    private void bindMatchDetails(MatchDetailsEntity<?> m) {
        // Stored first so toggleCollection and refreshOddList see the newest entity.
        matchDetails = m;
        tvTime.setText(DateUtils.formatDateTime(m.getBt()));

        // Index 0 of the team list fills the home side and index 1 the away side; a one-entry list
        // binds only the home side.
        if (m.getTs().size() > 0) {
            MatchDetailsEntity.TsBean homeTsBean = m.getTs().get(0);
            tvHome.setText(homeTsBean.getNa());
            tvHome.setSelected(true);
            // If the fragment is detached the method returns here, so the collection icon and odds
            // are not refreshed.
            if (getActivity() == null || !isAdded()) return;
            ImageLoader.loadDefaultImage(getActivity(), homeTsBean.getLurl(), ivHome);
        }

        if (m.getTs().size() > 1) {
            MatchDetailsEntity.TsBean awayTsBean = m.getTs().get(1);
            tvAway.setText(awayTsBean.getNa());
            tvAway.setSelected(true);
            if (getActivity() == null || !isAdded()) return;
            ImageLoader.loadDefaultImage(getActivity(), awayTsBean.getLurl(), ivAway);
        }

        // The entity's collection flag is overwritten from the shared map, so the local key
        // decides the icon and the next toggle.
        if (LiveMatchDialog3.collectionIds.containsKey(matchId)){
            m.setCollection(1);
            this.ivCollection.setImageResource(R.drawable.ic_bet_collection_s);
        }else {
            m.setCollection(0);
            this.ivCollection.setImageResource(R.drawable.ic_bet_collection);
        }

        refreshOddList();
    }

    /**
     * 将指定类型的盘口数据加入列表
     */
    private void addOddsOfType(int type) {
        // Called only from refreshOddList, which has already checked that matchDetails is not
        // null.
        List<MatchDetailsEntity.MgBean> mg = matchDetails.getMg();
        for (int i = 0; i < mg.size(); i++) {
            MatchDetailsEntity.MgBean mgBean = mg.get(i);
            // Only the first group with the matching type is used; later groups with the same type
            // are ignored.
            if (mgBean.getMty() == type) {
                odds.addAll(mgBean.getMks());
                break;
            }
        }
    }

    /**
     * Supplied by the host; every call site in this class assumes it is set.
     */
    BetListener listener;

    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    public interface BetListener {
        void openMoreMatches(int matchType, int matchId);

        void placeBet(int matchId, int marketId, MatchDetailsEntity.MgBean.MksBean.OpBeanX x, MatchDetailsEntity matchDetails);
    }

    /**
     * Setting a non-zero id also makes later list loads keep this match and lets polling fetch its
     * details.
     */
    public void setMatchId(int id) {
        this.matchId = id;
        loadMatchDetails();
    }

    @Override
    protected void loadData() {

    }
}
