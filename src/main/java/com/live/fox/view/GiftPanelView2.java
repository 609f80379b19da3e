/*
 * Shows a slide-up gift panel whose content comes from a remote gift list, grouped by each entry's
 * chLan value into categories. getPropGift runs from onFinishInflate via initViews; its callback
 * fills propGiftEntities, giftTypeNames and giftMap, then initPagers builds one inner ViewPager of
 * 4-column grid pages per category inside an outer ViewPager tied to the TabLayout. A RadioGroup
 * of dots tracks the inner page, and parentPage and childPage turn a tapped grid position into a
 * gift. A first tap selects a gift, a second tap or the send button calls sendGift, which checks
 * the balance for playType 0 gifts and reports through GiftListener.
 */
package com.live.fox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.BaseRecyclerAdapter;
import com.live.fox.adapter.GiftPagerAdapter2;
import com.live.fox.api.AdvertRequest;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.User;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimenUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own listener for panel clicks, grid item clicks and combo clicks from the quick-send
 * view.
 */
public class GiftPanelView2 extends RelativeLayout implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, QuickSendGift.ComboClickListener {
    /**
     * Index i names the category shown on outer page i, and is the key into giftMap for that page.
     */
    public List<String> giftTypeNames;// 用于动态tabLayout顯示
    /**
     * Overwritten by every createGiftPage call, so it holds only the adapter of the last grid page
     * built.
     */
    BaseRecyclerAdapter giftAdapter;
    GiftPagerAdapter2 pagerAdapter;
    private RadioGroup radioGroup;
    private TabLayout tabLayout;// 父級頁面標識
    /**
     * Compared by reference in onItemClick to detect a switch to another gift; it stays null until
     * a gift is tapped.
     */
    private Gift selectedGift;
    /**
     * The grid cell tapped last, kept so its selection marker and send label can be hidden when
     * another cell is tapped.
     */
    private View selectedView;
    private TextView balanceText, giftCountText, sendButton;
    private LinearLayout  sendLayout;
    private RecyclerView sendNumsRecycler;
    private final Context context;
    private GiftListener giftListener;
    /**
     * Both drawables load the same resource in initViews.
     */
    private Drawable normalBackground, selectedBackground;
    private List<PropGiftEntity> propGiftEntities = new ArrayList<>(); // 接口数据集合
    /**
     * Insertion order follows the server list, so iterating keys matches the tab order.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;// 数据集合
    private PopupWindow popupWindow;
    GiftPagerAdapter2 childPagerAdapter;
    /**
     * One inner pager per category, in the same order as giftTypeNames.
     */
    private final List<ViewGroup> childPagers = new ArrayList<>();
    private int parentPage = 0;//全局变量 記錄當前標籤頁
    /**
     * Page index inside the current category; onItemClick multiplies it by 8 to find the gift, so
     * it must stay in step with the visible inner page.
     */
    private int childPage = 0;//全局變量記錄當前子级的頁面
    protected QuickSendGift quickSendGift;
    /**
     * Reset to 1 whenever a different gift is selected.
     */
    int sendCount = 1;//全局變量記錄送禮物數量
    /**
     * Replaced on every createPager call, so after initPagers it holds only the last category's
     * pages.
     */
    List<ViewGroup> pageViews;
    /**
     * onGiftSelected fires after the hide animation with the current selection, which may be null;
     * onGiftSend carries the gift and the chosen count.
     */
    public interface GiftListener {
        void onGiftSelected(Gift gift);
        void onGiftSend(Gift gift, int count);

    }

    public GiftPanelView2(Context context) {
        this(context, null);
    }

    public GiftPanelView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; views are looked up in onFinishInflate, so the panel works only
     * when inflated from a layout.
     */
    public GiftPanelView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    // 创建 分頁RecyclerView，GiftAdapter，ItemClick
    private RecyclerView createGiftPage(int position, List<Gift> gifts) {
        // The page gets the full category list plus its page index; the item position reported on
        // click is resolved to a gift in onItemClick.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        giftAdapter = new BaseRecyclerAdapter(context, gifts, position);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(this);
        return recyclerView;
    }

    // 更新RadioButton指示
    private void updateRadioButtons(List<Gift> gifts, int position){
        if(gifts==null||gifts.size()==0){
            return;
        }
        // Ceiling division by 8 gives the number of dots: 17 gifts give 2 full pages plus 1
        // partial, so 3 dots.
        int count = 0;
        count = gifts.size() / 8;
        if(gifts.size() % 8 != 0 ){
            count++;
        }

        int childCount = radioGroup.getChildCount();

        if(childCount > count){
            // Removing at index count each time drops the trailing buttons, because each removal
            // shifts the next one down: 5 dots and count 3 removes index 3 twice.
            for (int i = count; i < childCount; i++) {
                radioGroup.removeViewAt(count);
            }
        } else if(childCount < count ) {
            for (int i = childCount; i < count ; i++) {
                // New dots are created at 10dp and resized in the loop below.
                AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams rpNew = new LinearLayout.LayoutParams(DimenUtils.dp2px(getContext(), 10.0F), RadioGroup.LayoutParams.WRAP_CONTENT);
                rpNew.leftMargin = 10;
                radioButton.setLayoutParams(rpNew);
                radioButton.setButtonDrawable(R.drawable.sel_gift_radiobutton);
                radioGroup.addView(radioButton,i);

            }
        }
        // The dot for the current page is 10dp wide and the others 5dp; leftMargin 10 is in raw
        // pixels, not dp.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            LinearLayout.LayoutParams rpNew = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            if(position== i) {
                rpNew.width = DimenUtils.dp2px(getContext(), 10.0F);
            }else{
                rpNew.width = DimenUtils.dp2px(getContext(), 5.0F);
            }
            rpNew.leftMargin = 10;
            radioButton.setLayoutParams(rpNew);
        }
        // position must be below the dot count, otherwise getChildAt returns null here.
        RadioButton currentRadioButton = (RadioButton) radioGroup.getChildAt(position);
        currentRadioButton.setChecked(true);
    }

    // 创建一个ViewPager，每页显示8个禮物
    private ViewPager createPager(List<Gift> gifts) {
        // A category with no list yields null, which initPagers still adds to childPagers.
        if(gifts==null){ // 容错处理
            return null;
        }
        ViewPager pager = new ViewPager(context);
        pageViews = new ArrayList<>();
        // Same ceiling division as updateRadioButtons, so each inner pager has as many pages as
        // there are dots for its category.
        int totalPages = gifts.size() / 8;
        if(gifts.size() % 8 != 0 ){
            totalPages++;
        }
        LogUtils.debug("初始化 页数:"+totalPages);
        for (int j = 0; j < totalPages; j++) {
            pageViews.add(createGiftPage(j,gifts));
        }
        pagerAdapter = new GiftPagerAdapter2(pageViews,null);
        pager.setAdapter(pagerAdapter);
        // The new dot is widened before the old one is shrunk, and childPage is updated only at
        // the end because it still names the previous page while that dot is being restored.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 标识当前选中的RadioButton
                RadioButton appCompatRadioButton = (RadioButton) radioGroup.getChildAt(position);
                LinearLayout.LayoutParams rpNew = (LinearLayout.LayoutParams) appCompatRadioButton.getLayoutParams();
                rpNew.width = DimenUtils.dp2px(getContext(), 10.0F);
                rpNew.leftMargin = 10;
                appCompatRadioButton.setLayoutParams(rpNew);

                // 恢复之前选中的RadioButton
                RadioButton beforRadioButton = (RadioButton) radioGroup.getChildAt(childPage);
                LinearLayout.LayoutParams oldRp = (LinearLayout.LayoutParams) beforRadioButton.getLayoutParams();
                oldRp.width = DimenUtils.dp2px(getContext(), 5.0F);
                oldRp.leftMargin = 10;
                beforRadioButton.setLayoutParams(oldRp);
                appCompatRadioButton.setChecked(true);

                childPage = position;
            }
        });
        return pager;
    }

    // 放置childPagers到ViewPager先于tabLayout
    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.gift_viewpager);
        // Page titles come from giftTypeNames, which is what the TabLayout shows as tab text.
        childPagerAdapter = new GiftPagerAdapter2(childPagers, giftTypeNames);
        viewPager.setAdapter(childPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {// 页面选择事件
                // On a category switch, childPage is read from that category's inner pager and the
                // dots are rebuilt for its gift count, so the shared RadioGroup always reflects
                // the visible category.
                ViewPager pager = (ViewPager) childPagers.get(position);
                childPage = pager.getCurrentItem();
                updateRadioButtons(giftMap.get(giftTypeNames.get(position)),childPage);
                parentPage = position;
            }
        });

        // Must run after the adapter is set, because the tabs are built from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    // 初始化页面
    private void initPagers() {
        // 初始化RadioButton
        updateRadioButtons(giftMap.get(giftTypeNames.get(0)),0);

        // 遍历giftTypeNames，创建子ViewPager，放置在 childPagers，每页只显示8个禮物
        for (int i = 0; i < giftMap.size(); i++) {
            List<Gift> gifts = giftMap.get(giftTypeNames.get(i));
            childPagers.add(createPager(gifts));
        }
        Log.e("----------", giftMap.size() + "=======" + giftMap.toString());
        // Runs after childPagers is filled, because the outer adapter is built from that list.
        setupViewPager();
        updateBalanceDisplay();
    }



    private void initViews() {
        TextView giftInfoText = findViewById(R.id.tv_gift_info);
        balanceText = findViewById(R.id.tv_panel_money);
        giftCountText = findViewById(R.id.gift_count);
        sendButton = findViewById(R.id.gift_send);
        sendLayout = findViewById(R.id.layout_giftsend);
        sendNumsRecycler = findViewById(R.id.rvSendNums);

        tabLayout = findViewById(R.id.tabLayout);

        normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_corners_20_primary);

        // Each registered view is handled in onClick; layGift is registered but falls to the
        // default branch, so taps on the gift area are consumed without closing the panel.
        findViewById(R.id.layout_recharge).setOnClickListener(this);
        findViewById(R.id.layout_giftsend).setOnClickListener(this);
        findViewById(R.id.gift_count).setOnClickListener(this);
        findViewById(R.id.layMain).setOnClickListener(this);
        findViewById(R.id.layGift).setOnClickListener(this);

        radioGroup = findViewById(R.id.radioGroup_main);
        // Loading is asynchronous; pagers appear only when the callback succeeds.
        getPropGift();
        // A cached coin balance below 1 triggers a server refresh before display.
        if(UserManager.getUser()!=null&&UserManager.getUser().getGoldCoin()<1){
            refreshBalance();
        }
    }


    private void showCountPopup() {
        // With a reversed horizontal layout, item 0 ("999") sits at the right end and "1" at the
        // left.
        List<String> data = Arrays.asList("999", "188", "99", "10", "1");
        sendNumsRecycler.setHasFixedSize(true);
        sendNumsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_gift_count, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_, item);
            }
        };
        sendNumsRecycler.setAdapter(adapter);
        // The count label is swapped for the list; onCountItemClick, onItemClick and sendGift swap
        // them back.
        giftCountText.setVisibility(View.GONE);
        sendNumsRecycler.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new GiftCountClickListener(this));
        sendNumsRecycler.setAdapter(adapter);
    }

    /**
     * Builds the map from propGiftEntities, one entry per chLan holding that entity's gift list,
     * rather than from the passed list.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> types) {
        LinkedHashMap<String, List<Gift>> giftMap = new LinkedHashMap<>();
        // 遍歷所有禮物
        for (PropGiftEntity data : propGiftEntities) {
            // 以chLan为键保存禮物列表
            giftMap.put(data.getChLan(),data.getPropBaseResponses());
        }
        return giftMap;
    }

    @Override
    public void onComboClick() {
        // A combo tap resends the currently selected gift with the current sendCount.
        sendGift();
    }

    @Override
    public void onItemClick(View view, int position) {// 点击item 赠送 禮物類
        LogUtils.debug("onItemClick");
        // Clears the markers on the previous cell; because this runs before the check below, a tap
        // on a different cell never sends.
        if(this.selectedView!=null&&this.selectedView!=view){
            this.selectedView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
            this.selectedView.findViewById(R.id.tvSendGift).setVisibility(View.INVISIBLE);
        }
        ImageView iv_select= view.findViewById(R.id.iv_select);
        TextView tvSendGift= view.findViewById(R.id.tvSendGift);
        // A visible marker means this cell was already selected, so a second tap sends the gift.
        if(iv_select.getVisibility() == View.VISIBLE){
            LogUtils.debug("发送礼物");
            if (selectedGift != null) {
                sendGift();
            }
        }
        iv_select.setVisibility(View.VISIBLE);
        tvSendGift.setVisibility(View.VISIBLE);
        // 添加动画到iv_select
        iv_select.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_big));
        //点击后选择效果与切换pager的效果
        //取当前 头部分类当前下标的位置
        Gift gift = giftMap.get(giftTypeNames.get(parentPage)).get(childPage*8+position);
        LogUtils.debug("currentChildPager:"+childPage+", position:"+position);
        if (this.selectedGift != gift) {//切换了禮物
            this.selectedGift = gift;
            sendButton.setEnabled(true);
            sendLayout.setEnabled(true);
            // A new gift restarts the count at 1 and updates the label only when it changed.
            if(1!=sendCount){//按钮大背景不变更 数字设为默认
                sendCount = 1;
                giftCountText.setText(String.valueOf(sendCount));
            }
            // playType 0 gifts get the normal background only while the count label is hidden;
            // other gifts get the selected background only while it is visible.
            if(this.selectedGift.getPlayType()==0) {
                if (giftCountText != null && giftCountText.getVisibility() != View.VISIBLE) {
                    sendButton.setBackground(normalBackground);
                }
            }else{
                if (giftCountText != null && giftCountText.getVisibility() == View.VISIBLE) {
                    sendButton.setBackground(selectedBackground);
                }
            }
            // 切换礼物后重置数量显示
            giftCountText.setVisibility(View.VISIBLE);
            sendNumsRecycler.setVisibility(View.GONE);
            // Clears the combo state so it does not carry over to the new gift.
            if(this.quickSendGift!=null){
                this.quickSendGift.reset();
            }
        }
        this.selectedView=view;// 选择后赋予 下次呀 消除
    }

    public void onCountItemClick(BaseQuickAdapter adapter, View view, int position) {//选择数量callback
        String count = adapter.getItem(position).toString();
        // The strings come from the fixed list in showCountPopup, so they parse as integers.
        sendCount = Integer.parseInt(count);
        giftCountText.setText(String.valueOf(sendCount));
        sendNumsRecycler.setVisibility(View.GONE);
        giftCountText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示快速赠送面板
     * @param gift
     */
    public void showQuickSend(Gift gift) {
        // The stub is inflated only once; later calls reuse quickSendGift, and if the stub is
        // absent the method returns without showing anything.
        if(quickSendGift==null){
            ViewStub quickSendStub = findViewById(R.id.vs_quick_send_gift);
            if(quickSendStub!=null){
                QuickSendGift quickSend = (QuickSendGift) quickSendStub.inflate();
                quickSend.setOnComboClickListener(this);
                // Starts hidden so that show() below performs the reveal.
                quickSend.setVisibility(View.GONE);
                quickSendGift=quickSend;
            }
        }
        if(quickSendGift==null){
            return;
        }
        // The gift is updated on every send, but show() runs only when the view is not already
        // visible.
        quickSendGift.setGift(gift);
        if(quickSendGift.getVisibility()!=View.VISIBLE){
            quickSendGift.show(gift);
        }
    }

    public List<String> extractChannelNames(List<PropGiftEntity> propGiftEntities) {
        List<String> channelNames = new ArrayList<>();
        // 遍歷 PropGiftEntity 列表
        for (PropGiftEntity entity : propGiftEntities) {
            // 保存 chLan 值
            channelNames.add(entity.getChLan());
        }
        return channelNames;
    }


    //刷新余额
    public void refreshBalance() {
        // Assumes a logged-in user; getUid is called without a null check.
        User user = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int code, String msg, BackAllGameEntity result) {
                if (result != null) {
                    LogUtils.debug(code+","+msg+","+result);
                }
                if (code == 0 && result != null) {
                    // A total below 1 leaves the display unchanged.
                    if (result.getAllBalance() < 1) {
                        return;
                    }
                    if (balanceText != null) {
                        // The displayed value comes from UserManager, not from the fetched result.
                        UserManager.showBalance(context, balanceText, false);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }

            }
        });
    }
    public void hidePanel() {
        LogUtils.debug("hide");
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // Slides the panel down by its own height over 200 ms, then hides it and reports the
        // current selection.
        animate().translationY(getHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                        if (giftListener != null) {
                            giftListener.onGiftSelected(selectedGift);
                        }
                    }
                })
                .start();
    }

    public void sendGift() {
        // For playType 0 the cost is unit price times count: a 10-coin gift sent 99 times needs at
        // least 990 coins, otherwise a toast is shown and nothing is sent. selectedGift must be
        // non-null; onComboClick calls this without checking.
        if(this.selectedGift.getPlayType()==0) { // 直接购买
            if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < selectedGift.getGoldCoin() * sendCount) {
                ToastUtils.showToast(context.getString(R.string.yuerLess));
                return;
            }
        }

        giftCountText.setVisibility(View.VISIBLE); // 显示当前需要赠送的数量，显示/隐藏收起
        sendNumsRecycler.setVisibility(View.GONE);
        // 只有直接购买的禮物显示快速赠送
        if(selectedGift.getPlayType()==0) { // 直接购买
            showQuickSend(selectedGift);
        }
        if (giftListener != null) {
            giftListener.onGiftSend(selectedGift, sendCount);
        }
    }

    public void updateBalanceDisplay() {
        UserManager.showBalance(getContext(), balanceText, false);
    }

    /**
     * 获取禮物列表
     */
    public void getPropGift() {
        AdvertRequest.getInstance().getPropGifts(new ResultCallback<List<PropGiftEntity>>() {
            @Override
            public void onResult(int code, String msg, List<PropGiftEntity> result) {
                if (result != null) {
                    LogUtils.debug(code+","+msg+","+new Gson().toJson(result));
                }
                if (code == 0 && result != null) {
                    // A successful result replaces the whole gift list; on failure the panel keeps
                    // whatever it had.
                    propGiftEntities = result;
                    // 初始化giftMap，列出多種禮物
                    giftTypeNames = extractChannelNames(propGiftEntities);
                    giftMap = buildGiftMap(giftTypeNames);
                    // An empty map or name list returns before initPagers, leaving the panel
                    // without pagers.
                    if(giftMap == null || giftMap.size()==0 ){
                        return;
                    }
                    if(giftTypeNames==null || giftTypeNames.size()==0 ){
                        return;
                    }
                    initPagers();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {// 点击事件
        switch (v.getId()) {
            case R.id.layMain:
                // Tapping the main area outside the gift block closes the panel.
                hidePanel();
                break;
            case R.id.gift_count:// 点击显示数量
                showCountPopup();
                break;
            case R.id.layout_giftsend: // 点击确认 赠送礼物动作
                LogUtils.debug("发送礼物");
                if (selectedGift != null) {
                    sendGift();
                }
                break;
            case R.id.layout_recharge: // 充值
                LogUtils.debug("充值");
                // The panel starts hiding before the recharge screen opens.
                hidePanel();
                RechargeActivity.launch(context);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up here because child views exist only after inflation finishes.
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On touch down the parent is told not to intercept, so swipes inside the pagers reach
            // them instead of a scrolling container above.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Replaces any earlier listener; null turns off both callbacks.
     */
    public void setOnGiftListener(GiftListener giftListener) { // 礼物操作 点击监听
        this.giftListener = giftListener;
    }

}
