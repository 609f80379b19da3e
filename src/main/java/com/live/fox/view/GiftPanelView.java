/*
 * Builds and drives a sliding gift panel for a live room, from gift categories through selection
 * to the reports of gifts sent. After inflation, initViews binds the children and calls
 * getPropGift, which loads the categories from the cache or the network and appends a bag tab. It
 * then builds the parallel titles list and giftMap, creates the ViewPager2 and tabs in setupPager,
 * and fills the bag through getBagInfo. Taps arrive through onItemClick: tapping the selected gift
 * again starts a combo, whose sends are counted in comboCount and reported by finishCombo once
 * hideRunnable fires 1.5 s after the last activity. The send button instead checks coins or bag
 * stock and reports sendCount in one call.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.live.fox.GiftClickHandler;
import com.live.fox.R;
import com.live.fox.adapter.GiftPagerAdapter;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CaijinTipsDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimenUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registered as the click listener for every clickable child bound in initViews, as the item
 * listener of GiftPagerAdapter and as the combo listener of QuickSendGift, so all panel events
 * pass through this object's shared fields.
 */
public class GiftPanelView extends RelativeLayout implements View.OnClickListener, GiftPagerAdapter.GiftItemClickListener, QuickSendGift.ComboClickListener {
    private TextView countText;
    private ImageView rotateView;
    private ImageView firstAnimView;
    private ImageView secondAnimView;
    private ImageView giftInView;
    List<ViewGroup> pageViews = new ArrayList<>();
    /**
     * Stays null until setupPager finds non-empty titles and giftMap, so refreshGifts and the
     * posted refreshes in getBagInfo depend on that having happened.
     */
    com.live.fox.adapter.GiftPagerAdapter giftAdapter;
    ViewPager2 giftPager;
    /**
     * Tab titles in pager order, one per PropGiftEntity's getChLan; when the bag has content its
     * title is the last entry.
     */
    public List<String> titles;
    public TextView balanceView;
    /**
     * Maps each title to that tab's gifts; LinkedHashMap keeps insertion order so the title at
     * pager position p keys page p's list. Two categories with the same name would share one key,
     * and the later list would win.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;
    private TextView sendButton;
    /**
     * Inflated from a ViewStub on the first call to showQuickSend and reused afterwards.
     */
    protected QuickSendGift quickSendView;
    private TextView countView;
    private RecyclerView countList;
    private TabLayout tabLayout;
    private ConstraintLayout doubleHitLayout;
    private ConstraintLayout doubleHitClickLayout;
    private ImageView refreshView;
    private RelativeLayout levelLayout;
    protected LinearLayout cjLayout;
    protected ImageView cjTipsView;
    protected TextView cjText;
    private final Context context;
    /**
     * The category list that titles and giftMap are derived from; addBagEntity appends the bag
     * entry at the end, and getBagInfo relies on that position.
     */
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    private GiftSendListener giftListener;
    private final List<ViewGroup> cachedViews = new ArrayList<>();
    /**
     * Quantity used by the send button; the count picker sets it, and choosing a different gift
     * resets it to 1.
     */
    int sendCount = 1;
    /**
     * Pending selection written by setChoose and read once in onPageSelected. chosenItem 0 means
     * nothing is pending, and chosenPage 0 is also the "not found" value in setChoose's search.
     */
    int chosenPage = 0;
    int chosenItem = 0;
    /**
     * Number of sends accepted in the current combo; finishCombo reports it and resets it to 0.
     */
    private int comboCount = 0;
    /**
     * Created with the constructing thread's looper; the send, combo and hide runnables are all
     * queued here, so removeCallbacks on this handler is what cancels them.
     */
    Handler handler = new Handler();
    /**
     * Balance used for the price checks; it is seeded from the logged-in user in initViews and
     * replaced by setGoldCoin whenever loadBalance succeeds.
     */
    private double goldCoin;
    private LinearLayout sendLayout;
    private PopupWindow popupWindow;
    private long liveId;
    private int pageIndex;
    private ViewPager2.OnPageChangeCallback pageCallback;
    /**
     * Position of the selected gift within the current tab. onPageSelected resets it to 0, and
     * getBagInfo uses it to re-mark the same bag slot.
     */
    private int selectedIndex;
    private Gift selectedGift;
    private boolean panelShown;
    /**
     * True only when the current page is the last one and is titled as the bag; sends then check
     * the owned count instead of coins.
     */
    private boolean bagSelected;
    /**
     * Press and release times from onGiftTouch; onClick compares them to tell a short tap from a
     * hold.
     */
    private long touchDownTime;
    private long touchUpTime;
    /**
     * Loaded in initViews; onItemClick applies normalBackground for playType 0 gifts and
     * primaryBackground otherwise, and refreshGifts also applies primaryBackground.
     */
    private Drawable normalBackground;
    private Drawable primaryBackground;
    /**
     * The handler passed with the most recent onItemClick; finishCombo uses it to put the selected
     * item back to status 1.
     */
    GiftClickHandler itemCallback = null;
    /**
     * Created on the first tap on the tips icon and reused for later taps.
     */
    private CaijinTipsDialog cjTipsDialog;

    /**
     * 隐藏操作
     */
    Runnable hideRunnable = () -> finishCombo();

    /**
     * This runnable reposts itself every 500 ms while the combo button is held. Only ACTION_UP or
     * ACTION_CANCEL in onGiftTouch or a tap in onClick removes it; otherwise it keeps sending.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is reposted even when no gift is selected, so a hold keeps ticking
            // without sending until the release removes it.
            if (selectedGift != null) {
                sendComboGift();
            }
            Log.e("sendGift", "=======sendGiftRunnable========>");
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Posted 100 ms after a short tap on the combo area; it sends once and then schedules the end
     * of the combo.
     */
    Runnable doubleHitRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("sendGift", "=======sendGiftRunnable2========>");
            if (selectedGift != null) {
                sendComboGift();
            }
            // Removes any copy still queued. For example, two taps 60 ms apart queue two runs: the
            // first run removes the second, so only one gift is sent.
            handler.removeCallbacks(doubleHitRunnable);
            handler.postDelayed(hideRunnable, 1500); // 1.5秒后隐藏doubleHitLayout
        }
    };


    public GiftPanelView(Context context) {
        this(context, null);
    }


    public GiftPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Only stores the context; the children are bound later in onFinishInflate.
     */
    public GiftPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * 双击连击位置
     */
    private void showDoubleHitAt(int x, int y) {
        // The cast assumes doubleHitLayout sits inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doubleHitLayout.getLayoutParams();
        // Offsets the overlay 15 dp left of and 15 dp below the tapped item's origin. At 3x
        // density (15 dp = 45 px), an item at x=300, y=40 gives a left margin of 255 and a top
        // margin of 85.
        params.setMargins(x - DimenUtils.dp2px(context, 15), y + DimenUtils.dp2px(context, 15), 0, 0);
        // Makes the overlay tall enough for 145 dp of content plus the level row as it was last
        // measured.
        params.height = DimenUtils.dp2px(context, 145) + levelLayout.getMeasuredHeight();
        doubleHitLayout.setLayoutParams(params);
        doubleHitLayout.setVisibility(VISIBLE);
    }

    /**
     * 循环缩放和透明度动画
     */
    private void startGiftAnimation(ImageView view, float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha, int duration) {
        // The true argument makes the children share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // Pivots at the view's centre, so the image grows and shrinks in place.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);

        scaleAnimation.setDuration(duration);
        // Both children are set to repeat indefinitely, so the pulse runs until another animation
        // replaces it on the view.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // The duration of the set is pushed down to its children, so it overrides any duration the
        // children carry.
        animationSet.setDuration(duration);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * 获取包裹信息
     */
    private void getBagInfo() {
        // Without a logged-in user there is no bag to load.
        if (UserManager.getUser() == null) return;
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the lists shared with the pager are changed.
        RetrofitManager.getInstance().create(HttpService.class).getBagInfo(UserManager.getUser().getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<Gift>>() {
                    // Pushes the current giftMap and titles into the existing adapter; it does
                    // nothing before setupPager has created the adapter.
                    public void refreshAdapter() {
                        if (giftAdapter != null) {//刷新数据
                            Log.e("gifts", "=========notifyDataSetChanged========>");
                            giftAdapter.updateData(giftMap, titles);
                            giftAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(RxRoot<List<Gift>> root) {
                        if (root.getData() != null && root.getData().size() > 0) {
                            // If the categories have not loaded, propGifts is empty and the bag
                            // data is dropped.
                            if (propGifts.size() > 0) {
                                if (!TextUtils.equals(propGifts.get(propGifts.size() - 1).getChLan(), context.getString(R.string.gift_bag))) {
                                    // the bag was empty and its tab went: it comes back with the gifts now in it
                                    addBagEntity();
                                    titles.add(context.getString(R.string.gift_bag));
                                }
                                // After the check above, the last entry is always the bag entity.
                                PropGiftEntity propGiftEntity = propGifts.get(propGifts.size() - 1);
                                // Keeps the previously selected slot when it still exists, and
                                // otherwise falls back to the first slot. For example, with
                                // selectedIndex 3 and two gifts returned, gift 0 is marked.
                                if (selectedIndex != 0 && root.getData().size() > selectedIndex) {//定位到之前选中的礼物
                                    root.getData().get(selectedIndex).setStatus(1);
                                } else {
                                    root.getData().get(0).setStatus(1);//定位到包裹第一个礼物
                                }
                                propGiftEntity.setPropBaseResponses(root.getData());
                            }
                        } else {//没数据删除包裹
                            // The bag tab is removed only while it is last and carries the bag
                            // title, so repeated empty results do not remove anything more. For
                            // example, tabs Hot, Lucky, Bag become Hot, Lucky.
                            if (propGifts.size() > 0 && TextUtils.equals(propGifts.get(propGifts.size() - 1).getChLan(), context.getString(R.string.gift_bag))) {
                                propGifts.remove(propGifts.size() - 1);
                                titles.remove(titles.size() - 1);
                            }
                        }
                        // Rebuilt from propGifts so the map matches titles after any tab was added
                        // or removed.
                        giftMap = getGiftMap();
                        if (balanceView != null) {//刷新礼物列表
                            // balanceView is non-null only after initViews, so this also confirms
                            // the views exist. The refresh is queued behind pending UI work.
                            balanceView.post(() -> refreshAdapter());
                        }
                    }
                });
    }

    private void setupPager() {
        giftPager = findViewById(R.id.gift_viewpager);
        // If either collection is empty, the method returns before any adapter or tabs exist, and
        // giftAdapter stays null.
        if (titles.size() == 0 || giftMap.size() == 0) return;
        giftAdapter = new GiftPagerAdapter(context, giftMap, titles);
        giftPager.setAdapter(giftAdapter);
        giftAdapter.setListener(this);
        // Kept in a field so that setChoose can call onPageSelected directly when the page does
        // not change.
        giftPager.registerOnPageChangeCallback(pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any drag or settle hides the combo overlay and cancels the pending end. The
                // unreported comboCount is then reported on the next onItemClick.
                doubleHitLayout.setVisibility(GONE);
                if (hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageIndex = position;
                selectedIndex = 0;
                if (titles.size() == 0 || giftMap.size() == 0) return;
                //切换tab需要清理其他状态字段 set state=0
                for (String s : titles) {
                    List<Gift> itemList = giftMap.get(s);
                    for (Gift g : itemList) {
                        g.setStatus(0);
                    }
                }
                List<Gift> giftItems = giftMap.get(titles.get(position));
                Log.e("gifts", "=========choosePosition========>" + chosenItem);
                // A non-zero chosenItem means setChoose left a pending pick. It is applied to the
                // page being selected, and both pending fields are then cleared so that later
                // swipes use the default.
                if (chosenItem != 0) {//选中setChoose指定的礼物
                    selectedGift = giftItems.get(chosenItem);
                    bagSelected = false; // setChoose picks from the gift tabs only, never from the bag
                    giftItems.get(chosenItem).setStatus(1);
                    chosenPage = 0;
                    chosenItem = 0;
                } else {//默认选中第一个礼物
                    if (giftItems.size() > 0) {
                        giftItems.get(0).setStatus(1);
                        selectedGift = giftItems.get(0);
                    } else {
                        selectedGift = null;
                    }
                    String title = titles.get(position);
                    // Both tests are needed: the bag is recognised by being the last tab and
                    // having the bag title.
                    if (position == titles.size() - 1 && TextUtils.equals(title, context.getString(R.string.gift_bag))) {
                        bagSelected = true;
                    } else {
                        bagSelected = false;//是否是包裹礼物
                    }
                }
                Log.e("gifts", "=========isBag========>" + bagSelected);
                // posted: the first page is selected inside the pager's layout, which drops a change made there
                giftPager.post(() -> giftAdapter.notifyDataSetChanged());
            }
        });
        // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter
        // reports a data change; configureTab labels each tab.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, giftPager, true, (tab, position) -> configureTab(tab, position));
        mediator.attach();
    }

    /**
     * Builds the pager first and then requests the balance without forcing a refresh.
     */
    private void initGiftPanel() {
        Log.e("---giftMap-------", "===giftMap===" + giftMap.size());
        Log.e("---giftMap-------", "==titleList=====" + titles.size());
        setupPager();
        loadBalance(false);
    }

    /**
     * Runs once from onFinishInflate: it binds the children and routes their clicks to onClick,
     * then starts loading the data. balanceView is assigned before getPropGift, so the cached path
     * takes its bag-loading branch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        TextView giftInfo = findViewById(R.id.tv_gift_info);
        balanceView = findViewById(R.id.tv_panel_money);
        balanceView.setSelected(true);
        TextView rechargeView = findViewById(R.id.tvRecharge);
        countView = findViewById(R.id.gift_count);
        sendButton = findViewById(R.id.gift_send);
        sendLayout = findViewById(R.id.layout_giftsend);
        countList = findViewById(R.id.rvSendNums);
        tabLayout = findViewById(R.id.tabLayout);
        doubleHitLayout = findViewById(R.id.clDoubleHit);
        doubleHitClickLayout = findViewById(R.id.doubleHitClick);
        refreshView = findViewById(R.id.ivRefreshBalance);
        levelLayout = findViewById(R.id.rlLeve);
        ConstraintLayout countLayout = findViewById(R.id.clCount);
        countText = findViewById(R.id.tvCount);
        rotateView = findViewById(R.id.ivRotate);
        firstAnimView = findViewById(R.id.ivAnim1);
        secondAnimView = findViewById(R.id.ivAnim2);
        giftInView = findViewById(R.id.ivGiftIn);
        cjLayout = findViewById(R.id.llCj);
        cjTipsView = findViewById(R.id.ivCjTips);
        cjText = findViewById(R.id.tvCj);
        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        primaryBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        findViewById(R.id.tvRecharge).setOnClickListener(this);
        findViewById(R.id.layout_giftsend).setOnClickListener(this);
        findViewById(R.id.gift_count).setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);
        findViewById(R.id.doubleHitClick).setOnClickListener(this);
        findViewById(R.id.ivRefreshBalance).setOnClickListener(this);
        findViewById(R.id.ivCjTips).setOnClickListener(this);
        getPropGift();
        if (UserManager.getUser() != null) {
            goldCoin = UserManager.getUser().getGoldCoin();
        }
        // A balance below 1 coin triggers the check that may return coins and then reload the
        // balance.
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            checkBackAllGameCoin();
        }
        // The touch listener runs before the view's own handling. onGiftTouch records times and
        // manages the hold repeat, and the view's click on release then reaches onClick with
        // touchUpTime already set.
        doubleHitClickLayout.setOnTouchListener((v, event) -> onGiftTouch(v, event));
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // The bag path compares the owned count with sendCount; for example, owning 5 and sending
        // 10 shows the "not enough" toast.
        if (bagSelected) {
            if (selectedGift.getNum() < sendCount) {
                ToastUtils.showToast(context.getString(R.string.gift_bag_not_enough));
                return;
            }
        } else {
            // The coin path compares price times quantity with the cached balance; for example, 20
            // × 99 = 1980 against 1500 opens the recharge dialog.
            if (selectedGift.getGoldCoin() * sendCount > goldCoin) {
                showRechargeDialog();
                return;
            }
        }
        // Reports a single send of sendCount, separate from comboCount. The local balance changes
        // only when setGoldCoin is called.
        if (giftListener != null) {
            giftListener.onGiftSend(selectedGift, sendCount, bagSelected);
        }
    }

    /**
     * 添加一个bag标签放在末尾
     */
    private void addBagEntity() {
        // Created with an empty list so the bag tab can exist before getBagInfo fills it. The bag
        // is later recognised by comparing getChLan with the bag string.
        PropGiftEntity rightBag = new PropGiftEntity();
        rightBag.setYnLan(context.getString(R.string.gift_bag));
        rightBag.setChLan(context.getString(R.string.gift_bag));
        rightBag.setPropBaseResponses(new ArrayList<>());
        propGifts.add(rightBag);
    }

    private void showRechargeDialog() {
        // The cast requires the panel's context to be a BaseActivity. liveId is passed so the
        // dialog knows the room.
        DialogHelper.showGiftOrRecharge((BaseActivity) context, liveId);
    }

    private void showCountPicker() {
        List<String> strList = Arrays.asList(new String[]{"999", "188", "99", "10", "1"});
        countList.setHasFixedSize(true);
        // reverseLayout places the first entry at the end, so in a left-to-right layout the
        // options read 1, 10, 99, 188, 999.
        countList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_gift_count, strList) {
            @Override
            protected void convert(BaseViewHolder holder, String str) {
                holder.setText(R.id.tv_, String.valueOf(str));
            }
        };
        countList.setAdapter(adapter);
        // The picker temporarily replaces the count label; onCountSelected swaps them back.
        countView.setVisibility(GONE);
        countList.setVisibility(VISIBLE);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onCountSelected(quickAdapter, view, position));
        countList.setAdapter(adapter);
    }

    /**
     * Produces one title per entity, in list order, from getChLan, including the bag when it is
     * present.
     */
    public List<String> getTitles(List<PropGiftEntity> gifts) {
        List<String> titleList = new ArrayList<>();
        for (PropGiftEntity gift : gifts) {
            titleList.add(gift.getChLan());
        }
        return titleList;
    }

    @Override
    public void onComboClick() {
        if (selectedGift != null) {
            sendComboGift();
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 1500);
        }
    }

    public void setGoldCoin(double goldCoin) {
        // Updates both the balance used by the price checks and the label; balanceView must
        // already be bound.
        this.goldCoin = goldCoin;
        balanceView.setText(NumberFormatUtils.trimTrailingZeros(goldCoin));
    }

    @Override
    public void onPageScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        doubleHitLayout.setVisibility(GONE);
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void onCountSelected(BaseQuickAdapter adapter, View view, int position) {
        // Every option is a plain integer, so the parse always succeeds.
        String quantityStr = adapter.getItem(position).toString();
        sendCount = Integer.parseInt(quantityStr);
        countView.setText(String.valueOf(sendCount));
        countList.setVisibility(GONE);
        countView.setVisibility(VISIBLE);
    }

    public void configureTab(TabLayout.Tab tab, int pos) {
        tab.setText(titles.get(pos));
    }

    @Override
    public void onItemClick(GiftClickHandler giftClickHandler, View view, int position, Gift model) {
        itemCallback = giftClickHandler;
        // A combo still pending is reported first; the count then restarts, so each combo reports
        // only its own sends.
        handler.removeCallbacks(hideRunnable);
        if (comboCount > 0) {
            finishCombo();
        }
        comboCount = 0;
        LogUtils.log("onItemClick");
        // Only the position is compared. After a tab switch selectedIndex is 0 and item 0 is
        // already marked, so the first tap on item 0 goes straight into the combo branch and
        // sends.
        if (selectedIndex != position) {
            itemCallback.updateStatus(position, 1);//取消上次选中礼物
        } else {
            // Tapping the item that is already marked (status 1 or 2) starts a combo: the overlay
            // is shown next to it, one gift is sent, and the end is scheduled.
            if (model.getStatus() == 1 || model.getStatus() == 2) {
                doubleHitLayout.setVisibility(VISIBLE);
                showDoubleHitAt((int) view.getX(), (int) view.getY());//连击入口
                LogUtils.log("发送礼物");
                if (selectedGift != null) {//立即发送
                    sendComboGift();
                }
                handler.postDelayed(hideRunnable, 1500);// 1.5秒后结束连击
                itemCallback.updateStatus(position, 2);//重新选中状态
            } else {
                doubleHitLayout.setVisibility(GONE);
                itemCallback.updateStatus(position, 1);
            }
        }
        selectedIndex = position;
        // Changing gifts re-enables sending, resets the quantity to 1, adjusts the send button
        // background and resets the quick-send view.
        if (selectedGift != model) {
            selectedGift = model;
            LogUtils.log("---发送礼物" + selectedGift.toString());
            sendButton.setEnabled(true);
            sendLayout.setEnabled(true);
            if (1 != sendCount) {
                sendCount = 1;
                countView.setText(String.valueOf(sendCount));
            }
            // playType 0 gets normalBackground only while the count label is hidden; other gifts
            // get primaryBackground only while it is visible. The label is shown right afterwards
            // in both cases.
            if (selectedGift.getPlayType() == 0) {
                if (countView != null && countView.getVisibility() != VISIBLE) {
                    sendButton.setBackground(normalBackground);
                }
            } else {
                if (countView != null && countView.getVisibility() == VISIBLE) {
                    sendButton.setBackground(primaryBackground);
                }

            }
            countView.setVisibility(VISIBLE);
            countList.setVisibility(GONE);
            if (quickSendView != null) {
                quickSendView.reset();
            }
        }
    }

    public void showQuickSend(Gift model) {
        // After inflation the stub is gone from the hierarchy, so the field is the only path to
        // the inflated view.
        if (quickSendView == null) {
            ViewStub viewStub = findViewById(R.id.vs_quick_send_gift);
            if (viewStub != null) {
                QuickSendGift v = (QuickSendGift) viewStub.inflate();
                v.setOnComboClickListener(this);
                v.setVisibility(GONE);
                quickSendView = v;
            }
        }

        QuickSendGift quickSendGift = quickSendView;
        if (quickSendGift != null) {
            quickSendGift.setGift(model);
            // The gift is updated on every call, but show runs only when the view is not already
            // visible.
            if (quickSendGift.getVisibility() != VISIBLE) {
                quickSendGift.show(model);
            }
        }
    }

    public void loadBalance(final boolean isRefresh) {
        // A code of 0 applies the balance, and 2008 opens login; other codes leave the panel
        // unchanged.
        ApiClient2.getInstance().getBalance(-1, isRefresh, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {
                if (code == 0) {
                    setGoldCoin(Double.parseDouble(data.getGoldCoin()));
                    if (cjLayout != null) {
                        // The value is compared as text, so only an empty value or the exact
                        // string "0" hides the row.
                        if (TextUtils.isEmpty(data.getGiftCaijinCoin()) ||
                                TextUtils.equals(data.getGiftCaijinCoin(), "0")) {
                            cjLayout.setVisibility(GONE);
                        } else {
                            cjLayout.setVisibility(VISIBLE);
                            cjText.setText(String.format(context.getString(R.string.mine_gift_caijin_coin), data.getGiftCaijinCoin()));
                        }
                    }
                } else if (code == 2008) {
                    LoginModeSelActivity.start(getContext());
                }
            }
        });
    }

    /**
     * 连击\双击
     */
    public boolean onGiftTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("sendGift", "=======ACTION_DOWN========>");
                handler.removeCallbacks(hideRunnable);// 第一次按下时启动连击操作
                // Holding the button sends for the first time after 500 ms, and sendRunnable
                // repeats every 500 ms after that. A 1.6 s hold sends at 0.5, 1.0 and 1.5 s, three
                // times.
                handler.postDelayed(sendRunnable, 500);//连点
                touchDownTime = System.currentTimeMillis();// 记录按下的时间
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchUpTime = System.currentTimeMillis();// 记录松开的时间
                handler.removeCallbacks(sendRunnable);// 停止连击操作
                handler.postDelayed(hideRunnable, 1500); // 1.5秒后隐藏doubleHitLayout
                // Returning false lets the view handle the release itself, which produces the
                // click that onClick handles.
                return false;
            case MotionEvent.ACTION_MOVE:
                // 移动时不做处理，允许触摸事件传递给父视图
                return false;
        }
        // The press also reaches the view, which it needs in order to recognise the later click.
        return v.onTouchEvent(event);// 处理其他触摸事件
    }

    public void checkBackAllGameCoin() {
        Log.e("---giftMap--", "===doBackAllGameCoinApi===");
        User user = UserManager.getUser();
        // The caller checks that a user is logged in before calling; this method does not.
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int status, String m, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.log(status + "," + m + "," + data);
                }
                if (status == 0 && data != null) {
                    // A successful reply with an allBalance below 1 leaves the balance as it is;
                    // otherwise the label is reloaded. A failure shows the server's message.
                    if (data.getAllBalance() < 1) {
                        return;
                    }
                    if (balanceView != null) {
                        loadBalance(false);//刷新一下余额
                    }
                } else {
                    ToastUtils.showToast(m);
                }
            }
        });
    }

    public void hidePanel() {
        LogUtils.log("hide");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Cleared at once, while the view stays visible until the animation ends.
        panelShown = false;
        // Slides the panel down by its own height over 200 ms, then hides it and reports the last
        // selected gift, which may be null. showPanel sets its own listener, which replaces this
        // one.
        animate()
                .translationY(getHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        if (giftListener != null) {
                            giftListener.onPanelClosed(selectedGift);
                        }
                    }
                })
                .start();
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    public void finishCombo() {
        // Called by hideRunnable and by onItemClick. It reports comboCount even when every send
        // was refused, so the listener can receive a count of 0.
        doubleHitLayout.setVisibility(GONE);
        if (itemCallback != null) {
            itemCallback.updateStatus(selectedIndex, 1);
        }
        if (giftListener != null) {
            Log.e("sendGift", "=====runnable==sendGift========>");
            giftListener.onGiftSend(selectedGift, comboCount, bagSelected);
        }
        comboCount = 0;
    }

    public void refreshGifts() {
        if (giftMap == null) return;
        // The collections are emptied and refilled in place from propGifts rather than replaced.
        // Sending stays disabled until the next item tap.
        titles.clear();
        giftMap.clear();
        pageViews.clear();
        cachedViews.clear();
        titles.addAll(getTitles(propGifts));
        giftMap.putAll(getGiftMap());
        // Requires setupPager to have created giftAdapter.
        giftAdapter.notifyDataSetChanged();
        sendButton.setBackground(primaryBackground);
        sendButton.setEnabled(false);
        sendLayout.setEnabled(false);
    }

    public void reloadBagInfo() {
        getBagInfo();
    }

    public LinkedHashMap<String, List<Gift>> getGiftMap() {
        // Builds a new map keyed by getChLan, in propGifts order, so its keys match getTitles for
        // the same list.
        LinkedHashMap<String, List<Gift>> map = new LinkedHashMap<>();
        for (PropGiftEntity entity : propGifts) {
            map.put(entity.getChLan(), entity.getPropBaseResponses());
        }
        return map;
    }

    /**
     * 获取全部礼物
     */
    public void getPropGift() {
        // A non-empty cache skips the network request.
        if (DataCache.loadPropGifts().size() > 0) {//取缓存
            propGifts = DataCache.loadPropGifts();
            addBagEntity();
            titles = getTitles(propGifts);
            giftMap = getGiftMap();
            initGiftPanel();
            if (balanceView != null) {
                getBagInfo();//获取包裹礼物
            } else {
                titles = getTitles(DataCache.loadPropGifts());
                giftMap = getGiftMap();
                if (giftMap == null || giftMap.size() == 0) return;
                if (titles == null || titles.size() == 0) return;
                initGiftPanel();
            }
        } else {//否则重新拉取
            RetrofitManager.getInstance().create(HttpService.class).getPropListCategory()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<List<PropGiftEntity>>() {
                        @Override
                        public void onSuccess(RxRoot<List<PropGiftEntity>> root) {
                            if (root.getData() != null && root.getData().size() > 0) {
                                // Copied so that the bag entry added next is not added to the
                                // response list, which is cached without the bag.
                                propGifts = new ArrayList<>(root.getData());
                                addBagEntity();
                                titles = getTitles(propGifts);
                                giftMap = getGiftMap();
                                if (giftMap != null && giftMap.size() != 0
                                        && titles != null && titles.size() != 0) {
                                    initGiftPanel();
                                }
                                DataCache.savePropGifts(root.getData());
                                // The bag is fetched only after the categories exist, because
                                // getBagInfo fills the last entry of propGifts.
                                getBagInfo();//缓存礼物后获取包裹礼物
                            }
                        }
                    });
        }

    }

    @SuppressLint("StringFormatMatches")
    public void sendComboGift() {
        // The bag check requires more owned gifts than comboCount before it is incremented. The
        // coin check prices the next send. For example, at 10 coins
        // per gift and comboCount 2, goldCoin must be at least 3 × 10 = 30.
        if (bagSelected) {
            if (selectedGift.getNum() <= comboCount) {
                ToastUtils.showToast(context.getString(R.string.gift_bag_not_enough));
                return;
            }
        } else {
            if (selectedGift.getGoldCoin() * (comboCount + 1) > goldCoin) {
                showRechargeDialog();
                doubleHitLayout.setVisibility(GONE);
                return;
            }
        }
        // These animations start before the balance check below, so they play even when that check
        // refuses the send.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_to_right_360);
        rotateView.startAnimation(animation);
        Animation transAnimation = AnimationUtils.loadAnimation(context, R.anim.trans_to_bottom_2);
        countText.startAnimation(transAnimation);
        startGiftAnimation(firstAnimView, 1, 1.15f, 1, 1.15f, 1, 0.5f, 800);
        startGiftAnimation(secondAnimView, 1.15f, 1.3f, 1.15f, 1.3f, 0.5f, 0.1f, 800);
        // The check below reads the logged-in user's stored coins and multiplies by sendCount, not
        // by comboCount. For example, with 8 coins, a price of 5 and sendCount 2, 8 < 10 refuses
        // the send.
        if (selectedGift.getPlayType() == 0 && UserManager.getUser() != null) {
            double money = UserManager.getUser().getGoldCoin();
            if (money < selectedGift.getGoldCoin() * sendCount) {
                ToastUtils.showToast(context.getString(R.string.yuerLess));
                return;
            }
        }
        // Counted only after every check has passed, so refused sends are not reported by
        // finishCombo.
        comboCount++;
        countText.setText(comboCount + "");
        countView.setVisibility(VISIBLE);
        countList.setVisibility(GONE);
        //展示下方礼物
        if (selectedGift.getPlayType() == 0) {
            showQuickSend(selectedGift);
        }

    }

    public void showPanel() {
        // Starts 180 dp below its resting place and slides up over 200 ms. The view is shown and
        // the flag is set when the animation starts.
        setTranslationY(DimenUtils.dp2px(context, 180));
        animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        panelShown = true;
                        setVisibility(VISIBLE);
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doubleHitClick:
                if (handler != null) {
                    Log.e("sendGift", "=======onClick========>" + (touchUpTime - touchDownTime));
                    // A release within 500 ms of the press counts as a tap: the hold repeat and
                    // the pending end are cancelled and one send is queued 100 ms later. A press
                    // of 300 ms sends once; a press of 700 ms already sent at 500 ms and does
                    // nothing here.
                    if ((touchUpTime - touchDownTime) < 500) {
                        handler.removeCallbacks(hideRunnable);
                        handler.removeCallbacks(sendRunnable);
                        handler.postDelayed(doubleHitRunnable, 100);
                    }
                }
                break;
            case R.id.gift_count:
                showCountPicker();
                break;
            case R.id.layMain:
                hidePanel();
                break;
            case R.id.tvRecharge:
                LogUtils.log("充值");
                hidePanel();
                RechargeActivity.start(context);
                break;
            case R.id.layout_giftsend:
                LogUtils.log("发送礼物");
                if (selectedGift != null) {
                    sendGift();
                }
                break;
            case R.id.ivRefreshBalance:
                // Spins the refresh icon once over 1 s while a forced balance reload is requested.
                ObjectAnimator animator = ObjectAnimator.ofFloat(refreshView, "rotation", 0f, 360f);

                animator.setDuration(1000);
                animator.start();
                loadBalance(true);
                break;
            case R.id.ivCjTips:
                if (cjTipsDialog == null) {
                    cjTipsDialog = new CaijinTipsDialog(context, cjTipsView);
                }
                cjTipsDialog.showBelow();
                break;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On each press the ancestors are told not to intercept, so an enclosing scroll container
        // does not take swipes meant for the pager or the combo button.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * All tabs except the last (the bag) are searched. The pending index takes effect through
     * onPageSelected: the pager's move, its first layout, or called here for the page already shown.
     */
    public void setChoose(int gid) {
        int i;
        // The loop stops before the last tab. The inner break only leaves that tab's loop, and the
        // outer break fires only when chosenPage is non-zero.
        for (i = 0; i < titles.size() - 1; i++) {
            List<Gift> items = giftMap.get(titles.get(i));
            for (int j = 0; j < items.size(); j++) {
                Gift item = items.get(j);
                if (item.getGid() == gid) {
                    chosenPage = i;
                    chosenItem = j;
                    break;
                }
            }
            // A match on tab 0 leaves chosenPage at 0, so the search continues. For example, a
            // gift found at tab 0, index 4 is overwritten if the same gid also appears on a later
            // tab.
            if (chosenPage != 0) {
                break;
            }
        }
        i = chosenPage;
        // setCurrentItem triggers onPageSelected only when the page actually changes. For the page
        // already shown, the callback is called here once the pager is laid out; before that, the
        // first layout selects the page.
        if (i != giftPager.getCurrentItem()) {
            giftPager.setCurrentItem(i, false);
        } else if (pageCallback != null && giftPager.isLaidOut()) {
            pageCallback.onPageSelected(i);
        }
    }

    public void setLiveId(long liveId) {
        // Used only when the recharge dialog is opened.
        this.liveId = liveId;
    }

    public void setOnGiftListener(GiftSendListener listener) {
        giftListener = listener;
    }

    public void setShowRecharge(boolean show) {
        // Needs a logged-in user. For user type 207 the view stays hidden whatever show is.
        if (UserManager.getUser().getUserType() == 207) {
            giftInView.setVisibility(GONE);
            return;
        }
        if (show) {
            giftInView.setVisibility(VISIBLE);
        } else {
            giftInView.setVisibility(GONE);
        }
    }

    /**
     * onGiftSend receives sendCount from the send button or comboCount from a finished combo, with
     * pack set when the gift came from the bag. onPanelClosed runs after the hide animation with
     * the last selected gift, which may be null.
     */
    public interface GiftSendListener {
        void onGiftSend(Gift gift, int count, boolean pack);

        void onPanelClosed(Gift lastSelected);
    }
}
