/*
 * Lets the user pick a prop gift from a bottom dialog. requestPropGifts fetches gift groups, turns
 * them into tab names and a name-to-gifts map, and builds one inner ViewPager per tab inside the
 * outer pager. Each inner pager holds 4-column grids of 8 gifts each. A shared dot row shows the
 * inner page, and currentTab and currentPage track where the user is so onItemClick can find the
 * tapped gift. A chosen gift worth at least 500 coins is passed to the open AddAnchorCardFragment,
 * and the dialog closes.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.BaseRecyclerAdapter;
import com.live.fox.adapter.GiftPagerAdapter2;
import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.DimenUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ObtainGiftFragment extends BaseFragment2 {

    /**
     * The last tapped grid cell; its selection marker is hidden when another cell is tapped.
     */
    private View selectedView;
    TabLayout tabLayout;
    ViewPager fatherViewpager;
    RadioGroup dotGroup;

    /**
     * The outer adapter over pageViews, with the tab names as titles.
     */
    GiftPagerAdapter2 mainPagerAdapter;
    GiftPagerAdapter2 pagerAdapter;
    /**
     * Replaced by each new grid page, so it always refers to the adapter of the last page built.
     */
    BaseRecyclerAdapter giftAdapter;
    /**
     * Replaced with a new list for each tab, so each inner adapter keeps only its own grid pages.
     */
    List<ViewGroup> giftPages;
    private Gift selectedGift;
    private int currentPage = 0;//内层ViewPager当前页下标
    private int currentTab = 0;//Tab当前页序号
    public List<String> tabNames;
    private List<PropGiftEntity> propList = new ArrayList<>();
    /**
     * Holds one inner ViewPager per tab, in tab order; the outer page listener casts entries back
     * to ViewPager.
     */
    private final List<ViewGroup> pageViews = new ArrayList<>();
    /**
     * Maps each tab name to its gifts in response order; onItemClick indexes it by the current tab
     * and page.
     */
    private LinkedHashMap<String, List<Gift>> giftMap;

    /**
     * Gifts are only fetched from the server; nothing is cached between openings.
     */
    private void loadGifts() {
        requestPropGifts();
    }

    /**
     * 初始化主ViewPager
     */
    private void setupViewPager() {
        mainPagerAdapter = new GiftPagerAdapter2(pageViews, tabNames);
        fatherViewpager.setAdapter(mainPagerAdapter);
        // When the tab changes, currentPage is taken from that tab's inner pager, so the dots show
        // where that tab was left rather than page 0.
        fatherViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPager pager = (ViewPager) pageViews.get(position);
                currentPage = pager.getCurrentItem();
                updateDots(giftMap.get(tabNames.get(position)),
                        currentPage);
                currentTab = position;
            }
        });
        // The tabs are built from the outer pager after its adapter is set.
        tabLayout.setupWithViewPager(fatherViewpager);
    }

    /**
     * The caller ensures giftMap and tabNames are both non-empty. A tab with a null list gets an
     * empty pager.
     */
    private void buildTabPages() {
        // Dots are sized for the first tab before any pages exist, matching the outer pager's
        // initial position.
        updateDots(giftMap.get(tabNames.get(0)), 0);
        // The loop runs to the map size, so repeated tab names, which share one map entry, give
        // fewer pages than tabNames has entries.
        for (int i = 0; i < giftMap.size(); i++) {//遍历所有页签
            List<Gift> pageData = giftMap.get(tabNames.get(i));//取出页签内容
            pageViews.add(createTabPager(pageData));//生成新的页签子页
        }
        Log.e("----------", giftMap.size() + "=======" + giftMap.toString());
        // The outer adapter is created only after every tab's pager is in pageViews.
        setupViewPager();//初始化主ViewPager
    }

    private void loadData2() {
        loadGifts();
    }

    /**
     * The arguments bundle is empty; all content comes from the request.
     */
    public static ObtainGiftFragment newInstance() {
        ObtainGiftFragment fragment = new ObtainGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化一页8个礼物
     */
    private RecyclerView createGridPage(int page, List<Gift> pageData) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));//4个一行
        recyclerView.setVerticalScrollBarEnabled(false);//没有滚动条
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        //初始化一页八个视图,8个视图对应一页8个礼物
        giftAdapter = new BaseRecyclerAdapter(getActivity(), pageData, page);
        recyclerView.setAdapter(giftAdapter);
        // Item clicks on this grid go through ObtainGiftItemClickListener, which is given this
        // fragment and the grid.
        giftAdapter.setOnItemClickListener(new ObtainGiftItemClickListener(this, recyclerView));
        return recyclerView;
    }

    /**
     * 更新当前页码(nPage-0,1,2..)
     */
    private void updateDots(List<Gift> pageData, int nPage) {
        // A null or empty list leaves the existing dots unchanged.
        if (null == pageData || 0 == pageData.size()) {
            return;
        }
        //1.判断需要添加几个小圆点
        int pageNumber = pageData.size() / 8;
        if (0 != pageData.size() % 8) {
            pageNumber = pageData.size() / 8 + 1;
        }
        int existDotCount = dotGroup.getChildCount();

        //2.检测当前已经有了几个小圆点
        if (existDotCount > pageNumber) {
            //3.如果比指定数量多则减少
            for (int i = pageNumber; i < existDotCount; i++) {
                // Children shift left after each removal, so the same index is removed each time;
                // with 5 dots and 3 pages it is index 3, twice.
                dotGroup.removeViewAt(pageNumber);
            }
        } else if (existDotCount < pageNumber) {
            //4.如果比指定数量少则增加
            for (int i = existDotCount; i < pageNumber; i++) {
                RadioButton newDot = new AppCompatRadioButton(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DimenUtils.dp2px(getContext(), 10),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int mh = 10;
                params.leftMargin = mh;
                newDot.setLayoutParams(params);
                newDot.setButtonDrawable(R.drawable.sel_gift_radiobutton);

                // New dots are appended at the end, after the existing ones.
                dotGroup.addView(newDot, i);
            }
        }

        //5.根据参数设置选择哪一个小圆点
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) dotGroup.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            if (nPage == i) {
                params.width = DimenUtils.dp2px(getContext(), 10);
            } else {
                params.width = DimenUtils.dp2px(getContext(), 5);
            }
            // The margin is set in raw pixels while the widths are converted from dp.
            params.leftMargin = 10;
            button.setLayoutParams(params);
        }
        ((RadioButton) dotGroup.getChildAt(nPage)).setChecked(true);
    }

    /**
     * A null list gives a pager without pages. Page count rounds up: 8 gifts give 1 page, 9 give 2.
     */
    private ViewPager createTabPager(List<Gift> pageData) {
        ViewPager pager = new ViewPager(getActivity());
        if (pageData == null) {
            return pager;
        }
        // A new list is used for each tab, so earlier tabs' adapters keep their own pages.
        giftPages = new ArrayList<>();

        int pageCount = pageData.size() / 8;
        if (pageData.size() % 8 != 0) {
            pageCount = pageData.size() / 8 + 1;
        }
        LogUtils.log("初始化 页数:" + pageCount);
        for (int i = 0; i < pageCount; i++) {
            RecyclerView page = createGridPage(i, pageData);
            giftPages.add(page);
        }

        // Inner pagers show no titles.
        pagerAdapter = new GiftPagerAdapter2(giftPages, null);
        pager.setAdapter(pagerAdapter);

        // Widens the dot for the new page, narrows the dot for the page being left, checks the new
        // dot, and then records the position.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton newDot = (RadioButton) dotGroup.getChildAt(position);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newDot.getLayoutParams();
                params.width = DimenUtils.dp2px(getContext(), 10);
                int mh = 10;
                params.leftMargin = mh;
                newDot.setLayoutParams(params);


                // currentPage still holds the previous page here, which is why it is updated only
                // at the end.
                RadioButton oldDot = (RadioButton) dotGroup.getChildAt(currentPage);

                LinearLayout.LayoutParams oldDotParams = (LinearLayout.LayoutParams) oldDot.getLayoutParams();
                oldDotParams.width = DimenUtils.dp2px(getContext(), 5);

                oldDotParams.leftMargin = 10;
                oldDot.setLayoutParams(oldDotParams);

                newDot.setChecked(true);
                currentPage = position;
            }
        });
        return pager;
    }


    /**
     * The gift's index is computed from the shared tab and page state: page 1, position 3 gives 1
     * * 8 + 3 = 11 in the current tab's list.
     */
    public void onItemClick(RecyclerView recyclerView, View v, int position) {
        LogUtils.log("onItemClick");
        //获取页签下选中的礼物
        Gift newSelected = giftMap.get(tabNames.get(currentTab)).get(currentPage * 8 + position);
        LogUtils.log("currentChildPager:" + currentPage + ", position:" + position);
        //1.获取之前选择的视图,如果不是当前视图,则隐藏之前选择
        if (null != selectedView && selectedView != v) {
            View iv = selectedView.findViewById(R.id.iv_select);
            iv.setVisibility(View.INVISIBLE);
        }

        //2.设置当前选择
        ImageView iv = v.findViewById(R.id.iv_select);
        iv.setVisibility(View.VISIBLE);

        iv.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big));
        selectedView = v;

        // Gifts under 500 coins stay highlighted but are rejected with a toast, and the dialog
        // stays open.
        if (newSelected.getGoldCoin() < 500) {
            ToastUtils.showToast(getString(R.string.anchor_card_min_500));
            return;
        }
        //3.1如果两次选择同一个gift,则不刷新界面
        if (null == selectedGift || selectedGift != newSelected) {
            //3.2更新选中的gift和recyclerView
            selectedGift = newSelected;

            // The grid is hidden only when the selection changes.
            recyclerView.setVisibility(View.GONE);
        }
        // The dialog closes before the choice is handed over, and the gift is applied only if the
        // add-card fragment is still attached.
        dismiss();
        if (AddAnchorCardFragment.instance != null &&
                AddAnchorCardFragment.instance.isAdded()) {
            AddAnchorCardFragment.instance.applyGift(newSelected);
        }
    }

    /**
     * Built from propList rather than the argument, keyed by chLan; a repeated name overwrites the
     * earlier list but keeps its first position.
     */
    public LinkedHashMap<String, List<Gift>> buildGiftMap(List<String> tabNames) {
        LinkedHashMap<String, List<Gift>> resultMap = new LinkedHashMap<>();
        for (PropGiftEntity item : propList) {
            resultMap.put(item.getChLan(), item.getPropBaseResponses());
        }
        return resultMap;
    }

    /**
     * Produces one name per entry in order, keeping duplicates.
     */
    public List<String> extractTabNames(List<PropGiftEntity> propList) {
        List<String> tabNames = new ArrayList<>();
        for (PropGiftEntity item : propList) {
            tabNames.add(item.getChLan());
        }
        return tabNames;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_obtain_gift;
    }

    @Override
    protected void onViewReady() {
        loadData2();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() == null) return;
            WindowManager windowManager = getActivity().getWindowManager();
            if (null != windowManager) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = window.getAttributes();
                // Sits at the bottom of the screen, at full width and content height, unlike the
                // centered card dialog.
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Logs any non-null response, and on code 0 stores the data and derives the names and map.
     * Pages are built only when both are non-empty; otherwise the dialog stays blank.
     */
    public void requestPropGifts() {
        AdvertRequest.getInstance().getPropGifts(new ResultCallback<List<PropGiftEntity>>() {
            @Override
            public void onResult(int code, String msg, List<PropGiftEntity> data) {
                if (null != data) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                }
                if (code == 0 && data != null) {
                    propList = data;
                    tabNames = extractTabNames(propList);
                    giftMap = buildGiftMap(tabNames);
                    if (giftMap != null && giftMap.size() != 0
                            && tabNames != null && tabNames.size() != 0) {
                        buildTabPages();
                    }
                }
            }
        });
    }
}
