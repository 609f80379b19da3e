/*
 * Shows a centred dialog of recharge gift packs. Once the view is bound, it fetches the gift list
 * and fills a horizontal tab strip, plus a pager with one RechargeGiftDialog page per entry. A tab
 * click keeps the strip and the pager in step. selectedIndex is the shared state: onTabSelected
 * writes it, and the tab adapter reads it while binding to style the chosen tab. The fragment is
 * registered on EventBus while alive, so a MessageEvent of type 1 closes it, and onStart sizes the
 * window to the screen width less a margin.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.DimenUtils;
import com.live.fox.utils.screen.ScreenUtils;
import com.live.fox.view.CenterLinearLayoutManager;
import com.live.fox.view.CustomViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialogFragment extends BaseFragment2 {
    /**
     * Created in onViewReady and filled by the gift request, so it is null until the view is
     * set up.
     */
    private BaseQuickAdapter<RechargeGiftEntity, BaseViewHolder> tabAdapter;
    private FragmentTabAdapter<BaseStatusFragment> pagerAdapter;
    /**
     * Starts at 0, so the first tab is styled as chosen before any click.
     */
    private int selectedIndex = 0;
    private RecyclerView tabList;
    private TextView amountView;
    private CustomViewPager giftPager;
    private RelativeLayout tabContainer;
    
    /**
     * Stores the live id in the arguments under the key "liveId".
     */
    public static GiftDialogFragment newInstance(long liveId) {
        GiftDialogFragment dialog = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds pages in list order, titled by gname, so page indexes match tab positions.
     */
    private void setupGiftPager(List<RechargeGiftEntity> list) {
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());

        for (RechargeGiftEntity item : list) {
            pagerAdapter.addFragment(RechargeGiftDialog.newInstance(item), item.getGname());
        }

        // Keeping every page alive off screen means switching tabs never recreates a page
        // fragment.
        giftPager.setOffscreenPageLimit(list.size());
        giftPager.setAdapter(pagerAdapter);
    }

    /**
     * Handle tab item click and sync ViewPager + RecyclerView scroll.
     */
    public void onTabSelected(CenterLinearLayoutManager manager,
                          BaseQuickAdapter adapter,
                          View v,
                          int position) {
        // Set before the full refresh so every bound tab is restyled against the new position.
        selectedIndex = position;
        tabAdapter.notifyDataSetChanged();
        giftPager.setCurrentItem(position);
        tabList.smoothScrollToPosition(position);
        // The custom manager gets its own smooth-scroll request with a fresh State, on top of the
        // RecyclerView call above.
        manager.smoothScrollToPosition(tabList, new RecyclerView.State(), position);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_gift_dialog;
    }

    @Override
    protected void onViewReady() {
        // The check prevents a second registration, which EventBus rejects with an exception;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.tabList = (RecyclerView) getContentView().findViewById(R.id.rvTab);
        this.amountView = (TextView) getContentView().findViewById(R.id.tvAmount);
        this.giftPager = (CustomViewPager) getContentView().findViewById(R.id.vpGift);
        this.tabContainer = (RelativeLayout) getContentView().findViewById(R.id.relTab);

        this.getContentView().findViewById(R.id.ivClose).setOnClickListener(this);
        this.getContentView().findViewById(R.id.tvRecharge).setOnClickListener(this);
        // Sets strike-through together with anti-aliasing on the paint of the amount text.
        this.amountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        final CenterLinearLayoutManager manager = new CenterLinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        this.tabList.setLayoutManager(manager);
        // Assigning tabAdapter inside the call keeps the field and the list's adapter the same
        // object.
        this.tabList.setAdapter(this.tabAdapter = new BaseQuickAdapter<RechargeGiftEntity, BaseViewHolder>(R.layout.adapter_recharge_gift_tab) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeGiftEntity item) {
                TextView tab = helper.getView(R.id.tvTitle);
                // A non-empty tag shows the badge, and each of the two known tag strings picks its
                // own drawable.
                helper.setGone(R.id.ivHot, !TextUtils.isEmpty(item.getTag()));

                if (TextUtils.equals("热门", item.getTag())) {
                    helper.setImageResource(R.id.ivHot, R.drawable.ic_recharge_gift_hot);
                } else if (TextUtils.equals("推荐", item.getTag())) {
                    helper.setImageResource(R.id.ivHot, R.drawable.ic_recharge_gift_re);
                } else {
                    helper.setGone(R.id.ivHot, false);
                }

                tab.setText(item.getGname());
                // Written only when the chosen tab is bound, so the amount shows that tab's total.
                if (selectedIndex == helper.getLayoutPosition()) {
                    String goinText = String.format(getString(R.string.recharge_gift_goin), item.getTotalValue());
                    amountView.setText(goinText);
                }

                // Compares against the layout position, so the styling depends on the refresh
                // triggered by onTabSelected.
                if (selectedIndex == helper.getLayoutPosition()) {
                    tab.setBackgroundResource(R.drawable.shape_recharge_gift_tab_bg);
                    tab.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tab.setBackgroundResource(R.color.transparent);
                    tab.setTextColor(getResources().getColor(R.color.colorFC7344));
                }
            }
        });

        // The request starts only after the adapter exists, because its success callback fills
        // that adapter.
        this.tabAdapter.setOnItemClickListener(new BindPhoneTipListener(this, manager));
        loadRechargeGifts();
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
            case R.id.tvRecharge:
                RechargeActivity.start(getActivity(), "rechargeGift");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the guarded registration, so the fragment stops receiving events once destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog; every other event type is ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Without a window there is nothing to size, so the method stops after the base start.
        if (window == null) return;

        dialog.setCanceledOnTouchOutside(true);
        // A transparent background means only the layout's own drawing is visible around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        if (null == getActivity()) return;

        WindowManager wm = getActivity().getWindowManager();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The width is the screen width minus 50dp in pixels, and the height follows the
            // content.
            params.width = ScreenUtils.getScreenWidth(getActivity()) - DimenUtils.dp2px(CommonApp.getInstance(), 50.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    /**
     * Both the transformer and the observer receive this fragment, and the result arrives in
     * onSuccess.
     */
    void loadRechargeGifts() {
        RetrofitManager.getInstance().create(HttpService.class).getRechargeGiftList()
                .compose(new HttpTransformer<List<RechargeGiftEntity>>(GiftDialogFragment.this))
                .subscribe(new HttpObserver<List<RechargeGiftEntity>>(GiftDialogFragment.this) {
                    @Override
                    public void onSuccess(RxRoot<List<RechargeGiftEntity>> model) {
                        // An absent or empty list returns early, leaving the strip and the pager
                        // empty.
                        if (model == null || model.getData() == null || model.getData().size() <= 0) {
                            return;
                        }

                        // A single entry hides the tab strip, so that entry's total is written
                        // directly below.
                        tabContainer.setVisibility(model.getData().size() <= 1 ? View.GONE : View.VISIBLE);
                        tabAdapter.setNewData(model.getData());

                        if (model.getData().size() <= 1) {
                            String goinText = String.format(getString(R.string.recharge_gift_goin), model.getData().get(0).getTotalValue());
                            amountView.setText(goinText);
                        }

                        // Built after the tab data is set and from the same list, so tab n and
                        // page n refer to the same entry.
                        setupGiftPager(model.getData());
                    }
                });
    }

}
