/*
 * Shows the latest draw of each lottery in a pull-to-refresh list and opens a history dialog for
 * the tapped row. When the fragment becomes visible, initViews wires the refresh and retry
 * controls, requests results through LotteryApi and builds the row adapter. The result callback
 * stores the list in lotteryResults and gives the same list to the adapter, so a row position
 * indexes both. Each row shows one layout section chosen by its lottery name. Taps go through
 * onItemClick, which maps that name to one of the show…Dialog methods, while refresh and retry
 * both repeat the request.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CpListDialog;
import com.live.fox.dialog.LotteryHistoryDialog;
import com.live.fox.dialog.LotteryHistoryDialog2;
import com.live.fox.dialog.LotteryHistoryDialog3;
import com.live.fox.dialog.LotteryHistoryDialog4;
import com.live.fox.dialog.LotteryHistoryDialog5;
import com.live.fox.dialog.LotteryHistoryDialog6;
import com.live.fox.dialog.LotteryHistoryDialog7;
import com.live.fox.dialog.LuckyHistoryDialog;
import com.live.fox.dialog.SscDetailDialog;
import com.live.fox.entity.LsResult;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ImageLoader;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class KjFragment2 extends BaseStatusFragment {
    /**
     * The four view fields are set by KjFragment2_ViewBinding from the inflated layout and set
     * back to null by its a(), so they may only be used while that binding is in place.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
    LinearLayout llCheckError;

    /**
     * Built anew by initAdapter on every initViews call; onResult calls setNewData on it, so it
     * must be assigned before a result is delivered.
     */
    private BaseQuickAdapter<LsResult, BaseViewHolder> adapter;

    /**
     * Holds the last list that arrived with code 0 and at least one entry; it is the very list
     * handed to the adapter, so click positions index into it. It is null until the first such
     * load, and a failed or empty load leaves the previous list in place.
     */
    private List<LsResult> lotteryResults;

    /**
     * Runs the whole setup on each call: listeners are set again, a new request is sent and a new
     * adapter replaces the old one.
     */
    @Override
    protected void onViewBound() {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ls_list;
    }

    /**
     * Left empty; loading starts from onViewBound through initViews.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Sets a vertical list and an adapter whose rows show nickname, period and the draw, laid out
     * by lottery name.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new ResultAdapter(this) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                // Rows are recycled, so every section is hidden first and only the one that
                // matches this item is shown below; a name not listed in the switch leaves all
                // sections hidden.
                helper.setGone(R.id.reFast5d, false);
                helper.setGone(R.id.reKS, false);
                helper.setGone(R.id.rePK10, false);
                helper.setGone(R.id.race1m, false);
                helper.setGone(R.id.reLHC, false);
                helper.setGone(R.id.reHN, false);
                helper.setGone(R.id.reYXX, false);
                helper.setGone(R.id.reHN, false);
                helper.setGone(R.id.reLucky, false);
                helper.setGone(R.id.reFt, false);

                helper.setText(R.id.tvName, item.getNickName());
                helper.setText(R.id.tvQihao, item.getExpect());

                // With no draw list the row keeps only its name and period, and every section
                // stays hidden.
                if (item.getLotteryResult() == null) return;
                // Several names share one section: "jsks", "jsks5" and "tz" use reKS, "223" and
                // "yncp30s" use reHN, and "272" and "xyft" use reLucky.
                switch (item.getLotteryName()) {
                    case "txssc":
                        helper.setGone(R.id.reFast5d, true);
                        List<String> wfList = item.getLotteryResult();
                        // Only indices 0 to 4 have a slot, numa to nume; further values fall
                        // through the switch unused.
                        for (int i = 0; i < wfList.size(); i++) {
                            switch (i) {
                                case 0:
                                    helper.setText(R.id.numa, wfList.get(i));
                                    break;
                                case 1:
                                    helper.setText(R.id.numb, wfList.get(i));
                                    break;
                                case 2:
                                    helper.setText(R.id.numc, wfList.get(i));
                                    break;
                                case 3:
                                    helper.setText(R.id.numd, wfList.get(i));
                                    break;
                                case 4:
                                    helper.setText(R.id.nume, wfList.get(i));
                                    break;
                            }
                        }
                        break;
                    case "jsks":
                    case "jsks5":
                    case "tz":
                        helper.setGone(R.id.reKS, true);
                        List<String> ksList = item.getLotteryResult();
                        // Each value goes through Integer.parseInt, so a non-numeric entry throws
                        // NumberFormatException; only the first three are drawn, as dice faces
                        // through setDotBackground.
                        for (int i = 0; i < ksList.size(); i++) {

                            switch (i) {
                                case 0:
                                    setDotBackground(helper.getView(R.id.dot01), Integer.parseInt(ksList.get(i)));
                                    break;
                                case 1:
                                    setDotBackground(helper.getView(R.id.dot02), Integer.parseInt(ksList.get(i)));
                                    break;
                                case 2:
                                    setDotBackground(helper.getView(R.id.dot03), Integer.parseInt(ksList.get(i)));
                                    break;
                            }
                        }
                        break;
                    case "pk10":
                        helper.setGone(R.id.rePK10, true);
                        List<String> pk10List = item.getLotteryResult();
                        // Up to ten values fill numpa to numpj in order; an eleventh has no case
                        // and is skipped.
                        for (int i = 0; i < pk10List.size(); i++) {

                            switch (i) {
                                case 0:
                                    helper.setText(R.id.numpa, pk10List.get(i));
                                    break;
                                case 1:
                                    helper.setText(R.id.numpb, pk10List.get(i));
                                    break;
                                case 2:
                                    helper.setText(R.id.numpc, pk10List.get(i));
                                    break;
                                case 3:
                                    helper.setText(R.id.numpd, pk10List.get(i));
                                    break;
                                case 4:
                                    helper.setText(R.id.numpe, pk10List.get(i));
                                    break;
                                case 5:
                                    helper.setText(R.id.numpf, pk10List.get(i));
                                    break;
                                case 6:
                                    helper.setText(R.id.numpg, pk10List.get(i));
                                    break;
                                case 7:
                                    helper.setText(R.id.numph, pk10List.get(i));
                                    break;
                                case 8:
                                    helper.setText(R.id.numpi, pk10List.get(i));
                                    break;
                                case 9:
                                    helper.setText(R.id.numpj, pk10List.get(i));
                                    break;
                            }
                        }
                        break;
                    case "race1m":
                        helper.setGone(R.id.race1m, true);
                        List<String> raceList = item.getLotteryResult();
                        // Each of up to ten values is turned into a drawable id by
                        // ImageLoader.getRaceDrawableId and shown as an image instead of text.
                        for (int i = 0; i < raceList.size(); i++) {

                            switch (i) {
                                case 0:
                                    helper.setImageResource(R.id.racepa, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 1:
                                    helper.setImageResource(R.id.racepb, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 2:
                                    helper.setImageResource(R.id.racepc, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 3:
                                    helper.setImageResource(R.id.racepd, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 4:
                                    helper.setImageResource(R.id.racepe, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 5:
                                    helper.setImageResource(R.id.racepf, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 6:
                                    helper.setImageResource(R.id.racepg, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 7:
                                    helper.setImageResource(R.id.raceph, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 8:
                                    helper.setImageResource(R.id.racepi, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                                case 9:
                                    helper.setImageResource(R.id.racepj, ImageLoader.getRaceDrawableId(getActivity(), raceList.get(i)));
                                    break;
                            }
                        }
                        break;
                    case "yflhc":
                        helper.setGone(R.id.reLHC, true);
                        List<String> lhcList = item.getLotteryResult();
                        // The bound stops one short of the list size, so the last element is never
                        // written as a number; with eight values, i runs 0 to 6 and fills numla to
                        // numlg.
                        for (int i = 0; i < lhcList.size() - 1; i++) {

                            switch (i) {
                                case 0:
                                    helper.setText(R.id.numla, lhcList.get(i));
                                    break;
                                case 1:
                                    helper.setText(R.id.numlb, lhcList.get(i));
                                    break;
                                case 2:
                                    helper.setText(R.id.numlc, lhcList.get(i));
                                    break;
                                case 3:
                                    helper.setText(R.id.numld, lhcList.get(i));
                                    break;
                                case 4:
                                    helper.setText(R.id.numle, lhcList.get(i));
                                    break;
                                case 5:
                                    helper.setText(R.id.numlf, lhcList.get(i));
                                    break;
                                case 6:
                                    // Element 7 is read only when i reaches 6, so a seven-value
                                    // list never reads it. Example: an element 7 of "3" gives
                                    // numlg the blue background, "2" gives green, and any other
                                    // number red.
                                    helper.setText(R.id.numlg, lhcList.get(i));
                                    // 第八个值决定最后一个号码的背景色
                                    if (3 == Integer.parseInt(lhcList.get(7))) {
                                        helper.setText(R.id.numlg, lhcList.get(i));
                                        helper.setBackgroundRes(R.id.numlg, R.drawable.prizer_num_bg_blue);
                                    } else if (2 == Integer.parseInt(lhcList.get(7))) {
                                        helper.setBackgroundRes(R.id.numlg, R.drawable.prizer_num_bg_green);
                                    } else {
                                        helper.setBackgroundRes(R.id.numlg, R.drawable.prizer_num_bg_red);
                                    }
                                    break;
                            }
                        }
                        break;
                    case "yuxx":
                        helper.setGone(R.id.reYXX, true);
                        List<String> yxxList = item.getLotteryResult();
                        // Values are parsed as ints and used as levels of level_list_lottery
                        // through setYxxImage; only three image slots exist.
                        for (int i = 0; i < yxxList.size(); i++) {

                            switch (i) {
                                case 0:
                                    setYxxImage(helper.getView(R.id.yxx01), Integer.parseInt(yxxList.get(i)));
                                    break;
                                case 1:
                                    setYxxImage(helper.getView(R.id.yxx02), Integer.parseInt(yxxList.get(i)));
                                    break;
                                case 2:
                                    setYxxImage(helper.getView(R.id.yxx03), Integer.parseInt(yxxList.get(i)));
                                    break;
                            }
                        }
                        break;
                    case "223":
                    case "yncp30s":
                        helper.setGone(R.id.reHN, true);
                        List<String> hnCqList = item.getLotteryResult();
                        // Up to four values fill numhna to numhnd.
                        for (int i = 0; i < hnCqList.size(); i++) {

                            switch (i) {
                                case 0:
                                    helper.setText(R.id.numhna, hnCqList.get(i));
                                    break;
                                case 1:
                                    helper.setText(R.id.numhnb, hnCqList.get(i));
                                    break;
                                case 2:
                                    helper.setText(R.id.numhnc, hnCqList.get(i));
                                    break;
                                case 3:
                                    helper.setText(R.id.numhnd, hnCqList.get(i));
                                    break;
                            }
                        }
                        break;
                    case "272":
                    case "xyft":
                        helper.setGone(R.id.reLucky, true);
                        RecyclerView rvLucky = helper.getView(R.id.rvLucky);
                        // A fresh inner adapter is built on every bind and holds this item's draw
                        // list, each value shown as text.
                        BaseQuickAdapter luckyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_nums, item.getLotteryResult()) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.tvPrize, "" + item);
                            }
                        };
                        rvLucky.setAdapter(luckyAdapter);
                        // Inner taps ignore their own position and pass
                        // helper.getAdapterPosition(), the outer row, so the dialog opens for the
                        // row's lottery, not for the tapped number.
                        luckyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                showLuckyDialog(helper.getAdapterPosition());
                            }
                        });
                        break;
                    case "ft":
                        helper.setGone(R.id.reFt, true);
                        RecyclerView rvFt = helper.getView(R.id.rvFt);
                        // A fresh inner adapter is built on every bind; each value becomes one
                        // icon in adapter_item_ft.
                        BaseQuickAdapter ftAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, item.getLotteryResult()) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                // Only the exact string "RED" picks ic_ft_game_s; every other
                                // value, including other letter case, picks ic_ft_game_n.
                                if (item.equals("RED")) {
                                    helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_s);
                                } else {
                                    helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_n);
                                }
                            }
                        };
                        rvFt.setAdapter(ftAdapter);
                        // As in the lucky list, the outer row's position is passed to
                        // showFtDialog.
                        ftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                showFtDialog(helper.getAdapterPosition());
                            }
                        });
                        break;
                }
            }
        };
        rv.setAdapter(adapter);

        // Row taps go to onItemClick with the row position, which indexes lotteryResults.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Wires both reload paths to loadLotteryResults, then sends the first request before
     * initAdapter runs; since onResult calls adapter.setNewData, that callback must not run until
     * initAdapter has returned.
     */
    private void initViews() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        tvRetry.setOnClickListener(this::onRetryClick);

        loadLotteryResults();
        initAdapter();
    }

    /**
     * Sets the level-list drawable and then selects its entry by level, so the image shown is the
     * entry whose level range holds the value.
     */
    private void setYxxImage(ImageView imageView, int level) {
        imageView.setImageResource(R.drawable.level_list_lottery);
        imageView.setImageLevel(level);
    }

    /**
     * Maps 1 to 6 onto dot01 to dot06, so 4 gives dot04; any other value leaves the view's current
     * background unchanged.
     */
    private void setDotBackground(TextView view, int level) {
        if (1 == level) {
            view.setBackgroundResource(R.drawable.dot01);
        } else if (2 == level) {
            view.setBackgroundResource(R.drawable.dot02);
        } else if (3 == level) {
            view.setBackgroundResource(R.drawable.dot03);
        } else if (4 == level) {
            view.setBackgroundResource(R.drawable.dot04);
        } else if (5 == level) {
            view.setBackgroundResource(R.drawable.dot05);
        } else if (6 == level) {
            view.setBackgroundResource(R.drawable.dot06);
        }
    }

    /**
     * Puts type into the arguments bundle under "type"; the fragment is built with its no-argument
     * constructor and gets its data only from those arguments, which Android restores when it
     * recreates the fragment.
     */
    public static KjFragment2 newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        KjFragment2 fragment = new KjFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 时时彩
     */
    private void showSscDialog(int position) {
        // Each dialog helper reads the name and nickname of the given row from lotteryResults,
        // builds a new dialog from them and shows it on the activity's fragment manager; isAdded
        // is checked on the newly built instance before show.
        SscDetailDialog sscDetailFragment = SscDetailDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!sscDetailFragment.isAdded()) {
            sscDetailFragment.show(requireActivity().getSupportFragmentManager(), SscDetailDialog.class.getSimpleName());
        }
    }

    /**
     * Reached both from "ft" row taps and from taps on the icons inside such a row.
     */
    private void showFtDialog(int position) {
        LuckyHistoryDialog luckyHistoryFrament = LuckyHistoryDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!luckyHistoryFrament.isAdded()) {
            luckyHistoryFrament.show(requireActivity().getSupportFragmentManager(), LuckyHistoryDialog.class.getSimpleName());
        }
    }

    private void showThreeDigitDialog(int position) {
        // Serves "223" and "yncp30s"; the tag passed to show is CpListDialog's simple name, not
        // LotteryHistoryDialog6's, so a lookup by tag must use that name.
        LotteryHistoryDialog6 threeDigitHistoryFragment = LotteryHistoryDialog6.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!threeDigitHistoryFragment.isAdded()) {
            threeDigitHistoryFragment.show(requireActivity().getSupportFragmentManager(), CpListDialog.class.getSimpleName());
        }
    }

    /**
     * 快三
     */
    private void showFastKsDialog(int position) {
        // Serves "jsks", "jsks5" and "tz", which onItemClick maps to types 1, 2 and 3.
        LotteryHistoryDialog4 fastKsHistoryFragment = LotteryHistoryDialog4.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!fastKsHistoryFragment.isAdded()) {
            fastKsHistoryFragment.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog4.class.getSimpleName());
        }
    }

    private void showLhcDialog(int position) {
        // Serves "yflhc", type 5 in onItemClick.
        LotteryHistoryDialog5 lhcHistoryFragment = LotteryHistoryDialog5.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!lhcHistoryFragment.isAdded()) {
            lhcHistoryFragment.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog5.class.getSimpleName());
        }
    }

    private void showLuckyDialog(int position) {
        // Reached from row taps on "272" and "xyft" and from taps on the numbers inside those
        // rows.
        LotteryHistoryDialog7 luckyHistoryFragment = LotteryHistoryDialog7.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!luckyHistoryFragment.isAdded()) {
            luckyHistoryFragment.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog7.class.getSimpleName());
        }
    }

    private void showPk10Dialog(int position) {
        // Serves "pk10", type 4 in onItemClick.
        LotteryHistoryDialog2 pk10HistoryFragment = LotteryHistoryDialog2.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!pk10HistoryFragment.isAdded()) {
            pk10HistoryFragment.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog2.class.getSimpleName());
        }
    }

    private void showRaceDialog(int position) {
        // Serves "race1m"; LotteryHistoryDialog3 is shown under LuckyHistoryDialog's simple name
        // as its tag.
        LotteryHistoryDialog3 raceHistoryFragment = LotteryHistoryDialog3.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        if (!raceHistoryFragment.isAdded()) {
            raceHistoryFragment.show(requireActivity().getSupportFragmentManager(), LuckyHistoryDialog.class.getSimpleName());
        }
    }

    private void showYuxxDialog(int position) {
        LotteryHistoryDialog lotHisFragment;
        // Whichever way AppConfig.isFlavorEnabled() answers, a LotteryHistoryDialog is built from
        // the same name and nickname.
        if (AppConfig.isFlavorEnabled()) {
            lotHisFragment = LotteryHistoryDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        } else {
            lotHisFragment = LotteryHistoryDialog.newInstance(lotteryResults.get(position).getLotteryName(), lotteryResults.get(position).getNickName());
        }
        if (!lotHisFragment.isAdded()) {
            lotHisFragment.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog.class.getSimpleName());
        }
    }

    /**
     * 请求彩票结果
     */
    void loadLotteryResults() {
        // Both callbacks call refreshLayout.finishRefresh() first and then switch between the list and the
        // llCheckError panel.
        LotteryApi.getInstance().getLotteryResults(new ResultCallback<List<LsResult>>() {

            @Override
            public void onResult(int code, String message, List<LsResult> list) {
                refreshLayout.finishRefresh();
                // Success needs code 0 and a non-empty list; for example, code 0 with an empty
                // list still shows llCheckError, and lotteryResults keeps its old value.
                if (code == 0 && list != null && list.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    // Storing the same list object the adapter shows keeps click positions and
                    // lotteryResults in step.
                    lotteryResults = list;
                    adapter.setNewData(list);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Works in two steps: the row's lottery name becomes a type number, and the type picks the
     * dialog. For example "jsks5" gives 2, which shares showFastKsDialog with 1 and 3. A name not
     * listed leaves type at -1, which matches no case, so the tap does nothing.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = -1;
        switch (lotteryResults.get(position).getLotteryName()) {
            case "txssc":
                type = 0;
                break;
            case "jsks":
                type = 1;
                break;
            case "jsks5":
                type = 2;
                break;
            case "tz":
                type = 3;
                break;
            case "pk10":
                type = 4;
                break;
            case "yflhc":
                type = 5;
                break;
            case "yuxx":
                type = 6;
                break;
            case "223":
                type = 7;
                break;
            case "yncp30s":
                type = 8;
                break;
            case "272":
                type = 9;
                break;
            case "xyft":
                type = 10;
                break;
            case "ft":
                type = 11;
                break;
            case "race1m":
                type = 12;
                break;
        }
        switch (type) {
            case 0:
                showSscDialog(position);
                break;
            case 1:
            case 2:
            case 3:
                showFastKsDialog(position);
                break;
            case 4:
                showPk10Dialog(position);
                break;
            case 5:
                showLhcDialog(position);
                break;
            case 6:
                showYuxxDialog(position);
                break;
            case 7:
            case 8:
                showThreeDigitDialog(position);
                break;
            case 9:
            case 10:
                showLuckyDialog(position);
                break;
            case 11:
                showFtDialog(position);
                break;
            case 12:
                showRaceDialog(position);
                break;
        }
    }


    /**
     * Only repeats the request; the callbacks call refreshLayout.finishRefresh() whatever the outcome.
     */
    public void onRefresh(RefreshLayout layout) {
        loadLotteryResults();
    }


    /**
     * A retry from the error panel sends the same request as a pull-to-refresh.
     */
    public void onRetryClick(View view) {
        loadLotteryResults();
    }
}
