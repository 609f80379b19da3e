/*
 * Shows the signed-in user's profile page: avatar, nickname, ID, follow and fan counts, a
 * gold-coin balance that can be masked, five VIP grade tabs, and two menus that open other
 * screens. onViewBound binds the views and then runs initData. initData builds the menus,
 * registers with ActivityStack for coin-change callbacks, draws any cached VIP list and calls
 * dispatchUserVisible. dispatchUserVisible reloads the stored user, rebuilds both menus from that
 * user's badges and fetches the VIP list again. onResume and a type-1001 MessageEvent refetch the
 * user from the server, which leads back into dispatchUserVisible. The balance text is redrawn
 * from several paths (being shown again, the refresh button, coin callbacks, TokenHolder events),
 * and each path honors the shared isSee mask flag.
 */
package com.live.fox.ui.mine;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.live.fox.ActivityStack;
import com.live.fox.AppConfig3;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.column.ColumnAdapter;
import com.live.fox.adapter.column.MineMenuAdapter;
import com.live.fox.adapter.column.ColumnItem;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CaijinTipsDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.VipInfo;
import com.live.fox.cache.DataCache;
import com.live.fox.cache.AppConfig;
import com.live.fox.event.crowdfunding.TokenHolder;
import com.live.fox.api.ApiClient2;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.live.LiveShareDialogFragment;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.AboutUsActivity;
import com.live.fox.ui.mine.activity.BalanceCenterActivity;
import com.live.fox.ui.mine.activity.BetRecordActivity;
import com.live.fox.ui.mine.activity.ConsumptionRecordActivity;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.MyAncListActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.MyJionActivity;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.message.MessageActivity2;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.DisplayUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.UserManager;
import com.live.fox.language.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements GameEventListener so ActivityStack can deliver onGoldCoinChanged after initData
 * registers it. Implements OnClickListener so one switch in onClick handles every header, wallet
 * and grade-tab view wired in initBaseView.
 */
public class MineFragment2 extends BaseStatusFragment implements ActivityStack.GameEventListener, View.OnClickListener {

    /**
     * The view fields from here down to ivRefresh are assigned only in initBaseView, so they stay
     * null until onViewBound has run.
     */
    LinearLayout llCj;

    TextView tvCj;

    ImageView iv_rightdes;
    RecyclerView rvMenu;

    RecyclerView rvMenu2;
    NestedScrollView scrollView;
    LinearLayout laySet;
    ShapeableImageView ivHeadimg;
    TextView tvNickname;
    TextView tvIdnum;
    ConstraintLayout containerVip;
    ConstraintLayout containerShare;
    ImageView ivSee;
    TextView tvMoney;
    TextView tvFocus;
    TextView tvFans;
    TextView tvGradeGold;
    TextView tvGradePlatinum;
    TextView tvGradeDiamond;
    TextView tvGradeMaste;
    TextView tvGradeking;
    TextView tvVipNeedGold;
    ImageView ivCjTips;
    ImageView ivRefresh;

    private User currentUser;
    private MineMenuAdapter menuAdapter;
    private ColumnAdapter menuAdapter2;
    /**
     * The same list instances are handed to the adapters in setupMenus, so updateUserBadges clears
     * and refills them in place and then notifies; replacing them with new lists would leave the
     * adapters on the old ones. menuItems feeds the four-column grid, menuItems2 the vertical
     * list.
     */
    private List<ColumnItem> menuItems = new ArrayList<>();
    private List<ColumnItem> menuItems2 = new ArrayList<>();
    /**
     * Set by updateUserBadges and read right after it to decide whether the grid gets the extra-7
     * entry.
     */
    private boolean hasNobleBadge = false;
    /////VIP
    private List<VipInfo> vipInfoList;
    /**
     * The last level passed to updateVipLevel, kept in 6..10 by every caller. It is 0 until a VIP
     * list has been drawn, and onClick sends it to NobleActivity.startWithBadge.
     */
    private int currentVipLevel;
    /**
     * Read once when the fragment is created from the "userinfo" preferences, defaulting to true
     * (shown). Only the iv_see tap flips it and writes it back under the same key.
     */
    boolean isSee = SpUtils.getInstance("userinfo").getBoolean("isSee", true);

    /**
     * Created on the first ivCjTips tap and reused on later taps.
     */
    private CaijinTipsDialog cjTipsPopup;

    public MineFragment2() {
    }

    public static MineFragment2 newInstance() {
        MineFragment2 fragment = new MineFragment2();
        return fragment;
    }

    /**
     * Selects all five tabs and then highlights the first badge from 6 to 10 that the user holds,
     * checked in ascending order. For example, badges [8, 10] give level 8, and a user with none
     * of them gets 6. Both callers assign vipInfoList first, because updateVipLevel indexes into
     * it.
     */
    private void refreshVipGrade() {
        containerVip.setVisibility(View.VISIBLE);
        tvGradeGold.setSelected(true);
        tvGradePlatinum.setSelected(true);
        tvGradeDiamond.setSelected(true);
        tvGradeMaste.setSelected(true);
        tvGradeking.setSelected(true);
        if (currentUser != null && currentUser.getBadgeList() != null) {
            if (currentUser.getBadgeList().contains(6)) {
                updateVipLevel(6);
            } else if (currentUser.getBadgeList().contains(7)) {
                updateVipLevel(7);
            } else if (currentUser.getBadgeList().contains(8)) {
                updateVipLevel(8);
            } else if (currentUser.getBadgeList().contains(9)) {
                updateVipLevel(9);
            } else if (currentUser.getBadgeList().contains(10)) {
                updateVipLevel(10);
            } else {
                updateVipLevel(6);
            }
        } else {
            updateVipLevel(6);
        }
    }

    /**
     * Must run before dispatchUserVisible, because updateUserBadges notifies menuAdapter and
     * menuAdapter2. Nested scrolling is turned off on both lists so the NestedScrollView scrolls
     * the page as one piece. Focus is moved to the scroll view and taken away from both lists, so
     * neither list takes focus.
     */
    private void setupMenus() {
        menuAdapter = new MineMenuAdapter(requireActivity(), menuItems);

        rvMenu.setAdapter(menuAdapter);
        menuAdapter2 = new ColumnAdapter(requireActivity(), menuItems2);
        rvMenu2.setAdapter(menuAdapter2);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        rvMenu.setFocusable(false);
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvMenu2.setFocusable(false);
        rvMenu2.setNestedScrollingEnabled(false);
        rvMenu2.setLayoutManager(new LinearLayoutManager(requireActivity()));
        menuAdapter.setOnItemClickListener(new MineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getTag() == null) {
                    return;
                }
                // Taps that arrive too soon after a previous one are dropped by ClickThrottle.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                ColumnItem item = menuItems.get(position);
                if (item != null) {
                    // Dispatch uses the item's extra and not its position. The grid positions
                    // shift when appType is 1 or when there is no noble badge: with appType 1 and
                    // no badge, the shop entry (extra 8) sits at position 4.
                    switch (item.getExtra()) {
                        case 1:
                            TransactionActivity2.start(requireActivity());
                            break;
                        case 2:
                            BetRecordActivity.start(requireActivity());
                            break;
                        case 3:
                            ConsumptionRecordActivity.start(requireActivity());
                            break;
                        case 4:
                            MyPronActivity.start(requireActivity());
                            break;
                        case 5:
                            LiveProfitActivity.start(getActivity());
                            break;
                        case 6:
                            // Family managers get the anchor list, everyone else the ZblbActivity
                            // screen; both are opened with the current uid.
                            if (currentUser.isFamilyManager())
                                MyAncListActivity.start(getActivity(), currentUser.getUid());
                            else
                                ZblbActivity.start(getActivity(), currentUser.getUid());
                            break;
                        case 7:
                            MyNobleActivity.start(getActivity());
                            break;
                        case 8:
                            ShopActivity.start(requireActivity());
                            break;
                        case 9:
                            // Opens the H5 task page. The query carries the token, uid, appType,
                            // Android ID, language code, and the top inset from
                            // DisplayUtils.getSafeTop so the page can offset its content.
                            String url = AppConfig.getH5BaseUrl() + "/task?token=" + AppConfig.getToken()
                                    + "&device=android&uid=" + UserManager.getCurrentUser().getUid() + "&os=" + AppConfig3.appType
                                    + "&udid=" + DeviceUtils.getAndroidId(CommonApp.e()) + "&lang=" + LocaleUtils.getLanguageCode() + "&safeTop=" + DisplayUtils.getSafeTop(requireActivity(), getVisibleFrameTop());
                            WebViewActivity.startWebView(getActivity(), "", url);
                            break;
                    }
                }
            }
        });
        // The secondary list shares the same throttle and tag checks, in onSecondaryMenuClick.
        menuAdapter2.setOnItemClickListener((view, position) -> onSecondaryMenuClick(view, position));
    }

    /**
     * Fetches the VIP price list with error toasts turned off. A non-empty result is cached
     * through DataCache so the next initData can draw the tabs before the network answers, and
     * then it is drawn at once. A null or empty result keeps whatever list was there before.
     */
    private void loadVipInfo() {
        RetrofitManager.getInstance().create(HttpService.class)
                .doVipInfo()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<VipInfo>>(this) {

                    @Override
                    public boolean isShowToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(RxRoot<List<VipInfo>> root) {
                        if (root.getData() != null && root.getData().size() > 0) {
                            DataCache.saveVipInfo(root.getData());
                            vipInfoList = root.getData();
                            refreshVipGrade();
                        }
                    }
                });
    }

    /**
     * Keeps the eye icon's selected state in step with isSee. When masked, the text is six
     * asterisks no matter what the amount is; otherwise the amount goes through
     * NumberFormatUtils.trimTrailingZeros.
     */
    private void updateGoldCoin(double goldCoin) {
        ivSee.setSelected(isSee);
        if (isSee) {
            tvMoney.setText(NumberFormatUtils.trimTrailingZeros(goldCoin));
        } else {
            tvMoney.setText("******");
        }
    }

    /**
     * Rebuilds both menu lists for the given user. It returns early when the fragment is not
     * attached, because getString below needs a host. If user is null, hasNobleBadge keeps its
     * previous value and the menus are still rebuilt.
     */
    private void updateUserBadges(User user) {

        if (!isAdded()) {
            return;
        }
        if (user != null) {
            ArrayList<Integer> badgeList = user.getBadgeList();

            // Any badge from 6 to 10 sets hasNobleBadge. It is cleared first, so it reflects only
            // this user's current badges.
            hasNobleBadge = false;
            if (badgeList != null) {
                if (badgeList.contains(6)) {
                    hasNobleBadge = true;
                } else if (badgeList.contains(7)) {
                    hasNobleBadge = true;
                } else if (badgeList.contains(8)) {
                    hasNobleBadge = true;
                } else if (badgeList.contains(9)) {
                    hasNobleBadge = true;
                } else if (badgeList.contains(10)) {
                    hasNobleBadge = true;
                }
            }
        }

        // The lists are emptied before refilling so repeated calls, one per dispatchUserVisible,
        // do not stack duplicate entries. The grid's extras match the switch in setupMenus;
        // menuItems2 uses 1 to 4, matched in onSecondaryMenuClick.
        menuItems.clear();
        menuItems2.clear();
        ColumnItem menuItem0 = new ColumnItem(41, R.drawable.icon_mine_menu_trans_record, getString(R.string.transaction_title));// 交易记录
        menuItem0.setExtra(1);
        menuItems.add(menuItem0);
        ColumnItem menuItem1 = new ColumnItem(41, R.drawable.icon_mine_menu_bet_record, getString(R.string.betting_history));
        menuItem1.setExtra(2);
        menuItems.add(menuItem1);
        ColumnItem menuItem2 = new ColumnItem(41, R.drawable.icon_mine_menu_consumption_record, getString(R.string.consumption_record));
        menuItem2.setExtra(3);
        menuItems.add(menuItem2);
        ColumnItem menuItem3 = new ColumnItem(41, R.drawable.icon_mine_menu_myprop, getString(R.string.myProps));
        menuItem3.setExtra(4);
        menuItems.add(menuItem3);
        // Live profit (extra 5) and anchor details (extra 6) are added only when appType is not 1.
        // With appType 1 and a noble badge, the grid holds extras 1, 2, 3, 4, 7, 8: six cells.
        if (AppConfig3.appType != 1) {
            ColumnItem menuItem4 = new ColumnItem(41, R.drawable.liveprofit_ic, getString(R.string.liveProfit));
            menuItem4.setExtra(5);
            menuItems.add(menuItem4);
            ColumnItem menuItem5 = new ColumnItem(41, R.drawable.zbmx_ic, getString(R.string.anchorDetails));
            menuItem5.setExtra(6);
            menuItems.add(menuItem5);
        }
        if (hasNobleBadge) {
            ColumnItem menuItem6 = new ColumnItem(41, R.drawable.ic_my_noble, getString(R.string.myNovel));
            menuItem6.setExtra(7);
            menuItems.add(menuItem6);
        }
        ColumnItem menuItem7 = new ColumnItem(41, R.drawable.icon_mine_buy, getString(R.string.buy));
        menuItem7.setExtra(8);
        menuItems.add(menuItem7);
        ColumnItem menuItem9 = new ColumnItem(41, R.drawable.icon_mine_menu_join_venture, getString(R.string.myjion));
        menuItem9.setExtra(1);
        menuItems2.add(menuItem9);
        ColumnItem menuItem11 = new ColumnItem(41, R.drawable.ic_mine_help, getString(R.string.mine_help));
        menuItem11.setExtra(2);
        menuItems2.add(menuItem11);
        ColumnItem menuItem10 = new ColumnItem(41, R.drawable.icon_mine_menu_feedback, getString(R.string.feedback));
        menuItem10.setExtra(3);
        menuItems2.add(menuItem10);
        ColumnItem menuItem8 = new ColumnItem(41, R.drawable.icon_mine_menu_about, getString(R.string.about));
        menuItem8.setExtra(4);
        menuItems2.add(menuItem8);
        // Both adapters are refreshed in full, since the item counts can change between calls.
        menuAdapter.notifyDataSetChanged();
        menuAdapter2.notifyDataSetChanged();
    }

    /**
     * Level L reads vipInfoList at index L-6, so 6..10 map to 0..4. The size check skips the text
     * when the list is shorter: with 3 entries and level 9, index 3 fails 3 > 3 and tvVipNeedGold
     * keeps its old text. When the user owns badge L and has an end time, the text shows that end
     * time; otherwise it shows vip_need_gold filled with the price.
     */
    private void updateVipLevel(int level) {
        currentVipLevel = level;
        if (vipInfoList.size() > level -6) {
            String vip_need_gold = String.format(getString(R.string.vip_need_gold), vipInfoList.get(level -6).getPrice() + "");
            if (currentUser != null) {
                tvVipNeedGold.setText(!TextUtils.isEmpty(currentUser.getEndTime()) && currentUser.getBadgeList().contains(level) ? getString(R.string.endTime) + currentUser.getEndTime() : vip_need_gold);
            }
        }
        // All five tabs are reset to the plain background and pink text before one is highlighted,
        // so only one tab ever looks active. A level outside 6..10 leaves all five plain.
        tvGradeGold.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeGold.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradePlatinum.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradePlatinum.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeDiamond.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeDiamond.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeMaste.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeMaste.setTextColor(getResources().getColor(R.color.colorFC839C));
        tvGradeking.setBackgroundResource(R.drawable.icon_mine_vip_bg_0);
        tvGradeking.setTextColor(getResources().getColor(R.color.colorFC839C));
    switch (level){
        case 6:
            tvGradeGold.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
            tvGradeGold.setTextColor(Color.parseColor("#FFFFFF"));
            break;
        case 7:
            tvGradePlatinum.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
            tvGradePlatinum.setTextColor(Color.parseColor("#FFFFFF"));
            break;
        case 8:
            tvGradeDiamond.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
            tvGradeDiamond.setTextColor(Color.parseColor("#FFFFFF"));
            break;
        case 9:
            tvGradeMaste.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
            tvGradeMaste.setTextColor(Color.parseColor("#FFFFFF"));
            break;
        case 10:
            tvGradeking.setBackgroundResource(R.drawable.icon_mine_vip_bg_1);
            tvGradeking.setTextColor(Color.parseColor("#FFFFFF"));
            break;
    }


    }

    /**
     * Asks the server to pull coins back from all games and shows a success toast. The balance
     * text is not redrawn here; a later refresh or a coin callback updates it.
     */
    public void retrieveAllGameCoins() {
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {

                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> root) {
                        ToastUtils.showToast(MineFragment2.this.getString(R.string.tab_change_success));

                    }
                });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Does nothing when logged out. Otherwise it fetches the user (-1L) through ApiClient2. Result
     * type 0 is applied only while MainActivity is on top: the JSON is stored, the IM token
     * updated, and the page redrawn. Result type 2008 opens login selection whatever activity is
     * on top.
     */
    public void refreshLoginState() {
        if (!UserManager.isLogin()) {
            return;
        }
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int type, String data, String des) {
                if (ActivityUtils2.getTopActivity() instanceof MainActivity) {
                    if (type == 0) {
                        UserManager.saveUserInfo(des);
                        User user = new Gson().fromJson(des, User.class);
                        AppConfig.setImToken(user.getImToken());
                        dispatchUserVisible(true);
                    } else if (type == 2008) {
                        LoginModeSelActivity.start(requireActivity());
                    }
                } else {
                    if (type == 2008) {
                        LoginModeSelActivity.start(requireActivity());
                    }
                }
            }
        });
    }

    /**
     * Finds every view from the inflated content view. Each id in clickIds must exist in
     * mine_fragment2, because setOnClickListener is called on the lookup result directly. All of
     * these ids land in onClick.
     */
    private void initBaseView() {
        View root = getContentView();
        llCj = root.findViewById(R.id.ll_cj);
        tvCj = root.findViewById(R.id.tv_cj);
        iv_rightdes = root.findViewById(R.id.iv_rightdes);
        rvMenu = root.findViewById(R.id.rv_menu);
        rvMenu2 = root.findViewById(R.id.rv_menu2);
        scrollView = root.findViewById(R.id.scrollView);
        laySet = root.findViewById(R.id.lay_set);
        ivHeadimg = root.findViewById(R.id.iv_headimg);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvIdnum = root.findViewById(R.id.tv_idnum);
        containerVip = root.findViewById(R.id.container_vip);
        containerShare = root.findViewById(R.id.container_share);
        ivSee = root.findViewById(R.id.iv_see);
        tvMoney = root.findViewById(R.id.tv_money);
        tvFocus = root.findViewById(R.id.tv_focus);
        tvFans = root.findViewById(R.id.tv_fans);
        tvGradeGold = root.findViewById(R.id.tv_grade_gold);
        tvGradePlatinum = root.findViewById(R.id.tv_grade_platinum);
        tvGradeDiamond = root.findViewById(R.id.tv_grade_diamond);
        tvGradeMaste = root.findViewById(R.id.tv_grade_maste);
        tvGradeking = root.findViewById(R.id.tv_grade_king);
        tvVipNeedGold = root.findViewById(R.id.tv_vip_need_gold);
        ivCjTips = root.findViewById(R.id.ivCjTips);
        ivRefresh = root.findViewById(R.id.ivRefresh);
        int[] clickIds = {R.id.container_share, R.id.ivCjTips, R.id.ivRefresh, R.id.ivRetrieve, R.id.iv_headimg,
                R.id.tv_nickname, R.id.iv_message, R.id.iv_see, R.id.iv_setting, R.id.layDeposit, R.id.ll_wallet_center,
                R.id.layTransfer, R.id.layFans, R.id.layFocus, R.id.layWithdrawal, R.id.tv_grade_gold, R.id.tv_grade_king,
                R.id.tv_grade_platinum, R.id.tv_grade_diamond, R.id.tv_grade_maste, R.id.tv_first_deposit,
                R.id.tv_idnum_copy, R.id.tv_see_vip_privilege};
        for (int id : clickIds) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Order matters: setupMenus creates the adapters that dispatchUserVisible later notifies.
     * adjustTitleBarPadding runs only here, because each call adds the status-bar height again.
     * The cached VIP list lets the grade tabs show before loadVipInfo returns.
     */
    public void initData() {
        tvMoney.setSelected(true);
        setupMenus();

        // Registration lets ActivityStack call onGoldCoinChanged; onDestroy removes it.
        ActivityStack.getInstance().register(MineFragment2.class, this);
        adjustTitleBarPadding(laySet);
        if (DataCache.loadVipInfo().size() > 0) {
            containerVip.setVisibility(View.VISIBLE);
            vipInfoList = DataCache.loadVipInfo();
            refreshVipGrade();
        }
        dispatchUserVisible(false);
    }

    /**
     * Only type 12 is handled. Its JSON gives uid and goldCoin, each defaulting to -1 when
     * missing, and the update is applied only when uid matches the current user. For example,
     * {"uid":1001,"goldCoin":250.5} for user 1001 stores 250.5, saves the user and redraws the
     * balance. Any exception, including malformed JSON, is logged and the balance left as it was.
     */
    @Override
    public void onGoldCoinChanged(int type, String des) {
        try {
            JSONObject object = new JSONObject(des);
            if (type == 12) {
                long uid = object.optLong("uid", -1L);
                double goldCoin = object.optDouble("goldCoin", -1.0);
                if (uid == currentUser.getUid()) {
                    currentUser.setGoldCoin(goldCoin);
                    AppConfig.saveUser(currentUser);
                    updateGoldCoin(goldCoin);
                }
            }
        } catch (Exception e) {
            Log.e("MineFragment2", "onGoldCoinChanged failed", e);
        }
    }

    /**
     * Runs the same tag and throttle checks as the grid, then dispatches on the item's extra.
     * Extra 2 builds the FAQ URL the same way as the task page, but opens it through
     * startWebViewGoBack with true.
     */
    public void onSecondaryMenuClick(View view, int position) {
        if (view.getTag() == null) {
            return;
        }
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ColumnItem item = menuItems2.get(position);

        if (item != null) {
            switch (item.getExtra()) {
                case 1:
                    MyJionActivity.start(requireActivity());
                    break;
                case 2:
                    Log.e("---------", DisplayUtils.getSafeTop(requireActivity(), getVisibleFrameTop())+"");
                    String url = AppConfig.getH5BaseUrl() + "/faq?token=" + AppConfig.getToken()
                            + "&device=android&uid=" + UserManager.getCurrentUser().getUid() + "&os=" + AppConfig3.appType
                            + "&udid=" + DeviceUtils.getAndroidId(CommonApp.e()) + "&lang=" + LocaleUtils.getLanguageCode() + "&safeTop=" + DisplayUtils.getSafeTop(requireActivity(), getVisibleFrameTop());
                    WebViewActivity.startWebViewGoBack(getActivity(), true, "", url);
                    break;
                case 3:
                    FeedBackActivity.start(getActivity());
                    break;
                case 4:
                    AboutUsActivity.start(getActivity());
                    break;
            }
        }
    }

    /**
     * Reloads the stored user each time. A guest only gets the sign-in prompt and skips badges,
     * menus, avatar and the VIP fetch. When the fragment has no activity, nothing after the user
     * lookup runs. Otherwise it fills every header field and fetches the VIP list again on every
     * call.
     */
    public void dispatchUserVisible(boolean visibleHint) {
        currentUser = UserManager.getUser(true);
        if (currentUser == null) {
            // a guest: the name offers sign-in, which its tap opens
            tvNickname.setText(R.string.mine_sign_in);
            tvNickname.setVisibility(View.VISIBLE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        updateUserBadges(currentUser);
        // The avatar is looked up under the uid as its key, so a changed avatar URL for the same
        // uid depends on ImageLoader's handling.
        ImageLoader.loadCachedOrDownloadImage(getActivity(), "live",currentUser.getUid()+"", currentUser.getAvatar(), R.drawable.img_default, ivHeadimg);

        // A share switch of 0 hides the share entry; any other value shows it.
        if (AppConfig.getShareSwitch() == 0) {
            containerShare.setVisibility(View.GONE);
        } else {
            containerShare.setVisibility(View.VISIBLE);
        }
        updateGoldCoin(currentUser.getGoldCoin());
        tvNickname.setText(ChatSpanUtils.getInstance().buildUserName(currentUser, requireActivity()));
        tvIdnum.setText("ID " + currentUser.getUid());
        tvFocus.setText(String.valueOf(currentUser.getFollows()));
        tvFans.setText(String.valueOf(currentUser.getFans()));
        tvNickname.setVisibility(View.VISIBLE);
        loadVipInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment2;
    }

    /**
     * Grows the title bar by the status-bar height and pads its top by the same amount, so its
     * content sits below the status bar. For example, a 48-pixel bar with a 24-pixel status bar
     * becomes 72 pixels with 24 of top padding.
     */
    @Override
    public void adjustTitleBarPadding(View layTitle) {
        ViewGroup.LayoutParams layoutParams = layTitle.getLayoutParams();
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight();
        layTitle.setLayoutParams(layoutParams);
        layTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * Most entries are throttled with ClickThrottle. Those that need an account also pass
     * UserManager.checkLogin and stop when it returns false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_share:
                if (ClickThrottle.isFastClick() || !UserManager.checkLogin(requireActivity())) {
                    return;
                }
                LiveShareDialogFragment.newInstance(-1L).show(getChildFragmentManager(), "share");
                break;
            case R.id.ivCjTips:
                if (cjTipsPopup == null) {
                    cjTipsPopup = new CaijinTipsDialog(getActivity(), ivCjTips);
                }
                cjTipsPopup.showAbove();
                break;
            case R.id.ivRefresh:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The last argument is true here, unlike the silent refreshes in loadData and
                // onHiddenChanged. The icon turns one full circle, from -360 to 0 degrees, over
                // 1000 ms.
                UserManager.refreshBalance(getActivity(), isSee, tvMoney, null, null, true);
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", -360f, 0f);
                animator.setDuration(1000);
                animator.start();
                break;
            case R.id.ivRetrieve:
                // Uses the isFastClickLong check instead of isFastClick.
                if (ClickThrottle.isFastClickLong()) {
                    return;
                }
                retrieveAllGameCoins();
                break;
            case R.id.iv_headimg:
            case R.id.tv_nickname:
                if (ClickThrottle.isFastClick() || !UserManager.checkLogin(requireActivity())) {
                    return;
                }
                UserDetailActivity.start((Context) requireActivity(), currentUser.getUid());
                break;
            case R.id.iv_message:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The dot next to the message icon is hidden as soon as the message screen is
                // opened.
                iv_rightdes.setVisibility(View.GONE);
                MessageActivity2.start(requireActivity());
                break;

            case R.id.iv_see:
                if (!UserManager.checkLogin(requireActivity())) {
                    return;
                }
                // Flips the mask, saves it so the next fragment instance starts with the same
                // choice, and redraws from the cached user's coins.
                isSee = !isSee;
                SpUtils.getInstance("userinfo").putBoolean("isSee", isSee);
                updateGoldCoin(currentUser.getGoldCoin());
                break;
            case R.id.iv_setting:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                SettingActivity.start(getActivity());
                break;
            case R.id.layDeposit:
                if (ClickThrottle.isFastClick() || !UserManager.checkLogin(requireActivity())) {
                    return;
                }
                RechargeActivity.start(requireActivity());
                break;
            case R.id.ll_wallet_center:
            case R.id.layTransfer:
                if (ClickThrottle.isFastClick() || !UserManager.checkLogin(requireActivity())) {
                    return;
                }
                BalanceCenterActivity.start(requireActivity());
                break;
            case R.id.layFans:
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                MyFansActivity.start(requireActivity());
                break;
            case R.id.layFocus:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                MyFollowActivity.start(requireActivity());
                break;
            case R.id.layWithdrawal: {
                if (ClickThrottle.isFastClick() || !UserManager.checkLogin(requireActivity())) {
                    return;
                }
                // A user of type 207 gets a tip dialog and never reaches the withdrawal screen.
                User user = UserManager.getUser(false);
                if (user != null && user.getUserType() == 207) {
                    DialogHelper.showTipDialog(getActivity(), this.getString(R.string.try_withdraw));
                    return;
                }
                MoneyOutActivity.start(requireActivity());
                break;
            }
            // The grade tabs only preview a level's price or end time and move currentVipLevel;
            // they do not change the user's badges.
            case R.id.tv_grade_gold:
                updateVipLevel(6);
                break;
            case R.id.tv_grade_king:
                updateVipLevel(10);

                break;
            case R.id.tv_grade_platinum:
                updateVipLevel(7);
                break;
            case R.id.tv_grade_diamond:
                updateVipLevel(8);
                break;
            case R.id.tv_grade_maste:
                updateVipLevel(9);
                break;
            case R.id.tv_first_deposit:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The first-deposit button opens MainActivity on tab 12 when appType is 1, and on
                // tab 4 otherwise.
                if (AppConfig3.appType == 1) {
                    MainActivity.startWithTab(getActivity(), 12);
                } else {
                    MainActivity.startWithTab(getActivity(), 4);
                }

                break;
            case R.id.tv_idnum_copy:
                if (!UserManager.checkLogin(requireActivity())) {
                    return;
                }
                ClipboardUtils.copyText(currentUser.getUid() + "");
                ToastUtils.showToast(getString(R.string.userCopy));
                break;
            case R.id.tv_see_vip_privilege:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Opens the noble screen at the level last drawn, which is the last tapped tab or,
                // failing that, the user's own level.
                NobleActivity.startWithBadge(requireActivity(), currentVipLevel);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData so ActivityStack stops calling back into this
        // fragment once it is destroyed.
        ActivityStack.getInstance().unregister(MineFragment2.class);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1001 refetches the user.
        if (event.getType() != 90 && event.getType() == 1001) {
            refreshLoginState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the balance and the llCj/tvCj row are
        // refreshed, passing false as the last argument.
        if(!hidden)
        UserManager.refreshBalance(getActivity(), isSee, tvMoney, llCj, tvCj, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    @Override
    protected void onViewBound() {
        initBaseView();
        initData();

    }

    @Override
    protected void loadData() {
        // Runs the same silent balance refresh as onHiddenChanged, with the llCj/tvCj row
        // included.
        UserManager.refreshBalance(getActivity(), isSee, tvMoney, llCj, tvCj, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TokenHolder msg) {
        // msg.token is read with Double.parseDouble, so it must hold a decimal number; the mask
        // flag decides whether it is shown.
        tvMoney.setText(isSee ? NumberFormatUtils.trimTrailingZeros(Double.parseDouble(msg.token)) : "******");

    }
}
