/*
 * Presents a gift-sending panel: gift categories come from a local cache or a network call, become
 * tab titles plus a title-to-gifts map, and feed a ViewPager2 joined to a TabLayout. Tapping a
 * gift selects it, and tapping it again or pressing the combo button calls performSend, which
 * checks the balance, plays pulse and counter animations and counts the sends of the current
 * round. A Handler drives the combo: autoSendRunnable repeats sends while a finger is held, and
 * hideRunnable ends the round after 1.5 s and reports the gift and count through GiftListener.
 * Nothing runs until onFinishInflate binds the child views and starts loading.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserBalance;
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
 * Serves as click listener for its own buttons, as the pager adapter's item listener and as the
 * combo listener of the lazily inflated QuickSendGift view.
 */
public class GiftPanelView3 extends RelativeLayout implements
        View.OnClickListener, GiftPagerAdapter.GiftItemClickListener, QuickSendGift.ComboClickListener {

    /**
     * onGiftSelected receives the current selection (possibly null) when the hide animation
     * finishes; onGiftSend receives the gift and the number of sends counted in a finished combo
     * round.
     */
    public interface GiftListener {
        void onGiftSelected(Gift g);

        void onGiftSend(Gift g, int count);
    }

    private TabLayout tabLayout;
    GiftPagerAdapter adapter;


    public List<String> titleList;
    public TextView moneyView;
    /**
     * Insertion-ordered so that iterating it matches the order of titleList; rebuilt on every
     * getPropGift load.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;
    private List<PropGiftEntity> propGifts = new ArrayList<>();
    private Gift selectedGift;
    private PopupWindow popupWindow;
    /**
     * Quantity picked in the count list; reset to 1 whenever a different gift is chosen and
     * multiplied by the gift price in performSend's second balance check.
     */
    int sendCount = 1;
    private TextView giftCountView;
    private TextView countView;
    private ImageView rotateView;
    private ImageView anim1View;
    private ImageView anim2View;
    private TextView giftSendButton;
    private LinearLayout giftSendLayout;
    private RecyclerView sendNumsView;
    /**
     * Filled by setBalance from the server response; performSend compares the price of a single
     * gift against it.
     */
    private double balance;
    protected QuickSendGift quickSendGift;
    private int pageIndex;
    /**
     * Position of the last tapped gift within the current page; a tap at the same position is
     * treated as a second tap, and confirmGift uses it to restore that item's status.
     */
    private int selectedPosition;
    /**
     * Sends counted in the current combo round; shown in countView, reported and zeroed by
     * confirmGift, and also zeroed at the start of every item tap.
     */
    private int clickCount = 0;
    private Drawable normalBackground;
    private Drawable highlightBackground;
    private ConstraintLayout doubleHitLayout;
    private RelativeLayout levelLayout;
    private ConstraintLayout doubleHitClickLayout;
    /**
     * All combo timers are posted to this one Handler so they can later be cancelled by runnable
     * identity with removeCallbacks.
     */
    Handler handler = new Handler();
    GiftClickHandler itemClickListener = null;
    // 连击结束后隐藏连击按钮并提交本轮送礼次数
    Runnable hideRunnable = this::confirmGift;
    /**
     * Reposts itself every 500 ms, so once started it sends until removed on ACTION_UP. Example:
     * pressing at 0 ms and releasing at 2100 ms gives sends at 500, 1000, 1500 and 2000 ms.
     */
    Runnable autoSendRunnable = new Runnable() {
        @Override
        public void run() {
            if (selectedGift != null) {
                performSend();
            }
            // The repost happens even with no gift selected, so only removeCallbacks stops the
            // loop.
            handler.postDelayed(this, 500);
        }
    };
    private GiftListener giftListener;
    private final Context context;

    public GiftPanelView3(Context context) {
        this(context, null);
    }

    public GiftPanelView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Child views do not exist yet here; they are looked up later in onFinishInflate.
        this.context = context;
    }

    private void positionDoubleHitLayout(int touchX, int touchY) {
        // The cast requires doubleHitLayout's parent to be a FrameLayout. The coordinates come
        // from view.getX()/getY(), so they are relative to the tapped item's parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doubleHitLayout.getLayoutParams();

        // 设置边距：以点击位置为基准偏移 15dp
        params.setMargins(touchX - DimenUtils.dp2px(context, 15), touchY + DimenUtils.dp2px(context, 15), 0, 0);

        // 设置高度：145dp 加上等级布局的高度
        params.height = DimenUtils.dp2px(context, 145) + levelLayout.getMeasuredHeight();

        doubleHitLayout.setLayoutParams(params);
        doubleHitLayout.setVisibility(VISIBLE);
    }

    private void playPulseAnimation(ImageView view,
                                    float sxStart, float sxEnd,
                                    float syStart, float syEnd,
                                    float alphaStart, float alphaEnd,
                                    int duration) {

        // The scale pivots on the view's centre, so the image grows evenly in every direction.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(
                sxStart, sxEnd,
                syStart, syEnd,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        AlphaAnimation alpha = new AlphaAnimation(alphaStart, alphaEnd);

        scale.setDuration(duration);
        // Both children repeat without end, so the pulse keeps running until another animation
        // replaces it on the view.
        scale.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatCount(Animation.INFINITE);

        set.setDuration(duration);
        set.addAnimation(scale);
        set.addAnimation(alpha);

        view.startAnimation(set);
    }

    private void setupPager() {
        ViewPager2 viewPager = findViewById(R.id.gift_viewpager);
        // If either collection is empty, the pager is left without an adapter and no tabs are
        // attached.
        if (titleList.size() == 0 || giftMap.size() == 0) {
            return;
        }
        adapter = new GiftPagerAdapter(context, giftMap, titleList);
        viewPager.setAdapter(adapter);
        adapter.setListener(this);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any scroll-state change hides the combo overlay and cancels the pending end of
                // the round, so confirmGift is not called for it.
                doubleHitLayout.setVisibility(GONE);
                if (hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageIndex = position;
                // Resetting to 0 means the next tap on the first gift of the new page counts as a
                // second tap, because that gift is already selected below.
                selectedPosition = 0;
                // Clears the status of every gift in every category so that only one gift across
                // all pages stays marked.
                for (String key : titleList) {
                    for (Gift g : giftMap.get(key)) {
                        g.setStatus(0);
                    }
                }

                // Requires every category to hold at least one gift, since get(0) is called on the
                // selected page's list.
                Gift g = giftMap.get(titleList.get(position)).get(0);
                g.setStatus(1);
                selectedGift = giftMap.get(titleList.get(position)).get(0);

                adapter.notifyDataSetChanged();
            }
        });

        // Tab text is looked up by position in titleList, so titles and map entries must share one
        // order; both are built from the same propGifts list.
        new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> tab.setText(titleList.get(position))).attach();
    }

    private void initPanel() {
        Log.e("---giftMap-------", "===giftMap===" + giftMap.size());
        Log.e("---giftMap-------", "==titleList=====" + titleList.size());
        setupPager();

        Log.e("---giftMap-------", "==updateMoney=====");
        // Refreshes the balance without a loading indicator once the pager is set up.
        updateBalance(false);
    }

    private void getBagInfo() {
        RetrofitManager.getInstance().
                create(HttpService.class)
                .getBagInfo(UserManager.getUser().getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new HttpObserver<List<Gift>>() {
                    @Override
                    public void onSuccess(RxRoot<List<Gift>> data) {

                    }

                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        TextView info = findViewById(R.id.tv_gift_info);
        moneyView = findViewById(R.id.tv_panel_money);
        TextView recharge = findViewById(R.id.tvRecharge);

        giftCountView = findViewById(R.id.gift_count);
        giftSendButton = findViewById(R.id.gift_send);
        giftSendLayout = findViewById(R.id.layout_giftsend);
        sendNumsView = findViewById(R.id.rvSendNums);

        tabLayout = findViewById(R.id.tabLayout);
        doubleHitLayout = findViewById(R.id.clDoubleHit);
        doubleHitClickLayout = findViewById(R.id.doubleHitClick);
        levelLayout = findViewById(R.id.rlLeve);
        ConstraintLayout clCount = findViewById(R.id.clCount);
        countView = findViewById(R.id.tvCount);
        rotateView = findViewById(R.id.ivRotate);
        anim1View = findViewById(R.id.ivAnim1);
        anim2View = findViewById(R.id.ivAnim2);

        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        highlightBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);

        recharge.setOnClickListener(this);
        giftSendLayout.setOnClickListener(this);
        giftCountView.setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);
        findViewById(R.id.doubleHitClick).setOnClickListener(this);
        getPropGift();

        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            checkBalance();
        }

        // The touch listener runs before the click handling of doubleHitClick; onGiftTouch decides
        // when that click still fires.
        doubleHitClickLayout.setOnTouchListener(this::onGiftTouch);
    }

    private void showRechargeDialog() {
        // Cancel only dismisses; confirm goes through onRechargeConfirm to the recharge screen.
        DialogHelper.showChoiceDialog(context,
                context.getString(R.string.insufficient_blance),
                context.getString(R.string.cancel),
                context.getString(R.string.recharge2),
                (view, dialog) -> dialog.dismiss(),
                this::onRechargeConfirm);
    }

    private void showCountPicker() {
        List<String> counts = Arrays.asList("999", "188", "99", "10", "1");
        sendNumsView.setHasFixedSize(true);

        // With reverseLayout set, item 0 sits at the far end, so in a left-to-right layout "1"
        // appears first and "999" last.
        sendNumsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_gift_count, counts) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_, item);
            }
        };
        sendNumsView.setAdapter(adapter);
        // The picker temporarily replaces the count label until onCountSelected swaps them back.
        giftCountView.setVisibility(GONE);
        sendNumsView.setVisibility(VISIBLE);
        adapter.setOnItemClickListener(this::onCountSelected);

        sendNumsView.setAdapter(adapter);
    }


    // 构造Map
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> sortedTitles) {
        // LinkedHashMap keeps the first insertion position when a key repeats, so entities sharing
        // the same getChLan value collapse into one entry holding the later list.
        LinkedHashMap<String, List<Gift>> giftMap = new LinkedHashMap<>();
        for (PropGiftEntity propGiftEntity : propGifts) {
            giftMap.put(propGiftEntity.getChLan(), propGiftEntity.getPropBaseResponses());
        }

        return giftMap;
    }

    @Override
    public void onSendRequested() {
        performSend(); // 点击“送礼”
    }

    public void setBalance(double varBalance) {
        balance = varBalance;
        // Both the stored field and the label are updated, so the label always shows the value
        // that performSend checks.
        moneyView.setText(NumberFormatUtils.trimTrailingZeros(varBalance));
    }

    public void onRechargeConfirm(View view, ActionDialog dialog) {
        dialog.dismiss();
        RechargeActivity.start(context);
    }

    @Override
    public void onPageScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        doubleHitLayout.setVisibility(GONE);
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void onCountSelected(BaseQuickAdapter adapter, View view, int position) {
        // Every label in showCountPicker is a plain integer, so parseInt always succeeds here.
        sendCount = Integer.parseInt(adapter.getItem(position).toString());
        giftCountView.setText(String.valueOf(sendCount));
        sendNumsView.setVisibility(View.GONE);
        giftCountView.setVisibility(View.VISIBLE);
    }

    public void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titleList.get(position));
    }

    @Override
    public void onItemClick(GiftClickHandler itemClickListener, View view, int position, Gift gift) {

        this.itemClickListener = itemClickListener;

        // A round still pending is reported first; the counter then restarts, so only sends made
        // after this tap are reported.
        handler.removeCallbacks(hideRunnable);
        if (clickCount > 0) {
            confirmGift();
        }
        clickCount = 0;
        LogUtils.log("onItemClick");
        if (selectedPosition != position) {
            // 点击的是新的位置
            itemClickListener.setItemStatus(position, 1);
        } else {
            // 点击的是同一位置
            // 检查是否已选中（两次点击）
            if (gift.getStatus() == 1 || gift.getStatus() == 2) {
                doubleHitLayout.setVisibility(VISIBLE);
                positionDoubleHitLayout((int)view.getX(), (int)view.getY());
                LogUtils.log("发送礼物");
                performSend();
                handler.postDelayed(hideRunnable, 1500);
                itemClickListener.setItemStatus(position, 2);
            } else {
                // 第一次点击，进入选中状态
                doubleHitLayout.setVisibility(GONE);
                itemClickListener.setItemStatus(position, 1);

            }
        }

        // 更新上次点击位置
        selectedPosition = position;

        // Compared by reference: only switching to a different gift object resets the count to 1,
        // re-enables the send controls and resets the quick-send view.
        if (selectedGift != gift) {
            selectedGift = gift;
            LogUtils.log("---发送礼物" + selectedGift.toString());
            giftSendButton.setEnabled(true);
            giftSendLayout.setEnabled(true);
            if (1 != sendCount) {
                sendCount = 1;
                giftCountView.setText(String.valueOf(sendCount));
            }

            // Chooses the send button's background from the gift's play type and whether the count
            // label is showing.
            if (selectedGift.getPlayType() == 0) {
                if (giftCountView != null && giftCountView.getVisibility() != VISIBLE) {
                    giftSendButton.setBackground(normalBackground);
                }
            } else {
                if (giftCountView != null && giftCountView.getVisibility() == VISIBLE) {
                    giftSendButton.setBackground(highlightBackground);
                }
            }
            giftCountView.setVisibility(View.VISIBLE);
            sendNumsView.setVisibility(View.GONE);
            if (quickSendGift != null) {
                quickSendGift.reset();
            }
        }
    }

    /**
     * The ViewStub is inflated only once; after inflation it leaves the hierarchy, so the cached
     * field is the only way back to the view. The stub's layout must inflate a QuickSendGift.
     */
    public void showQuickSend(Gift gift) {
        if (quickSendGift == null) {
            ViewStub stub = findViewById(R.id.vs_quick_send_gift);
            if (stub != null) {
                QuickSendGift inflatedView = (QuickSendGift) stub.inflate();
                inflatedView.setOnComboClickListener(this);
                inflatedView.setVisibility(View.GONE);
                quickSendGift = inflatedView;
            }
        }

        QuickSendGift quick = quickSendGift;
        if (quick == null) return;
        // 无论是否可见，都要把最新的礼物传给它
        quick.setGift(gift);
        // The gift is passed on every call, but show runs only when the view is hidden, so an open
        // combo view is just updated.
        if (quick.getVisibility() != VISIBLE) {
            quick.show(gift);
        }
    }

    public void updateBalance(boolean isLoading) {

        // Code 0 parses the gold coin string as a double; code 2008 opens the login screen; every
        // other code is ignored.
        ApiClient2.getInstance().getBalance(-1L, isLoading, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {

                if (code == 0) {
                    setBalance(Double.parseDouble(data.getGoldCoin()));
                } else if (code == 2008) {
                    LoginModeSelActivity.start(getContext());
                }

            }
        });
    }

    /**
     * Returning false on UP and MOVE lets the view's own onTouchEvent run, so releasing still
     * fires the click and one more send. On DOWN, onTouchEvent is called directly and its result
     * returned, which keeps the gesture stream coming. Example: a tap shorter than 500 ms removes
     * autoSendRunnable before it runs, so only the click sends.
     */
    public boolean onGiftTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下：移除隐藏任务，延时启动自动赠送任务
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(autoSendRunnable, 500);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起：移除自动赠送任务，启动 hideRunnable 隐藏
                handler.removeCallbacks(autoSendRunnable);
                handler.postDelayed(hideRunnable, 1500);
                return false;
            case MotionEvent.ACTION_MOVE:
                return false;
        }
        // 继续处理点击事件
        return view.onTouchEvent(event);
    }

    // 提取 titleList
    public List<String> extractTitles(List<PropGiftEntity> propGifts) {
        List<String> titles = new ArrayList<>();
        for (PropGiftEntity entity : propGifts) {
            titles.add(entity.getChLan()); // 用中文名作为 title
        }
        return titles;
    }


    public void checkBalance() {

        // Reads the user without a null check, so callers must make sure someone is logged in, as
        // bindViews does.
        User user = UserManager.getUser();

        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + data);
                }

                if (code == 0 && data != null) {
                    // The panel balance is refreshed only when the all-game balance is at least 1;
                    // a failed call shows the server message instead.
                    if (data.getAllBalance() < 1) {
                        return;
                    }
                    if (moneyView != null) {
                        updateBalance(false);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Slides the panel down by its own height over 200 ms and only then sets it GONE and reports
     * the current selection.
     */
    public void hide() {
        LogUtils.log("hide");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        animate().translationY(getHeight()).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                if (giftListener != null) {
                    giftListener.onGiftSelected(selectedGift);
                }
            }
        }).start();
    }

    /**
     * Ends a combo round: hides the overlay, returns the item from status 2 to 1, reports the
     * counted sends and clears the counter.
     */
    public void confirmGift() {
        doubleHitLayout.setVisibility(GONE);
        if (itemClickListener != null) {
            itemClickListener.setItemStatus(selectedPosition, 1);
        }
        if (giftListener != null) {
            giftListener.onGiftSend(selectedGift, clickCount);
        }
        clickCount = 0;

    }

    @SuppressLint("StringFormatMatches")
    public void performSend() {

        if (selectedGift != null && selectedGift.getGoldCoin() > balance) {
            showRechargeDialog();
            return;
        }

        // 检查余额
        if (selectedGift.getPlayType() == 0 && UserManager.getUser() != null &&
                UserManager.getUser().getGoldCoin() < (selectedGift.getGoldCoin() * sendCount)) {
            ToastUtils.showToast(context.getString(R.string.yuerLess));
            return;
        }

        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_to_right_360);
        rotateView.startAnimation(rotate);
        Animation trans = AnimationUtils.loadAnimation(context, R.anim.trans_to_bottom_2);
        countView.startAnimation(trans);

        // anim1View: 从 1.0 放大到 1.15
        playPulseAnimation(anim1View, 1f, 1.15f, 1f, 1.15f, 1.0f, 0.5f, 800);

        // anim2View: 从 1.15 放大到 1.3，同时淡出
        playPulseAnimation(anim2View, 1.15f, 1.3f, 1.15f, 1.3f, 0.5f, 0.1f, 800);
        clickCount++;
        countView.setText("" + clickCount);
        giftCountView.setVisibility(View.VISIBLE);
        sendNumsView.setVisibility(View.GONE);
        // Only play type 0 gifts open the quick-send combo view.
        if (selectedGift.getPlayType() == 0) {
            showQuickSend(selectedGift);
        }
    }

    public void getPropGift() {

        // The cache takes priority; the network is asked only when the cache is empty.
        if (DataCache.loadPropGifts().size() > 0) {
            propGifts = DataCache.loadPropGifts();
            titleList = extractTitles(DataCache.loadPropGifts());
            giftMap = buildGiftMap(titleList);

            if (giftMap != null && giftMap.size() != 0 && titleList != null && titleList.size() != 0) {
                initPanel();
            }

        } else {

            RetrofitManager.getInstance().
                    create(HttpService.class)
                    .getPropListCategory()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new HttpObserver<List<PropGiftEntity>>() {
                        @Override
                        public void onSuccess(RxRoot<List<PropGiftEntity>> data) {

                            // An empty or null response leaves the existing lists untouched and
                            // writes nothing to the cache.
                            if (data.getData() != null && data.getData().size() > 0) {

                                propGifts = data.getData();
                                titleList = extractTitles(data.getData());
                                giftMap = buildGiftMap(titleList);

                                if (giftMap != null && giftMap.size() != 0 && titleList != null && titleList.size() != 0) {
                                    handler.post(GiftPanelView3.this::initPanel);
                                }
                                // The response is cached, so later panels skip the network call.
                                DataCache.savePropGifts(data.getData());
                            }
                        }

                    });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvRecharge:
                LogUtils.log("充值");
                // The panel is hidden before the recharge screen opens.
                hide();
                RechargeActivity.start(context);
                break;

            case R.id.doubleHitClick:
                if (selectedGift != null) {
                    performSend();
                }
                break;

            case R.id.layout_giftsend:
                LogUtils.log("发送礼物");

                if (selectedGift != null) {
                    performSend();
                }

                break;

            // Opens the quantity list in place of the count label.
            case R.id.gift_count:
                showCountPicker();
                break;

            // layMain closes the panel. layGift is registered but does nothing, so a tap on the
            // gift area is handled there and never reaches layMain.
            case R.id.layMain:
                hide();
                break;

            default:
                break;
        }

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation is finished, so binding and loading start here.
        bindViews();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On DOWN the parent is told not to intercept the rest of the gesture, so an ancestor that
        // scrolls cannot take swipes that start inside the panel. The view must already be
        // attached, since getParent() is dereferenced.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnGiftListener(GiftListener listener) {
        // Holds a single listener and replaces any earlier one; null is allowed because every use
        // checks for it.
        this.giftListener = listener;
    }

}
