/*
 * Runs one timed lottery round as a bottom-sheet dialog: a countdown to the period's close, the
 * latest drawn numbers, the coin balance, a tabbed grid of bet options and, for one game, two
 * trend strips. The LotteryGameView callbacks onPeriodInfo and onResultsLoaded bring in server
 * data. onPeriodInfo sets the static endTime deadline and, on its first call, starts
 * countDownTask. That task ticks every second, locks betting in the closing window and posts
 * refreshTask once the period runs out. Picked options are tracked in the SvgaManager singleton,
 * which the bet button checks before it opens the ItemChildClickHandler bet dialog. onViewCreated
 * wires everything in a fixed order, and onDestroyView removes the posted tasks and clears the
 * shared selection state.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.ActivityStack;
import com.live.fox.R;
import com.live.fox.adapter.OneMinuteAdapter;
import com.live.fox.adapter.PrizeShowAdapter;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.base.GamePresenter;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.LotteryGameView;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.LudanEntity;
import com.live.fox.entity.LudanTabEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.event.crowdfunding.LotteryCountdownMessage;
import com.live.fox.language.LocaleUtils;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.screen.DensityUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as an ActivityStack.GameEventListener. It registers itself at the end of onViewCreated
 * and unregisters in onDestroyView, and onGoldCoinChanged is the callback it receives.
 */
@CreatePresenter(GamePresenter.class)
public class OneMinuteGameDialog extends MvpDialogFragment<GamePresenter> implements View.OnClickListener, LotteryGameView,
        ActivityStack.GameEventListener {

    private TextView countDownView, openView, goldCoinView, titleView, codeView;
    private TextView rulesView, betButton;
    private RadioGroup tabGroup;
    private OneMinuteAdapter betAdapter;
    /**
     * betList shows the options of the checked tab. dxList and dsList are the two trend strips,
     * and the relDx/relDs clicks keep exactly one of them visible.
     */
    private RecyclerView betList, dxList, dsList;
    /**
     * Built by CpFactory for gameName. A tab's position here must equal the numeric tag of its
     * radio button, because onTabChecked looks tabs up by that tag.
     */
    private List<MinuteTabItem> tabItems;
    private RecyclerView openPrizeList;
    private PrizeShowAdapter prizeAdapter;
    private BaseQuickAdapter dxAdapter, dsAdapter;
    /**
     * Static, so every instance shares it. After onPeriodInfo it holds an absolute
     * SystemClock.elapsedRealtime deadline in milliseconds, and countDownTask counts down against
     * it. The initial 60 is only a starting value.
     */
    public static long endTime = 60;
    private ImageView cpIcon, refreshView;
    private TextView ludanView, dxText, dsText;
    private LinearLayout dxLayout, dsLayout;
    private RelativeLayout ludanLayout;
    /**
     * Taken from the fragment arguments. Most click branches and the countdown read it, so
     * newInstance must be given a non-null ChipsVO.
     */
    private ChipsVO gameInfo;
    /**
     * The latest drawn numbers after splitting and reshaping in showResults. They are copied into
     * prizeAdapter.
     */
    List<String> codes = new ArrayList<>();
    /**
     * Read from the arguments in onViewCreated, defaulting to 0, and passed on to the bet dialog.
     */
    long liveId;
    private String gameName;
    private ProgressBar loadingBar;
    /**
     * The last bet dialog opened from rtvBet. It is kept so the countdown can close it when
     * betting shuts.
     */
    private ItemChildClickHandler betDialog;

    /**
     * Stores the game under the ChipsVO simple class name and the live id under "liveId". These
     * are exactly the keys onViewCreated reads back.
     */
    public static OneMinuteGameDialog newInstance(ChipsVO info, long liveId) {
        OneMinuteGameDialog fragment = new OneMinuteGameDialog();
        Bundle args = new Bundle();
        args.putSerializable(ChipsVO.class.getSimpleName(), info);
        args.putLong("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the background of both trend headers and turns both texts white, then highlights only
     * the given pair. Callers must pass a layout together with its own text view.
     */
    private void selectTab(LinearLayout ll, TextView tv) {
        dsLayout.setBackgroundResource(0);
        dxLayout.setBackgroundResource(0);
        dxText.setTextColor(getResources().getColor(R.color.white));
        dsText.setTextColor(getResources().getColor(R.color.white));
        ll.setBackgroundResource(R.drawable.shape_round_3_white80);
        tv.setTextColor(getResources().getColor(R.color.colorText));
    }

    /**
     * Type 1 fills the dx strip and type 2 the ds strip. A non-empty reply resets that type's
     * retry counter and rebuilds its columns, while a null or empty reply leaves the strip as it
     * was. Each error calls this method again until the counter for that type reaches 3. That
     * allows at most four requests in a row, and only a later success resets the counter.
     */
    private void loadLudan(int type) {
        ApiClient2.getInstance().getLudanList(type, gameName, new ResultCallback<List<LudanEntity>>() {
            @Override
            @SuppressLint("NewApi")
            public void onResult(int code, String msg, List<LudanEntity> data) {
                // The spinner is hidden on every result, including an empty one.
                loadingBar.setVisibility(View.GONE);
                if (data != null && data.size() != 0) {
                    if (type == 1) {
                        dxRetry = 0;
                        buildDxTabs(data);
                    } else if (type == 2) {
                        dsRetry = 0;
                        buildDsTabs(data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The counters are fields, so the limit holds across repeated calls. For example,
                // dxRetry goes 0→1→2→3 over three failures, and the fourth error stops retrying.
                if (type == 1 && dxRetry < 3) {
                    dxRetry++;
                    loadLudan(1);
                }
                if (type == 2 && dsRetry < 3) {
                    dsRetry++;
                    loadLudan(2);
                }
            }
        });
    }

    /**
     * How many more times onResultsLoaded will re-post refreshTask while the server keeps
     * returning the same latest code. showResults sets it back to 2.
     */
    private int repeatCount = 2;
    /**
     * The list last shown. Only its first entry's code is compared with new results.
     */
    private List<CpGameResultInfoVO> lastResults;

    /**
     * Only the first, newest entry is displayed. A null or empty list resets repeatCount and
     * returns, keeping the old numbers and the old lastResults.
     */
    private void showResults(List<CpGameResultInfoVO> result) {
        repeatCount = 2;
        if (result == null || result.size() <= 0) {
            return;
        }
        lastResults = result;
        CpGameResultInfoVO data = result.get(0);
        // An empty code keeps lastResults updated but leaves the prize row unchanged.
        if (!TextUtils.isEmpty(data.getCode())) {
            String[] openCodelist = data.getCode().split(",");
            codes.clear();
            codes.addAll(Arrays.asList(openCodelist));
            prizeAdapter.getData().clear();
            // For yflhc the last number is set apart with a "+" and joined to the one before it.
            // Example trace for 1,2,3,4,5,6,7: inserting "+" at index 5 gives [1,2,3,4,5,+,6,7],
            // and temp becomes "6#7". The two removals give [1,2,3,4,5,+], and appending gives
            // [1,2,3,4,5,+,6#7]. This needs at least two numbers.
            if ("yflhc".equals(gameName)) {
                codes.add(codes.size() - 2, "+");
                String temp = codes.get(codes.size() - 2) + "#" + codes.get(codes.size() - 1);
                codes.remove(codes.size() - 2);
                codes.remove(codes.size() - 1);
                codes.add(codes.size(), temp);
            }
            prizeAdapter.getData().addAll(codes);
            prizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These lists back dxAdapter and dsAdapter directly. They are only cleared and refilled in
     * place, so the adapters keep seeing the same list objects.
     */
    private List<LudanTabEntity> dxTabs = new ArrayList<>();
    private List<LudanTabEntity> dsTabs = new ArrayList<>();
    /**
     * Retry counters for loadLudan, one per strip type.
     */
    int dxRetry = 0;
    int dsRetry = 0;

    /**
     * Each pointString is split into a column key and a row: the text before the first comma
     * becomes the tab, and the last character becomes the row (0-5). For example, "12,3" gives tab
     * "12" and row 3. Entries are grouped per column and the columns sorted numerically. Two empty
     * columns are then appended with keys lastKey+"1" and lastKey+"2" (e.g. "121" and "122"), and
     * the strip scrolls to its end. Keys must be integer text, or the sort's Integer.valueOf
     * throws.
     */
    private void buildDsTabs(List<LudanEntity> list) {
        dsTabs.clear();
        for (LudanEntity entity : list) {
            entity.setTab(entity.getPointString().substring(0, entity.getPointString().indexOf(",")));
            entity.setTabIndex(Integer.parseInt(entity.getPointString().substring(entity.getPointString().length() - 1)));
        }
        Map<String, List<LudanEntity>> groupMap =
                list.stream().collect(Collectors.groupingBy(LudanEntity::getTab));

        for (Map.Entry<String, List<LudanEntity>> entry : groupMap.entrySet()) {
            String groupKey = entry.getKey();
            List<LudanEntity> members = groupMap.get(groupKey);
            LudanTabEntity tabEntity = new LudanTabEntity();
            tabEntity.setEntities(members);
            tabEntity.setTab(groupKey);
            dsTabs.add(tabEntity);
        }
        // The sort is needed because groupingBy returns a HashMap, which has no defined order.
        Collections.sort(dsTabs, Comparator.comparing((LudanTabEntity tab) -> Integer.valueOf(tab.getTab())));
        // The placeholder columns carry no entities, so convert draws them blank. They also need
        // the list to be non-empty, since they read the last real column.
        LudanTabEntity entity = new LudanTabEntity();
        entity.setTab(dsTabs.get(dsTabs.size() - 1).getTab() + "1");
        LudanTabEntity entity2 = new LudanTabEntity();
        entity2.setTab(dsTabs.get(dsTabs.size() - 1).getTab() + "2");
        dsTabs.add(entity);
        dsTabs.add(entity2);
        dsAdapter.notifyDataSetChanged();
        dsList.scrollToPosition(dsTabs.size() - 1);
    }

    /**
     * Parses, groups, sorts and pads the data the same way buildDsTabs does, but for the dx strip.
     * Both strips share item_game_ludan and the 0-5 row convention, so the two methods must change
     * together.
     */
    private void buildDxTabs(List<LudanEntity> list) {
        dxTabs.clear();
        for (LudanEntity entity : list) {
            entity.setTab(entity.getPointString().substring(0, entity.getPointString().indexOf(",")));
            entity.setTabIndex(Integer.parseInt(entity.getPointString().substring(entity.getPointString().length() - 1)));
        }
        Map<String, List<LudanEntity>> groupMap =
                list.stream().collect(Collectors.groupingBy(LudanEntity::getTab));

        for (Map.Entry<String, List<LudanEntity>> entry : groupMap.entrySet()) {
            String groupKey = entry.getKey();
            List<LudanEntity> members = groupMap.get(groupKey);
            LudanTabEntity tabEntity = new LudanTabEntity();
            tabEntity.setEntities(members);
            tabEntity.setTab(groupKey);
            dxTabs.add(tabEntity);
        }
        Collections.sort(dxTabs, Comparator.comparing((LudanTabEntity tab) -> Integer.valueOf(tab.getTab())));
        LudanTabEntity entity = new LudanTabEntity();
        entity.setTab(dxTabs.get(dxTabs.size() - 1).getTab() + "1");
        LudanTabEntity entity2 = new LudanTabEntity();
        entity2.setTab(dxTabs.get(dxTabs.size() - 1).getTab() + "2");
        dxTabs.add(entity);
        dxTabs.add(entity2);
        dxAdapter.notifyDataSetChanged();
        dxList.scrollToPosition(dxTabs.size() - 1);
    }

    /**
     * The countdown calls this on every tick of the closing window. It does nothing if no bet
     * dialog has been opened yet.
     */
    private void dismissBetDialog() {
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    /**
     * Creates two adapters that read directly from dxTabs and dsTabs. onViewCreated can call this
     * twice, and the second call replaces the adapters with fresh ones on the same lists. It must
     * run before loadLudan, whose callbacks notify these adapters.
     */
    private void setupAdapters() {
        dxList.setAdapter(dxAdapter = new BaseQuickAdapter<LudanTabEntity, BaseViewHolder>(R.layout.item_game_ludan, dxTabs) {
            @Override
            protected void convert(BaseViewHolder h, LudanTabEntity o) {
                // All six cells are blanked first because view holders are recycled. Without this,
                // a placeholder column could show images left from another column.
                h.setImageResource(R.id.ivLudan1, 0);
                h.setImageResource(R.id.ivLudan2, 0);
                h.setImageResource(R.id.ivLudan3, 0);
                h.setImageResource(R.id.ivLudan4, 0);
                h.setImageResource(R.id.ivLudan5, 0);
                h.setImageResource(R.id.ivLudan6, 0);
                if (o.getEntities() == null) {
                    return;
                }
                // tabIndex picks one of the six cells, and values outside 0-5 are ignored. A
                // resultType of 1 shows the xiao image, and any other value shows da.
                for (LudanEntity entity : o.getEntities()) {
                    if (entity.getTabIndex() == 0) {
                        h.setImageResource(R.id.ivLudan1, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    } else if (entity.getTabIndex() == 1) {
                        h.setImageResource(R.id.ivLudan2, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    } else if (entity.getTabIndex() == 2) {
                        h.setImageResource(R.id.ivLudan3, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    } else if (entity.getTabIndex() == 3) {
                        h.setImageResource(R.id.ivLudan4, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    } else if (entity.getTabIndex() == 4) {
                        h.setImageResource(R.id.ivLudan5, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    } else if (entity.getTabIndex() == 5) {
                        h.setImageResource(R.id.ivLudan6, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_xiao : R.drawable.ic_ludan_da);
                    }
                }
            }
        });
        dsList.setAdapter(dsAdapter = new BaseQuickAdapter<LudanTabEntity, BaseViewHolder>(R.layout.item_game_ludan, dsTabs) {
            @Override
            protected void convert(BaseViewHolder h, LudanTabEntity o) {
                h.setImageResource(R.id.ivLudan1, 0);
                h.setImageResource(R.id.ivLudan2, 0);
                h.setImageResource(R.id.ivLudan3, 0);
                h.setImageResource(R.id.ivLudan4, 0);
                h.setImageResource(R.id.ivLudan5, 0);
                h.setImageResource(R.id.ivLudan6, 0);
                if (o.getEntities() == null) {
                    return;
                }
                // Same cell mapping as the dx strip. Here a resultType of 1 shows dan, and any
                // other value shows shuang.
                for (LudanEntity entity : o.getEntities()) {
                    if (entity.getTabIndex() == 0) {
                        h.setImageResource(R.id.ivLudan1, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    } else if (entity.getTabIndex() == 1) {
                        h.setImageResource(R.id.ivLudan2, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    } else if (entity.getTabIndex() == 2) {
                        h.setImageResource(R.id.ivLudan3, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    } else if (entity.getTabIndex() == 3) {
                        h.setImageResource(R.id.ivLudan4, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    } else if (entity.getTabIndex() == 4) {
                        h.setImageResource(R.id.ivLudan5, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    } else if (entity.getTabIndex() == 5) {
                        h.setImageResource(R.id.ivLudan6, entity.getResultType() == 1 ?
                                R.drawable.ic_ludan_dan : R.drawable.ic_ludan_shuang);
                    }
                }
            }
        });
    }

    @Override
    public void onGoldCoinChanged(int code, String msg) {
        // Only code 27 reloads the balance. Every other code is ignored.
        if (code == 27) {
            UserManager.refreshGoldCoin(getActivity(), goldCoinView, false);
        }
    }

    /**
     * Runs when the checked tab changes. It empties the grid, sets the adapter's tab mode, and
     * finds the tab through the checked button's numeric tag. It then stamps each of the tab's
     * options with the tab title, refills the grid and applies the tab's column count. jsks and
     * jsks5 map rb1–rb4 to modes 0–3, and every other game uses -1.
     */
    public void onTabChecked(GridLayoutManager glm, RadioGroup rg, int checkedId) {
        betAdapter.getData().clear();
        if (TextUtils.equals(gameName, "jsks") || TextUtils.equals(gameName, "jsks5")) {
            switch (checkedId) {
                case R.id.rb1:
                    betAdapter.setSelectedTab(0);
                    break;
                case R.id.rb2:
                    betAdapter.setSelectedTab(1);
                    break;
                case R.id.rb3:
                    betAdapter.setSelectedTab(2);
                    break;
                case R.id.rb4:
                    betAdapter.setSelectedTab(3);
                    break;
            }
        } else {
            betAdapter.setSelectedTab(-1);
        }
        // The button's tag must parse as an int index into tabItems, or parseInt throws.
        int index = Integer.parseInt(rg.findViewById(checkedId).getTag().toString());
        selectedTab = tabItems.get(index);
        for (MinuteTabItem item : selectedTab.getBetItems()) {
            item.setType_text_show(selectedTab.getTabTitle());
        }
        // The adapter now holds the same option objects as the tab, so a check flag set through
        // one is seen by the other.
        betAdapter.getData().addAll(selectedTab.getBetItems());
        glm.setSpanCount(selectedTab.getSpanCount());
        betAdapter.notifyDataSetChanged();
        betList.scrollToPosition(0);
    }

    /**
     * Set by onTabChecked. onBetItemClick and the limit check depend on it, so a tab must be
     * checked before any option can be tapped.
     */
    private MinuteTabItem selectedTab;

    /**
     * Flips the option's check flag, then, if the tab has a limit, counts the tab's checked
     * options after the flip. If the count exceeds the limit, the flip is undone with no redraw
     * and no SvgaManager change. For example, with limit 2 and two already picked, tapping a third
     * gives a count of 3 and is reverted. Unchecking always passes because the count only drops.
     */
    public void onBetItemClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem item = betAdapter.getData().get(position);
        List<MinuteTabItem> betItems = selectedTab.getBetItems();
        //单选、多选
        item.check = !item.check;
        if (selectedTab.getLimit() != null) {
            int index = 0;
            for (int i = 0; i < betItems.size(); i++) {
                if (betItems.get(i).check) {
                    index++;
                }
            }
            if (index > selectedTab.getLimit().intValue()) {
                item.check = false;
                return;
            }
        }
        // SvgaManager holds the picks from all tabs. rtvBet reads its count, and onDestroyView
        // clears it.
        if (item.check) {
            SvgaManager.instance().add(item);
        } else {
            SvgaManager.instance().remove(item);
        }
        betAdapter.notifyItemChanged(position);
        betList.scrollToPosition(position);
    }

    @Override
    public void onPeriodInfo(GamePeriodInfoVO gamePeriodInfoVO) {
        if (gamePeriodInfoVO != null) {
            periodMinutes = gamePeriodInfoVO.getTimelong();
            currentExpect = gamePeriodInfoVO.getExpect();
            CommonApp.appTag = gamePeriodInfoVO.getName();
            endTime = SystemClock.elapsedRealtime() + gamePeriodInfoVO.getDown_time() * 1000L;
            CommonApp.startTime = endTime;
            if (firstLoad) {
                countDownView.postDelayed(countDownTask, 0);
                firstLoad = false;
            }
            // Uses a substring match of gameName against the saved "LotteryCountdown" string. Only
            // when down_time is between 1 and 60 is the remaining time stored in
            // CommonApp.phoneState and a LotteryCountdownMessage posted.
            String lotteryName = SpUtils.getInstance("LotteryCountdown").getString("LotteryCountdown", "");
            if (!TextUtils.isEmpty(lotteryName) && lotteryName.contains(gameName) && gamePeriodInfoVO.getDown_time() > 0 && gamePeriodInfoVO.getDown_time() < 61) {
                CommonApp.phoneState = gamePeriodInfoVO.getDown_time();
                EventBus.getDefault().post(new LotteryCountdownMessage());
            }
            // A bet dialog that is already showing is found by the same tag rtvBet uses when
            // showing it, and is refreshed so it follows the new period.
            if (getActivity() != null) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ItemChildClickHandler.class.getSimpleName());
                if (fragment != null) {
                    ((ItemChildClickHandler) fragment).refresh();
                }
            }
        }
    }

    @Override
    public void onResultsLoaded(List<CpGameResultInfoVO> gameResultInfoVOS) {
        if (lastResults != null && lastResults.size() > 0) {
            if (gameResultInfoVOS != null && gameResultInfoVOS.size() > 0) {
                if (lastResults.get(0).getCode().equals(gameResultInfoVOS.get(0).getCode())) {
                    if (repeatCount > 0) {
                        if (openView != null)
                            openView.postDelayed(refreshTask, 4000);
                        repeatCount--;
                    }
                } else {
                    showResults(gameResultInfoVOS);
                }
            }
        } else {
            showResults(gameResultInfoVOS);
        }
    }

    /**
     * Applies only to js11/jx11. For each tab whose type equals groupTitle, it unchecks every
     * checked option and drops it from SvgaManager. It does not redraw the grid; refreshBets does
     * that.
     */
    public void clearBets(String groupTitle) {
        if (isSpecialGame) {
            for (int i = 0; i < tabItems.size(); i++) {
                MinuteTabItem item = tabItems.get(i);
                if (groupTitle.equals(item.type)) {
                    List<MinuteTabItem> betItems = item.getBetItems();
                    for (int i2 = 0; i2 < betItems.size(); i2++) {
                        MinuteTabItem betItem = betItems.get(i2);
                        if (betItem.check) {
                            betItem.check = false;
                            SvgaManager.instance().remove(betItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server to return game coins for the current user, and onFinish always hides the
     * loading view. On code 0 with an allBalance of at least 1, the shown balance is reloaded, and
     * a balance below 1 changes nothing. A non-zero code or a null body shows the server message
     * as a toast.
     */
    public void backAllGameCoin() {
        User user = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.d("doBackAllGameCoinApi onFinish");
                hideLoading();
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity obj) {
                if (obj != null) {
                    LogUtils.d(code + "," + msg + "," + obj);
                }
                if (code == 0 && obj != null) {
                    if (obj.getAllBalance() < 1) {
                        return;
                    }
                    UserManager.refreshGoldCoin(getActivity(), goldCoinView, false);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Sends the base request parameters plus the game name through the presenter. The countdown
     * also calls this when a period runs out.
     */
    public void trackGameShow() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("name", gameName);
        presenter.show(map);
    }

    public void trackGameHide() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("name", gameName);
        presenter.hide(map);
    }

    /**
     * Runs through the bet dialog's success callback and reloads the displayed balance.
     */
    public void onXzSuccess() {
        Log.e("------xzMsg----", "---->xzMsg.onSuccess()");
        UserManager.refreshGoldCoin(getActivity(), goldCoinView, false);
    }

    /**
     * Redraws the whole grid after check flags change outside the adapter, such as after a bet or
     * clearBets.
     */
    public void refreshBets() {
        betAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the chip at SvgaManager's selected index, shows its value, and writes that value as
     * betMoney into every option of every tab, not only the visible tab. It must run after a chip
     * has been selected and after tabItems has been built.
     */
    public void updateBetMoney() {
        codeView.setText(String.valueOf(ChipsVO.chipsVOS().get(SvgaManager.instance().getSelectedIndex()).value));
        String betValue = ChipsVO.chipsVOS().get(SvgaManager.instance().getSelectedIndex()).value;
        for (int i = 0; i < tabItems.size(); i++) {
            MinuteTabItem item = tabItems.get(i);
            List<MinuteTabItem> betItems = item.getBetItems();
            for (int i2 = 0; i2 < betItems.size(); i2++) {
                MinuteTabItem betItem = betItems.get(i2);
                betItem.betMoney = betValue;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most branches return early on ClickThrottle.isFastClick. tvCode and rtvBet also share
        // lastClickTime, so opening one blocks the other for one second.
        switch (v.getId()) {
            case R.id.tvLudan:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The query parameters are joined with "&", so the stored ludan URL is expected to
                // already carry a query string.
                FullWebActivity.start(getActivity(), gameInfo.getLudanUrl() + "&device=android&lang=" + LocaleUtils.getLanguageCode());
                break;
            case R.id.ivWanfa:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (!StringUtils.isEmpty(gameInfo.getPlayMethod())) {
                    HelpDialog dialog = HelpDialog.newInstance(gameInfo.getPlayMethod(), gameInfo.getChinese());
                    if (!dialog.isAdded()) {
                        dialog.show(requireActivity().getSupportFragmentManager(), HelpDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.relDs:
                selectTab(dsLayout, dsText);
                // INVISIBLE rather than GONE keeps the strip's space, so switching strips does not
                // shift the layout. Each switch scrolls to the newest column.
                dxList.setVisibility(View.INVISIBLE);
                dsList.setVisibility(View.VISIBLE);
                dsList.scrollToPosition(dsTabs.size() - 1);
                break;
            case R.id.ivRefresh:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The spin is only visual; the true flag is what gets passed into the balance
                // reload.
                ObjectAnimator anim = ObjectAnimator.ofFloat(refreshView, "rotation", 0F, 360F);
                anim.setDuration(1000).start();
                UserManager.refreshGoldCoin(getActivity(), goldCoinView, true);
                break;
            case R.id.relDx:
                selectTab(dxLayout, dxText);
                dxList.setVisibility(View.VISIBLE);
                dsList.setVisibility(View.INVISIBLE);
                dxList.scrollToPosition(dxTabs.size() - 1);
                break;
            case R.id.tvCode:
                long l1 = System.currentTimeMillis();
                if (l1 - lastClickTime > 1000) {
                    lastClickTime = l1;
                } else {
                    return;
                }
                ChipsDialog chipsDialog = ChipsDialog.newInstance(1, gameName);
                if (!chipsDialog.isAdded()) {
                    chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
                }
                break;
            case R.id.rtvBet:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Betting is refused until at least one option is picked in any tab.
                if (SvgaManager.instance().count() == 0) {
                    showToast(false, getString(R.string.selectLeastOne));
                    return;
                }
                // For js11/jx11, each tab with picks must have exactly its limit. For example,
                // limit 3 with 2 picked shows a toast naming the tab and the number 3, and stops.
                // Tabs with no picks are skipped.
                if (isSpecialGame) {
                    for (int i = 0; i < tabItems.size(); i++) {
                        MinuteTabItem item = tabItems.get(i);
                        List<MinuteTabItem> betItems = item.getBetItems();
                        int index = 0;
                        for (int i2 = 0; i2 < betItems.size(); i2++) {
                            MinuteTabItem betItem = betItems.get(i2);
                            if (betItem.check) {
                                index++;
                            }
                        }
                        if (index != 0 && index != item.getLimit()) {
                            showToast(false, item.getTabTitle() + getString(R.string.betsChosen) + item.getLimit() +
                                    getString(R.string.an));
                            return;
                        }
                    }
                }
                // This one-second guard runs only after validation passes, so a refused attempt
                // does not start the window.
                long current = System.currentTimeMillis();
                if (current - lastClickTime > 1000) {
                    lastClickTime = current;
                } else {
                    return;
                }
                // A new dialog is built each time and kept in betDialog so the countdown can close
                // it. Its tag matches the lookup in onPeriodInfo.
                betDialog =
                        ItemChildClickHandler.newInstance(2, gameInfo, 1, liveId);
                if (!betDialog.isAdded()) {
                    betDialog.show(requireActivity().getSupportFragmentManager(), ItemChildClickHandler.class.getSimpleName());
                    // The success callback is attached after show; it refreshes the balance and
                    // redraws the options that the bet unpicked.
                    betDialog.setSuccessCallback(() -> {
                        onXzSuccess();
                        refreshBets();
                    });
                }
                break;
            case R.id.ivRecharge:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                RechargeActivity.start(getActivity());
                break;
            case R.id.tvOpen:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Opens the draw record for this game using its internal and display names.
                LotteryRecordDialog dialog =
                        LotteryRecordDialog.newInstance(gameInfo.getName(), gameInfo.getChinese());
                if (!dialog.isAdded()) {
                    dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog4.class.getSimpleName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only for js11 and jx11. It is set in onViewCreated and reset in onDestroyView.
     */
    private boolean isSpecialGame;
    /**
     * One-second click window shared by the tvCode and rtvBet branches.
     */
    long lastClickTime;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the DialogDefault style and is passed to presenter.apply before being
        // returned.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        presenter.apply(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_minutegame, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the start of onViewCreated. The check avoids
        // unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both runnables are posted on views of this layout, so they are removed here before those
        // views go away. The static currentExpect, CommonApp.appTag and the SvgaManager picks
        // outlive the fragment, so they are reset too.
        countDownView.removeCallbacks(countDownTask);
        openView.removeCallbacks(refreshTask);
        if (currentExpect != null) {
            currentExpect = null;
        }
        isSpecialGame = false;
        CommonApp.appTag = "";
        SvgaManager.instance().clear();
        ActivityStack.getInstance().unregister(OneMinuteGameDialog.class);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Log.e("onEvent", "======onEvent====>" + event.getType());
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * 倒计时任务
     */
    Runnable countDownTask = new Runnable() {
        // Each tick recomputes the whole seconds left from endTime instead of decrementing a
        // counter, so late ticks cannot drift. The task re-posts itself every second and stops
        // only once the fragment is detached or the view is gone. Integer division truncates, so
        // 42.9 s left shows 42.
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            long end = (endTime - SystemClock.elapsedRealtime()) / 1000;
            if (countDownView == null) {
                return;
            }
            String time;
            // One-minute periods show "closing" and lock the button while 55–59 seconds remain.
            // For example, 57 seconds left shows closing, and 42 seconds left shows "00:42".
            if (periodMinutes == 1) {
                if (end > 0) {
                    // The trend strips reload only on the tick where the whole-second count is
                    // exactly 50, and only for jsks with a ludan URL.
                    if (end == 50) {
                        if (!TextUtils.isEmpty(gameInfo.getLudanUrl()) &&
                                TextUtils.equals(gameName, "jsks")) {
                            loadLudan(1);
                            loadLudan(2);
                        }
                    }
                    if (end >= 55 && end <= 59) {
                        time = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                    } else {
                        time = end < 10 ? "00:0" + end : "00:" + end;
                        betButton.setEnabled(true);
                    }
                } else {
                    // This branch runs on every tick until onPeriodInfo moves endTime forward.
                    // Each time, it re-locks betting, calls trackGameShow and posts refreshTask
                    // for 5 s later.
                    time = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    trackGameShow();
                    openView.postDelayed(refreshTask, 5000);
                }
            } else if (periodMinutes > 1) {
                // For multi-minute periods the closing window is the last 15 seconds of a full
                // period count. With periodMinutes 3, endClosedTime is 165, so 170 s left shows
                // closing. With 125 s left, minute is 2 and second is 5, which shows "02:05".
                long minute = end / 60;
                long second = end % 60;
                double endClosedTime = periodMinutes * 60 - 15;
                if (end > 0) {
                    if (end >= endClosedTime && end <= periodMinutes * 60) {
                        time = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                    } else {
                        // Pads minutes and seconds to two digits each, e.g. 9 minutes 7 seconds
                        // becomes "09:07".
                        if (minute < 10 && second < 10) {
                            time = "0" + minute + ":0" + second;
                        } else if (second < 10) {
                            time = minute + ":0" + second;
                        } else if (minute < 10) {
                            time = "0" + minute + ":" + second;
                        } else {
                            time = minute + ":" + second;
                        }
                        betButton.setEnabled(true);
                    }
                } else {
                    time = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    trackGameShow();
                    openView.postDelayed(refreshTask, 5000);
                }
            } else {
                // Before the first onPeriodInfo, periodMinutes is 0, so "00:00" is shown while the
                // task keeps ticking.
                time = "00:00";
            }
            // The next tick is scheduled before the text is set, so the one-second rhythm holds
            // whichever branch ran.
            countDownView.postDelayed(this, 1000);
            countDownView.setText(time);
        }
    };

    /**
     * The current period id from onPeriodInfo. It is static, so all instances share it, and
     * onDestroyView nulls it.
     */
    public static String currentExpect = null;

    /**
     * Holds this fragment. It is posted on openView by the countdown and by onResultsLoaded, and
     * removed in onDestroyView.
     */
    Runnable refreshTask = new TaskRunner(this);
    /**
     * Period length taken from timelong. It selects the countdown branch and stays 0 until the
     * first period info arrives.
     */
    private double periodMinutes;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    m.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = DensityUtils.dpToPx(requireContext(), 550 - 54);
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Guards the single start of countDownTask in onPeriodInfo.
     */
    boolean firstLoad = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        openPrizeList = view.findViewById(R.id.rvOpenPrize);
        loadingBar = view.findViewById(R.id.loading);
        tabGroup = view.findViewById(R.id.rgTab);
        betList = view.findViewById(R.id.rvCheck);
        countDownView = view.findViewById(R.id.tvCountDown);
        TextView countDownLabel = view.findViewById(R.id.tvCountDownT);// 倒计时标签
        openView = view.findViewById(R.id.tvOpen);
        rulesView = view.findViewById(R.id.ivWanfa);
        openView.setOnClickListener(this);
        rulesView.setOnClickListener(this);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);
        titleView = view.findViewById(R.id.tvGameTitle);
        codeView = view.findViewById(R.id.tvCode);
        ludanLayout = view.findViewById(R.id.relLudan);
        codeView.setOnClickListener(this);
        cpIcon = view.findViewById(R.id.ivCp);
        betButton = view.findViewById(R.id.rtvBet);
        ludanView = view.findViewById(R.id.tvLudan);
        refreshView = view.findViewById(R.id.ivRefresh);
        dxList = view.findViewById(R.id.rvLdx);
        dsList = view.findViewById(R.id.rvLds);
        dxLayout = view.findViewById(R.id.relDx);
        dsLayout = view.findViewById(R.id.relDs);
        dxText = view.findViewById(R.id.tvDx);
        dsText = view.findViewById(R.id.tvDs);
        betButton.setOnClickListener(this);
        ludanView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        dxLayout.setOnClickListener(this);
        dsLayout.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        goldCoinView.setSelected(true);//滚动条生效

        // The game comes from the ChipsVO stored by newInstance, and its internal name drives
        // almost every later branch.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ChipsVO.class.getSimpleName());
            if (serializable != null) {
                gameInfo = (ChipsVO) serializable;
                gameName = gameInfo.getName();
                String url = gameInfo.getIcon();
                if (!TextUtils.isEmpty(url)) {
                    // The icon is cached in the "gameList" group, keyed by game id, with a default
                    // placeholder.
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "gameList",
                            gameInfo.getId(), url, R.drawable.img_default, cpIcon, new Transformation[0]);
                }
                // The title is also stored in the static MinuteTabItem.lotteryTitle, which all
                // instances share.
                MinuteTabItem.lotteryTitle = gameInfo.getChinese();
                titleView.setText(gameInfo.getChinese());
                isSpecialGame =
                        "js11".equals(gameInfo.getName()) || "jx11".equals(gameInfo.getName());
            }
        }

        setupAdapters();

        // Copies this game's ludanUrl from the cached live game list, stopping at the first id
        // match. The ludan link shows only for a non-empty URL, and the trend strips are shown and
        // loaded only for jsks.
        if (DataCache.loadLiveGameList().size() > 0) {
            for (ChipsVO vo : DataCache.loadLiveGameList()) {
                if (TextUtils.equals(vo.getId(), gameInfo.getId())) {
                    gameInfo.setLudanUrl(vo.getLudanUrl());
                    ludanView.setVisibility(TextUtils.isEmpty(gameInfo.getLudanUrl()) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(gameInfo.getLudanUrl()) &&
                            TextUtils.equals(gameName, "jsks")) {
                        setupAdapters();
                        ludanLayout.setVisibility(View.VISIBLE);
                        loadLudan(1);
                        loadLudan(2);
                    }
                    break;
                }
            }
        }

        // prizeAdapter must exist before any results arrive, because showResults writes into its
        // data.
        prizeAdapter = new PrizeShowAdapter(new ArrayList<>(), gameName);
        betAdapter = new OneMinuteAdapter();
        betAdapter.bindToRecyclerView(betList);
        openPrizeList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        openPrizeList.setAdapter(prizeAdapter);
        betList.setAdapter(betAdapter);
        betList.scrollToPosition(0);

        Log.e("=-----lottryName----", gameName);
        betAdapter.setSelectedTab(TextUtils.equals(gameName, "jsks") || TextUtils.equals(gameName, "jsks") ? 0 :
                TextUtils.equals(gameName, "jsks") ? 0 : -1
        );

        // A balance that formats as "0.00" is replaced with "0" before being parsed and trimmed
        // for display.
        String money = UserManager.getUser().getGoldCoin() + "";
        if ("0.00".equals(money)) {
            money = "0";
        }
        goldCoinView.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(money)));
        liveId = getArguments().getLong("liveId", 0);

        // Builds this game's tabs and options through CpFactory, keyed by gameName.
        tabItems = new CpFactory().createFactory(gameName).getCpVoByType(requireActivity()).getTabItems();

        // jsks5 relabels its first tab with the sumValue5 string.
        if (TextUtils.equals(gameName, "jsks5") && tabItems.size() > 0) {
            tabItems.get(0).setTabTitle(getString(R.string.sumValue5));
        }

        // Setting the weight sum to the tab count splits the width equally among the visible
        // buttons. The layout must hold at least as many radio buttons as there are tabs. The
        // background depends on the count: one style below 3, one for exactly 3 and one above 3.
        tabGroup.setWeightSum(tabItems.size());
        for (int i = 0; i < tabItems.size(); i++) {
            AppCompatRadioButton button = (AppCompatRadioButton) tabGroup.getChildAt(i);
            button.setVisibility(View.VISIBLE);
            button.setText(tabItems.get(i).getTabTitle());
            if (tabItems.size() < 3) {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd2));
            } else if (tabItems.size() == 3) {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd));
            } else {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd4));
            }
        }
        // Starts with 3 columns. onTabChecked replaces this with each tab's own span count.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        betList.setLayoutManager(glm);
        betList.addItemDecoration(new SpaceItemDecoration(18));
        tabGroup.setOnCheckedChangeListener(new GridCheckedListener(this, glm));
        betAdapter.setOnItemChildClickListener(new LotteryItemChildClickForwarder(this));

        ((AppCompatRadioButton) tabGroup.getChildAt(0)).setChecked(true);
        int betValueIndex;
        // Restores the saved chip. A saved index of 0 or less selects chip 0. The last (custom)
        // chip is selected only if a custom value was saved, and that value is written into it
        // first. Example: with 5 chips, saved index 4 and value "250", chip 4 becomes "250" and is
        // selected. With an empty value, no select call is made.
        betValueIndex = AppConfig.getChipIndex(gameName);
        if (betValueIndex > 0) {
            String customValue = AppConfig.getChipValue(gameName);
            if (betValueIndex == ChipsVO.chipsVOS().size() - 1) {
                if (!TextUtils.isEmpty(customValue)) {
                    ChipsVO.chipsVOS().get(betValueIndex).setValue(customValue + "");
                    SvgaManager.instance().select(betValueIndex);
                }
            } else {
                SvgaManager.instance().select(betValueIndex);
            }
        } else {
            SvgaManager.instance().select(0);
        }
        // Pushes the selected chip value into every option before any bet.
        updateBetMoney();

        trackGameShow();
        trackGameHide();
        UserManager.refreshGoldCoin(getActivity(), goldCoinView, false);

        // A balance under 1 triggers the coin-return request.
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            backAllGameCoin();
        }

        // Pairs with the unregister in onDestroyView, so game events reach onGoldCoinChanged only
        // while the view exists.
        ActivityStack.getInstance().register(OneMinuteGameDialog.class, this);

    }
}
