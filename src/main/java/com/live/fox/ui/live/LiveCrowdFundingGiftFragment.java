/*
 * Shows a bottom-sheet dialog where the user picks a gift from tabbed pages and a send count, then
 * posts both on the event bus. onViewReady builds the count row and its five entries, then builds
 * the pager from cached prop gift groups, one tab per group title. pageTitles and giftsByTitle
 * hold the same keys in the same order, and every index lookup relies on that. Page changes, item
 * taps and selectGiftById all write selectedGift and the gifts' status flags, with choosePosition
 * carrying a pending pick from selectGiftById into the next page-selected callback.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.live.fox.R;
import com.live.fox.adapter.GiftItemAdapter;
import com.live.fox.adapter.GiftPagerAdapter3;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.Gift;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.event.crowdfunding.GiftItem;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.density.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveCrowdFundingGiftFragment extends BaseFragment2 {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.gift_viewpager)
    ViewPager2 giftViewpager;

    /**
     * Tab titles in cache order; index i names the page at pager position i and the key of its
     * list in giftsByTitle.
     */
    public List<String> pageTitles = new ArrayList<>();

    private List<PropGiftEntity> propGifts = new ArrayList<>();

    private LinkedHashMap<String, List<Gift>> giftsByTitle = new LinkedHashMap<>();

    private GiftPagerAdapter3 giftAdapter;
    private GiftItemAdapter lastClickedAdapter = null;

    /**
     * Gift that the send button posts; null when the shown page has no gifts.
     */
    private Gift selectedGift;
    private int selectedPosition;

    @BindView(R.id.rvNums)
    RecyclerView rvNums;
    private BaseQuickAdapter numsAdapter;
    private List<String> numList = new ArrayList<>();
    /**
     * Index into numList of the highlighted count; starts at 0, the "10" entry, and index 4 is
     * always the custom slot.
     */
    private int selectedNumIndex = 0;
    /**
     * pagePosition is the page of the last selection; choosePosition is an index within that page
     * waiting to be applied by onPageSelected, where 0 means none is pending.
     */
    int pagePosition = 0;
    int choosePosition = 0;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;

    @BindView(R.id.relEt)
    RelativeLayout relEt;

    DialogShower dialogShower;

    private void setupGiftPager() {
        // propGifts must be loaded before getGiftsMap runs, because that method reads the field
        // rather than taking a parameter.
        propGifts = DataCache.loadPropGifts();
        pageTitles.clear();
        giftsByTitle.clear();
        pageTitles.addAll(extractTitles(propGifts));
        giftsByTitle.putAll(getGiftsMap());
        giftAdapter = new GiftPagerAdapter3(requireActivity(), giftsByTitle, pageTitles);
        giftViewpager.setAdapter(giftAdapter);
        giftViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedPosition = 0;
                if(pageTitles.size()==0||giftsByTitle.size()==0){
                    return;
                }

                // Clears the flag on every gift across all pages so only the gift chosen below
                // stays marked.
                for (String key : pageTitles) {
                    List<Gift> gifts = giftsByTitle.get(key);
                    for (Gift gift : gifts) {
                        gift.setStatus(0);
                    }
                }
                List<Gift> gifts = giftsByTitle.get(pageTitles.get(position));
                Log.e("gifts", "=========choosePosition========>" + choosePosition + "-------------pagePosition=====" + pagePosition);
                // A nonzero choosePosition is a pick left by selectGiftById, consumed and reset
                // here; e.g. gid found on page 2 at index 3 gives choosePosition 3, so gifts[3] is
                // selected and choosePosition returns to 0. A match at index 0 leaves
                // choosePosition at 0 and lands in the default branch, which still selects the
                // first gift.
                if (choosePosition != 0) {
                    selectedGift = gifts.get(choosePosition);
                    gifts.get(choosePosition).setStatus(1);
                    choosePosition = 0;
                }else {
                    if (!gifts.isEmpty() && gifts.size() > 0) {
                        gifts.get(0).setStatus(1);
                        selectedGift = gifts.get(0);
                    }  else {
                        // 列表为空或者未选中任何礼物时，清空 selectedGift
                        selectedGift = null;
                    }
                    String title = pageTitles.get(position);
                    if (!gifts.isEmpty()) {
                        gifts.get(0).setStatus(1);
                    }
                }
                pagePosition = position;
                // Redraws the pages so the cleared and newly set status flags show.
                giftAdapter.notifyDataSetChanged();
            }
        });
        // Attached after the adapter is set; the configurator receives this fragment, whose
        // setTabText supplies each tab's label.
        new TabLayoutMediator(tabLayout, giftViewpager, true, new CrowdFundingTabConfigurator(this)).attach();

        giftAdapter.setListener(new GiftPagerAdapter3.GiftAdapterListener() {
            @Override
            public void onItemClick(GiftItemAdapter adapter, View v, int position, Gift item) {
                // Kept so the tapped page's adapter is the one told to mark the item.
                lastClickedAdapter = adapter;
                LogUtils.debug("onItemClick");
                lastClickedAdapter.updateGiftStatus(position, 1);
                selectedPosition = position;
                selectedGift = item;
            }

            @Override
            public void onPageScrolled(RecyclerView rv, int dx, int dy) {
            }

        });
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static LiveCrowdFundingGiftFragment newInstance() {
        LiveCrowdFundingGiftFragment fragment = new LiveCrowdFundingGiftFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupNumsList() {
        // convert gives the entry at selectedNumIndex the solid background and colorText text and
        // all others the other background and white text, so a selection change needs a full
        // notifyDataSetChanged.
        numsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crowding_gift_nums, numList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvNums, item);
                helper.setBackgroundRes(R.id.tvNums, selectedNumIndex == helper.getLayoutPosition() ?
                        R.drawable.shape_white_round_4 : R.drawable.shape_white20_round_4);
                helper.setTextColor(R.id.tvNums, selectedNumIndex == helper.getLayoutPosition() ?
                        requireActivity().getResources().getColor(R.color.colorText) :
                        requireActivity().getResources().getColor(R.color.white));
            }
        };
        rvNums.setAdapter(numsAdapter);
        numsAdapter.setOnItemClickListener(new CrowdFundingGiftItemClickListener(this));
    }

    /**
     * Rebuilds the entries as four fixed counts plus a last slot holding value, or the localized
     * custom label when value is empty; e.g. "35" gives 10, 20, 50, 100, 35.
     */
    private void updateNumList(String value) {
        numList.clear();
        numList.add("10");
        numList.add("20");
        numList.add("50");
        numList.add("100");
        if (TextUtils.isEmpty(value)) {
            value = getString(R.string.custom);
        }
        numList.add(value);
        // The null check lets this run before setupNumsList has created the adapter.
        if (numsAdapter != null) {
            numsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_crowding_gift;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs the hook supplied through setDialogShower each time the fragment becomes visible,
        // if one was set.
        if (dialogShower != null) {
            // 显示对话框
            dialogShower.show();
        }
    }

    public interface DialogShower {
        void show();
    }


    @Override
    protected void onViewReady() {
        // The count adapter is built first so updateNumList can notify it; the pager is built
        // last.
        setupNumsList();
        updateNumList("");
        setupGiftPager();

        // Limits the custom count field to values from 1 to 100 with at most two decimals.
        etInputMessage.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});

    }

    @Override
    protected void loadData() {

    }


    /**
     * 设置选中礼物根据gid
     */
    public void selectGiftById(long gid) {

        // Searches pages in tab order and stops at the first gift whose gid matches, recording its
        // page and index; with no match, pagePosition and choosePosition keep their earlier
        // values.
        boolean found = false;
        for (int i = 0; i < pageTitles.size(); i++) {
            List<Gift> gifts = giftsByTitle.get(pageTitles.get(i));

            for (int j = 0; j < gifts.size(); j++) {
                if (gifts.get(j).getGid() == gid) {
                    pagePosition = i;
                    choosePosition = j;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        if (found && giftViewpager.getCurrentItem() == pagePosition) {
            // The page is already shown, so no page-selected callback follows; apply the choice here.
            for (String key : pageTitles) {
                for (Gift gift : giftsByTitle.get(key)) {
                    gift.setStatus(0);
                }
            }
            selectedGift = giftsByTitle.get(pageTitles.get(pagePosition)).get(choosePosition);
            selectedGift.setStatus(1);
            selectedPosition = choosePosition;
            choosePosition = 0;
        }
        Log.e("setChoose=====>", "----pagePosition----" + pagePosition + "============choosePosition===" + choosePosition);

        // 设置ViewPager2显示相应的礼物列表
        giftViewpager.setCurrentItem(pagePosition, false);
        giftAdapter.notifyDataSetChanged();


    }

    public LinkedHashMap<String, List<Gift>> getGiftsMap() {
        LinkedHashMap<String, List<Gift>> giftsMap = new LinkedHashMap<>();
        // Keys each group's gift list by its title in cache order; if two groups share a title,
        // the later list replaces the earlier one under that key.
        for (PropGiftEntity entity : propGifts) {
            giftsMap.put(entity.getChLan(), entity.getPropBaseResponses());
        }
        return giftsMap;
    }

    /**
     * Highlights the tapped count; the custom slot at index 4 also shows the input row and raises
     * the keyboard, and the send button reuses this to reopen it.
     */
    public void onNumItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedNumIndex = position;
        numsAdapter.notifyDataSetChanged();
        if (position == 4) {
            relEt.setVisibility(View.VISIBLE);
            etInputMessage.requestFocus();
            KeyboardUtils.showKeyboardDelayed(etInputMessage);
        }

    }

    /**
     * Accepts an edit only if the resulting text parses as a number between the bounds, given in
     * either order.
     */
    public class RangeInputFilter implements InputFilter {
        private float min, max;

        public RangeInputFilter(float min, float max) {
            this.min = min;
            this.max = max;
        }

        private boolean inRange(float min, float max, float input) {
            if (max > min) return input >= min && input <= max;
            else return input >= max && input <= min;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
            try {
                // A leading dot becomes "0."; once the text has a dot followed by two characters,
                // further input is dropped, capping it at two decimals.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                } else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int len = dest.toString().substring(index).length();
                    if (len == 3) {
                        return "";
                    }
                }
                // An empty source is a deletion and is kept.
                if (start == end) return null;
                float input = Float.valueOf(dest.subSequence(0, dStart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dEnd, dest.length()));
                if (inRange(min, max, input)) return null;
            } catch (Exception ignored) {
            }
            return "";
        }
    }

    public List<String> extractTitles(List<PropGiftEntity> propGiftEntities) {
        List<String> titles = new ArrayList<>();

        for (PropGiftEntity entity : propGiftEntities) {
            titles.add(entity.getChLan());
        }

        return titles;
    }

    /**
     * Labels a tab with the title at the same index as its page.
     */
    public void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(pageTitles.get(position));
    }

    public void setDialogShower(DialogShower dialogShower) {
        this.dialogShower = dialogShower;
    }

    @Override
    @OnClick({R.id.ivClose, R.id.tvConfirm, R.id.tvCommint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Hides the input row, toggles the keyboard and writes the trimmed text into the
                // custom slot; empty text restores the custom label.
                relEt.setVisibility(View.GONE);
                KeyboardUtils.toggleKeyboard();
                updateNumList(etInputMessage.getText().toString().trim());
                break;
            case R.id.tvCommint:
                // Only a whole number is a count the receiver can read: the custom slot's label or
                // a decimal opens the slot's input row again instead.
                if (!TextUtils.isDigitsOnly(numList.get(selectedNumIndex))) {
                    onNumItemClick(numsAdapter, v, selectedNumIndex);
                    break;
                }
                // Posts the count string with selectedGift, which is null if the shown page had no
                // gifts, then closes the dialog.
                EventBus.getDefault().post(new GiftItem(numList.get(selectedNumIndex), selectedGift));
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Pins the dialog window to the bottom at full width and 386 dp converted to pixels tall,
        // over a transparent background, with a slide animation; sizing is skipped when the
        // fragment has no activity.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metric = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager mWindowManager = getActivity().getWindowManager();
            if (mWindowManager != null) {
                mWindowManager.getDefaultDisplay().getMetrics(metric);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = DensityUtils.toPx(requireContext(), 386.0F);
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);   //添加动画
            }
        }
    }
}
