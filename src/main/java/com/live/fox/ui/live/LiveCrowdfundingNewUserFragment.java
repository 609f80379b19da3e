/*
 * Shows a bottom-sheet dialog with a live room's crowdfunding progress: the description, how many
 * users have given, their avatars, and one row per target gift with its progress bar and a send
 * button. The dialog's arguments supply the room, which identifies both the record request and any
 * gift sent. The record's gift rows carry ids and counts, and showRecord fills in each row's
 * image, price and name from the gift catalogue cached by loadGifts. The list is redrawn when the
 * request returns and whenever a CrowdFundingRecordHolder event arrives on the main thread.
 * Pressing a row's send button dims it and sends one of that gift to the anchor.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.CrowdFundingRecordEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.event.crowdfunding.CrowdFundingRecordHolder;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.density.DensityUtils;
import com.liys.view.LineProView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCrowdfundingNewUserFragment extends BaseFragment2 {
    RecyclerView rvUser;
    TextView tvUserNums;
    RecyclerView rvGift;
    TextView tvContent;
    /**
     * Backing list shared with giftAdapter, so clearing and refilling it in place changes what the
     * list shows.
     */
    private List<CrowdFundingRecordEntity.ListGiftDetaileBean> giftBeans = new ArrayList<>();
    private BaseQuickAdapter userAdapter;
    private BaseQuickAdapter giftAdapter;
    /**
     * The room passed through newInstance; it must be set before loadCrowdfunding or sendGift2
     * run, because both read the live and anchor ids from it.
     */
    private LiveListV2Entity.ListDataVosBean liveData;
    private List<Gift> gifts = new ArrayList<Gift>();
    /**
     * Position of the row whose send button was last pressed; sendGift2 reads the gift at this
     * position.
     */
    private int selectedIndex = 0;

    /**
     * The catalogue must be loaded before the record request is made, because showRecord joins
     * record rows to catalogue entries by gift id.
     */
    private void loadGifts() {
        gifts.clear();
        gifts.addAll(DataCache.loadGifts());
        loadCrowdfunding();
    }

    /**
     * Sends the gift at selectedIndex as a single gift with combo 1, priced by the goldCoin that
     * showRecord copied from the catalogue; bagProp 0 is sent on every request.
     */
    private void sendGift2() {
        CrowdFundingRecordEntity.ListGiftDetaileBean bean = giftBeans.get(selectedIndex);
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", bean.getGiftId());
        params.put("anchorId", liveData.getLiveListAnchorInfoVO().getAnchorId());
        params.put("liveId", liveData.getLiveId());
        params.put("combo", 1);
        params.put("count", 1);
        params.put("goldCoin", bean.getGoldCoin());
        params.put("bagProp", 0);
        RetrofitManager.getInstance().create(HttpService.class).sendGift(RequestBodyUtils.getBody(params)).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<String>(this) {
            @Override
            public void onSuccess(RxRoot<String> root) {
            }
        });
    }

    /**
     * Binds two lists: avatar URLs for the givers and the crowdfunding gift rows backed by
     * giftBeans.
     */
    private void initAdapters() {
        this.rvUser.setAdapter(this.userAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crowdfunding_user) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.loadDefaultImageWithError(LiveCrowdfundingNewUserFragment.this.requireActivity(), item, (ImageView) helper.getView(R.id.ivUser));
            }
        });
        this.rvGift.setAdapter(this.giftAdapter = new BaseQuickAdapter<CrowdFundingRecordEntity.ListGiftDetaileBean, BaseViewHolder>(R.layout.item_user_gift_crowd, giftBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CrowdFundingRecordEntity.ListGiftDetaileBean bean) {
                // Whether the success mark is shown depends on whether the received count has
                // reached the target, e.g. 5 received of 5 counts as reached.
                helper.setGone(R.id.ivSuccess, bean.getReceived() >= bean.getTotalGiftNumber());
                ImageLoader.loadDefaultImageWithError(LiveCrowdfundingNewUserFragment.this.requireActivity(), bean.getCover(), (ImageView) helper.getView(R.id.ivGift));
                helper.setText(R.id.tvGiftName, bean.getgName());
                helper.setText(R.id.tvGion, NumberFormatUtils.trimTrailingZeros(bean.getGoldCoin()));
                helper.setText(R.id.tvNuml, bean.getReceived() + "");
                helper.setText(R.id.tvNumr, bean.getTotalGiftNumber() + "");
                LineProView proView = (LineProView) helper.getView(R.id.lpvCrowd);
                // Progress is a whole percentage: 3 received of 4 gives 0.75 × 100 = 75. A target
                // of 0 is guarded and shows 0 so no division by zero happens.
                if (bean.getTotalGiftNumber() != 0) {
                    proView.setProgress((int) ((Double.parseDouble(String.valueOf(bean.getReceived())) / Double.parseDouble(String.valueOf(bean.getTotalGiftNumber()))) * 100));
                } else {
                    proView.setProgress(0);
                }
                helper.addOnClickListener(R.id.tvSend);
                // A row whose send was pressed is drawn at 60% opacity until showRecord resets its
                // flag.
                helper.getView(R.id.tvSend).setAlpha(bean.isCheck() ? .6f : 1.f);
            }
        });
        giftAdapter.setOnItemChildClickListener(new CrowdfundingUserItemChildClickListener(this));
    }

    /**
     * Only the send button reacts; the row is marked and redrawn before the request, so the
     * dimming appears at once.
     */
    public void onSendClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvSend) {
            selectedIndex = position;
            giftBeans.get(selectedIndex).setCheck(true);
            giftAdapter.notifyDataSetChanged();
            sendGift2();
        }
    }

    public static LiveCrowdfundingNewUserFragment newInstance(LiveListV2Entity.ListDataVosBean vosBean) {
        LiveCrowdfundingNewUserFragment fragment = new LiveCrowdfundingNewUserFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vosBean", vosBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the whole gift list with the record's rows. The avatar list is replaced only when
     * the record has at least one avatar, so an empty or null list leaves the previous avatars
     * shown.
     */
    private void showRecord(CrowdFundingRecordEntity vosBean) {
        tvContent.setText(vosBean.getContent());
        tvUserNums.setText(String.format(getString(R.string.crowdfund_pre_zl), vosBean.getGiftGiversNumber() + ""));
        giftBeans.clear();
        giftBeans.addAll(vosBean.getListGiftDetaile());
        if (vosBean.getUserHeadSculpture() != null && vosBean.getUserHeadSculpture().size() > 0) {
            userAdapter.setNewData(vosBean.getUserHeadSculpture());
        }
        // Nested join on gift id: every row whose id matches a catalogue gift takes that gift's
        // cover, price and name and loses its pressed state. Rows with no match keep the values
        // the server sent.
        for (Gift gift : gifts) {
            for (CrowdFundingRecordEntity.ListGiftDetaileBean bean : giftBeans) {
                if (gift.getGid() == bean.getGiftId()) {
                    bean.setCover(gift.getCover());
                    bean.setGoldCoin(gift.getGoldCoin());
                    bean.setgName(gift.getGname());
                    bean.setCheck(false);
                }
            }
        }
        Log.e("giftDetaileBeans=====>", giftBeans.toString());
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the record of this room and anchor; a response without data leaves the list as it
     * was.
     */
    private void loadCrowdfunding() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getCrowdFunding(liveData.getLiveId(), liveData.getLiveListAnchorInfoVO().getAnchorId())
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<CrowdFundingRecordEntity>(this) {
            @Override
            public void onSuccess(RxRoot<CrowdFundingRecordEntity> rxRoot) {
                if (rxRoot.getData() != null) {
                    giftBeans.clear();
                    giftBeans.addAll(rxRoot.getData().getListGiftDetaile());
                    showRecord(rxRoot.getData());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_crowdfunding_new_user;
    }

    /**
     * loadGifts starts the request, but the rows only appear once the response arrives and
     * showRecord redraws the adapters set up here.
     */
    @Override
    protected void loadData() {
        loadGifts();
        initAdapters();
    }

    @Override
    protected void onViewReady() {
        liveData = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("vosBean");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * A message of type 1 closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Turns the dialog into a bottom sheet with a transparent background that fills the width, is
     * 435 dp tall and closes on an outside touch. The layout is only applied when the window and
     * the activity's window manager are available.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    Display display = m.getDefaultDisplay();
                    display.getMetrics(d);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.gravity = Gravity.BOTTOM;
                    p.width = WindowManager.LayoutParams.MATCH_PARENT;
                    p.height = DensityUtils.dp2px(requireContext(), 435.0F);
                    window.setAttributes(p);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Redraws from a record posted on the event bus, using the same join against the cached
     * catalogue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCorwdData(CrowdFundingRecordHolder holder) {
        showRecord(holder.record);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
