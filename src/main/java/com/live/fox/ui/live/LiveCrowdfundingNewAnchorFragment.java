/*
 * Presents the anchor's crowdfunding setup as a bottom-sheet dialog. It loads the cached gift
 * catalog and the current crowdfunding record, fills a gift grid (with an "add" placeholder while
 * there are fewer than three entries) and the supporter avatars, and lets the anchor start, edit
 * and save, or close the campaign through HTTP calls. Chosen gifts arrive as GiftItem events and
 * replace the slot whose index the last grid tap stored, so clickPosition links the tap handler to
 * the event handler. The adapter reads giftList, activityStatus and editable when it rebinds, so
 * every change to them is followed by notifyDataSetChanged. A successful start, save or close
 * dismisses the dialog.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.CrowdFundingRecordEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.event.crowdfunding.GiftItem;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.density.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCrowdfundingNewAnchorFragment extends BaseFragment2 {
    /**
     * View fields are filled by LiveCrowdfundingNewAnchorFragment_ViewBinding from the inflated
     * layout and set back to null by its unbind.
     */
    TextView tvAllMoney;
    ImageView ivAnto;
    SubmitButton sbStrat;
    RelativeLayout relBtn;
    TextView tvContentNums;
    EditText etContent;
    View vLine;
    TextView tvTit;
    RecyclerView rvGift;
    LinearLayout llCoin;
    TextView tvTitle;
    SubmitButton tvSave;
    TextView tvAnto;
    TextView tvUserNums;
    RecyclerView rvUser;
    LinearLayout llClose;

    private BaseQuickAdapter giftAdapter;
    private BaseQuickAdapter userAdapter;

    /**
     * The gift adapter holds this same list instance, so edits show after notifyDataSetChanged; an
     * entry with giftId -100 is the "add" placeholder, not a real gift.
     */
    List<CrowdFundingRecordEntity.ListGiftDetaileBean> giftList = new ArrayList<>();

    /**
     * Gift picker; a fresh instance replaces it each time a filled gift cell is tapped.
     */
    LiveCrowdFundingGiftFragment giftDialog;
    private LiveListV2Entity.ListDataVosBean anchorBean;
    private List<Gift> allGifts = new ArrayList<>();

    /**
     * 0 or 1, flipped by ivAnto and sent with the start and save requests.
     */
    private int onOff = 0;
    /**
     * Index in giftList of the last tapped grid cell; refreshLiveData overwrites the entry at this
     * index.
     */
    private int clickPosition = 0;
    /**
     * Taken from the server record; 0 means not started, and 1 blocks gift edits unless editable
     * is set.
     */
    private int activityStatus = 0;

    /**
     * Set by the change button; it unlocks gift slots and the content field while a campaign is
     * running.
     */
    private boolean editable = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_crowdfunding_new_anchor;
    }

    @Override
    protected void loadData() {
        // Delegates to loadGiftsAndRecord, which reads the cached catalog before requesting the
        // record.
        loadGiftsAndRecord();
    }

    /**
     * The "vosBean" key must match the one read back in onViewReady; the bean has to be
     * Serializable to travel in the arguments Bundle.
     */
    public static LiveCrowdfundingNewAnchorFragment newInstance(LiveListV2Entity.ListDataVosBean bean) {
        LiveCrowdfundingNewAnchorFragment giftFragment = new LiveCrowdfundingNewAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vosBean", bean);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onViewReady() {
        // Reads back the bean stored by newInstance; without those arguments getArguments()
        // returns null and this line throws.
        anchorBean = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("vosBean");
        giftDialog = LiveCrowdFundingGiftFragment.newInstance();

        // fetchCrowdfundingInfo's success handler uses both adapters, so they must exist before
        // that response arrives.
        initAdapters();

        // Each button is switched to loading when its request starts and back to enabled on error
        // or success.
        sbStrat.setEnabled();
        tvSave.setEnabled();
        sbStrat.setOnSubClickListener(new CrowdfundingSubmitClickListener(this));
        tvSave.setOnSubClickListener(new CrowdfundingAnchorClickListener(this));
    }

    private void initAdapters() {
        giftAdapter = new BaseQuickAdapter<CrowdFundingRecordEntity.ListGiftDetaileBean, BaseViewHolder>(R.layout.item_anchor_gift_crowd, giftList) {
            @Override
            protected void convert(BaseViewHolder helper, CrowdFundingRecordEntity.ListGiftDetaileBean item) {
                // A row with giftId -100 shows the add cell instead of the gift cell; the two
                // setGone calls use opposite conditions, so exactly one of them is shown.
                helper.setGone(R.id.relGift, item.getGiftId() != -100);
                helper.setGone(R.id.llAdd, item.getGiftId() == -100);
                // The success badge follows whether received has reached the target, e.g. 5
                // received of 5.
                helper.setGone(R.id.ivSuccess, item.getReceived() >= item.getTotalGiftNumber());
                // Depends on edit mode and on status 0 (not started), so the close icon is
                // re-evaluated on every rebind after either of them changes.
                boolean hideClose = editable || activityStatus == 0;
                helper.setGone(R.id.ivClose, hideClose);
                // Placeholder rows carry no gift data, so image and text binding is skipped for
                // them.
                if (item.getGiftId() != -100) {
                    ImageLoader.loadDefaultImageWithError(requireActivity(), item.getCover(), (ImageView) helper.getView(R.id.ivGift));
                    helper.setText(R.id.tvGiftName, item.getgName());
                    helper.setText(R.id.tvGion, item.getGoldCoin() + "");
                    helper.setText(R.id.tvNuml, item.getReceived() + "");
                    helper.setText(R.id.tvNumr, item.getTotalGiftNumber() + "");
                }
                // All three child ids are registered on every row so the child-click listener gets
                // taps on them together with the row position.
                helper.addOnClickListener(R.id.relGift);
                helper.addOnClickListener(R.id.llAdd);
                helper.addOnClickListener(R.id.ivClose);
            }
        };
        giftAdapter.setOnItemChildClickListener(new CrowdfundingAnchorChildClickListener(this));
        rvGift.setAdapter(giftAdapter);

        // Starts empty; fetchCrowdfundingInfo fills it with avatar URLs through setNewData when a
        // running campaign has supporters.
        userAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crowdfunding_user) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.loadDefaultImageWithError(requireActivity(), item, (ImageView) helper.getView(R.id.ivUser));
            }
        };
        rvUser.setAdapter(userAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styles the host dialog's window: transparent background, anchored to the bottom, full
        // width and a fixed height of 435dp, about 1305px at 3x density.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = DensityUtils.dp2px(requireContext(), 435f);
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Appends the "add" placeholder item when fewer than three entries exist
     * and the list does not end with one.
     */
    private void ensureAddItem() {
        // With three or more entries nothing is appended, so three real gifts leave no add cell.
        if (giftList.size() < 3) {
            boolean hasAddItem = false;
            // The flag is overwritten on each pass, so only the last entry decides it: [gift, add]
            // gives true and nothing is appended, while [gift] gives false and a placeholder is
            // appended.
            for (CrowdFundingRecordEntity.ListGiftDetaileBean item : giftList) {
                hasAddItem = item.getGiftId() == -100;
            }

            if (!hasAddItem) {
                CrowdFundingRecordEntity.ListGiftDetaileBean addItem = new CrowdFundingRecordEntity.ListGiftDetaileBean();
                addItem.setGiftId(-100);
                giftList.add(addItem);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAnto:
                // Flips between 0 and 1 and swaps the icon; the value reaches the server only when
                // start or save is sent.
                onOff = onOff == 0 ? 1 : 0;
                ivAnto.setImageResource(onOff == 0 ? R.drawable.permisionoff : R.drawable.permisionon);
                break;
            case R.id.tvChange:
                // Enters edit mode: rebinding the grid re-evaluates the close icons, the content
                // field is unlocked, and the save button replaces the close bar.
                editable = true;
                giftAdapter.notifyDataSetChanged();
                etContent.setEnabled(editable);
                tvSave.setVisibility(View.VISIBLE);
                llClose.setVisibility(View.GONE);
                break;
            case R.id.tvClose:
                // Asks for confirmation first; the confirm listener is built with this fragment,
                // while the cancel side uses a shared instance.
                DialogHelper.showChoiceDialog(requireActivity(), getString(R.string.crowdfund_close_tips),
                        getString(R.string.cancel),
                        getString(R.string.crowdfund_btn_close),
                        CrowdfundingDialogDismissListener.INSTANCE,
                        new CrowdfundingAnchorClickListener2(this));
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 is handled, and it closes this dialog; other types are ignored.
        final int type = event.getType();
        switch (type) {
            case 1:
                this.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(final GiftItem evt) {
        //修改過的禮物不允許選擇
        if (giftList.toString().contains(String.valueOf(evt.gift.getGid()))) {
            boolean flag = false;
            for (CrowdFundingRecordEntity.ListGiftDetaileBean bean : giftList) {
                if (bean.getGiftId() == evt.gift.getGid() && bean.getTotalGiftNumber() == Integer.parseInt(evt.name)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                ToastUtils.showToast(getString(R.string.crowdfund_checkon_gift));
                return;
            }
        }

        // The new slot is built from the picked gift; received is left at the bean's default.
        CrowdFundingRecordEntity.ListGiftDetaileBean bean = new CrowdFundingRecordEntity.ListGiftDetaileBean();
        bean.setGiftId(evt.gift.getGid());
        bean.setgName(evt.gift.getGname());
        bean.setGoldCoin(evt.gift.getGoldCoin());
        bean.setCover(evt.gift.getCover());
        bean.setTotalGiftNumber(Integer.parseInt(evt.name));
        // Replaces the entry at the last tapped index, which may be the placeholder: [gift, add]
        // with a tap at 1 becomes [gift, new], and ensureAddItem then makes it [gift, new, add].
        giftList.remove(clickPosition);
        giftList.add(clickPosition, bean);
        ensureAddItem();
        giftAdapter.notifyDataSetChanged();

        // The total is rebuilt from the whole list as goldCoin times target count per entry, e.g.
        // 10×5 + 20×3 = 110 coins, shown between the two string resources.
        int totals = 0;
        for (CrowdFundingRecordEntity.ListGiftDetaileBean web_bean : giftList) {
            totals += web_bean.getGoldCoin() * web_bean.getTotalGiftNumber();
        }
        Log.e("giftDetaileBeans=====>", giftList.toString());
        tvAllMoney.setText(String.format("%s%d%s", getString(R.string.game_bet_common), totals, getString(R.string.rank_coins)));
    }

    /**
     * 加载礼物和众筹记录
     */
    public void loadGiftsAndRecord() {
        // The catalog has to be loaded before the record arrives, because the success handler
        // copies cover, price and name from it.
        allGifts.clear();
        allGifts.addAll(DataCache.loadGifts());
        fetchCrowdfundingInfo();
    }

    /**
     * 保存当前礼物
     */
    private void saveGift() {
        // Empty or whitespace-only text stops here with a hint, and no request is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.live_blessing_intput_content));
            return;
        }
        tvSave.setLoading();

        // The request gets a copy with the -100 placeholder removed, so giftList keeps its add
        // cell if the call fails.
        List<CrowdFundingRecordEntity.ListGiftDetaileBean> giftDetaileBeans = new ArrayList<>();
        giftDetaileBeans.addAll(giftList);
        for (int i = 0; i < giftDetaileBeans.size(); i++) {
            if (giftDetaileBeans.get(i).getGiftId() == -100) {
                giftDetaileBeans.remove(i);
            }
        }

        // Body keys are content, liveId, the anchor uid, onOff and the gift entries;
        // startCrowdfunding sends the same keys to another endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("liveId", anchorBean.getLiveId());
        map.put("uid", anchorBean.getLiveListAnchorInfoVO().getAnchorId());
        map.put("onOff", onOff);
        map.put("giftDetaileds", giftDetaileBeans);

        RetrofitManager.getInstance()
                .create(HttpService.class)
                .updateCrowdFundingGift(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CrowdFundingRecordEntity>(this) {

                    @Override
                    public void onError(String code, String msg) {
                        // The button is enabled again on both outcomes; only success closes the
                        // dialog, after showing the server's message.
                        tvSave.setEnabled();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(RxRoot<CrowdFundingRecordEntity> rxRoot) {
                        tvSave.setEnabled();
                        ToastUtils.showToast(rxRoot.getMsg());
                        LiveCrowdfundingNewAnchorFragment.this.dismiss();
                    }
                });
    }

    /**
     * 开始众筹
     */
    private void startCrowdfunding() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.live_blessing_intput_content));
            return;
        }
        // Same validation and payload as saveGift; on success the dialog closes without a toast.
        sbStrat.setLoading();

        List<CrowdFundingRecordEntity.ListGiftDetaileBean> giftDetaileBeans = new ArrayList<>();
        giftDetaileBeans.addAll(giftList);
        for (int i = 0; i < giftDetaileBeans.size(); i++) {
            if (giftDetaileBeans.get(i).getGiftId() == -100) {
                giftDetaileBeans.remove(i);
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("liveId", anchorBean.getLiveId());
        map.put("uid", anchorBean.getLiveListAnchorInfoVO().getAnchorId());
        map.put("onOff", onOff);
        map.put("giftDetaileds", giftDetaileBeans);

        RetrofitManager.getInstance()
                .create(HttpService.class)
                .createActivityCrowdFundingRecord(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CrowdFundingRecordEntity>(this) {

                    @Override
                    public void onError(String code, String msg) {
                        sbStrat.setEnabled();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(RxRoot<CrowdFundingRecordEntity> rxRoot) {
                        sbStrat.setEnabled();
                        LiveCrowdfundingNewAnchorFragment.this.dismiss();
                    }
                });
    }

    private void fetchCrowdfundingInfo() {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getCrowdFunding(anchorBean.getLiveId(), anchorBean.getLiveListAnchorInfoVO().getAnchorId())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CrowdFundingRecordEntity>(this) {

                    @Override
                    public void onSuccess(RxRoot<CrowdFundingRecordEntity> rxRoot) {
                        // The server list replaces the local one, dropping any unsaved edits; the
                        // placeholder is added back at the end of this handler.
                        giftList.clear();
                        onOff = rxRoot.getData().getOnOff();
                        ivAnto.setImageResource(onOff == 0 ? R.drawable.permisionoff : R.drawable.permisionon);
                        giftList.addAll(rxRoot.getData().getListGiftDetaile());
                        activityStatus = rxRoot.getData().getAvtivityStatus();
                        etContent.setText(rxRoot.getData().getContent());
                        // Status 0 shows the auto switch and the start button; any other status
                        // shows the supporters, their count and the close bar.
                        if (rxRoot.getData().getAvtivityStatus() == 0) {//未开始
                            tvAnto.setVisibility(View.VISIBLE);
                            ivAnto.setVisibility(View.VISIBLE);
                            rvUser.setVisibility(View.GONE);
                            tvUserNums.setVisibility(View.GONE);
                            sbStrat.setVisibility(View.VISIBLE);
                            llClose.setVisibility(View.GONE);
                        } else {
                            tvAnto.setVisibility(View.GONE);
                            ivAnto.setVisibility(View.GONE);
                            rvUser.setVisibility(View.VISIBLE);
                            tvUserNums.setVisibility(View.VISIBLE);
                            sbStrat.setVisibility(View.GONE);
                            llClose.setVisibility(View.VISIBLE);
                            if (rxRoot.getData().getUserHeadSculpture() != null && rxRoot.getData().getUserHeadSculpture().size() > 0) {
                                userAdapter.setNewData(rxRoot.getData().getUserHeadSculpture());
                            }
                            tvUserNums.setText(String.format(getString(R.string.crowdfund_pre_zl), rxRoot.getData().getGiftGiversNumber() + ""));
                            // Inside this branch the status is non-zero, so the content field
                            // stays editable only in edit mode.
                            etContent.setEnabled(editable || rxRoot.getData().getAvtivityStatus() == 0);
                        }

                        // Each record entry is matched to a cached gift by id, which fills cover,
                        // price and name; an entry with no match keeps its own values and adds
                        // nothing. For example, catalog price 10 and target 5 add 50.
                        int totals = 0;
                        for (Gift web_temp : allGifts) {
                            for (CrowdFundingRecordEntity.ListGiftDetaileBean web_bean : giftList) {
                                if (web_temp.getGid() == web_bean.getGiftId()) {
                                    web_bean.setCover(web_temp.getCover());
                                    web_bean.setGoldCoin(web_temp.getGoldCoin());
                                    web_bean.setgName(web_temp.getGname());

                                    totals += web_temp.getGoldCoin() * web_bean.getTotalGiftNumber();
                                }
                            }
                        }

                        Log.e("giftDetaileBeans=====>", giftList.toString());
                        tvAllMoney.setText(String.format("%s%d%s", getString(R.string.game_bet_common), totals, getString(R.string.rank_coins)));
                        // The placeholder is appended after the sum is taken, so it never counts
                        // toward the total.
                        ensureAddItem();
                        giftAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Closes by liveId; on success both this dialog and the confirmation dialog are dismissed, and
     * failures go to HttpObserver's default handling because onError is not overridden here.
     */
    private void closeCrowdfunding(ActionDialog actionDialog) {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .closeCrowdFunding(anchorBean.getLiveId())
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {

                    @Override
                    public void onSuccess(RxRoot<String> rxRoot) {
                        LiveCrowdfundingNewAnchorFragment.this.dismiss();
                        actionDialog.dismiss();
                    }
                });
    }

    /**
     * Public entry points that delegate to the private request methods.
     */
    public void onStartClick(View view) {
        startCrowdfunding();
    }

    public void onSaveClick(View view) {
        saveGift();
    }

    public void onCloseConfirmed(View view, ActionDialog actionDialog) {
        closeCrowdfunding(actionDialog);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so a later GiftItem event knows which slot to replace.
        clickPosition = position;
        switch (view.getId()) {
            case R.id.ivClose:
                // After a removal, ensureAddItem restores an add cell once the list drops below
                // three entries.
                giftList.remove(position);
                ensureAddItem();
                giftAdapter.notifyDataSetChanged();
                break;
            case R.id.llAdd:
                // While a campaign runs (status 1), add taps are ignored until edit mode; the
                // picker created in onViewReady is reused here.
                if (activityStatus == 1 && !editable) {
                    return;
                }
                if (giftDialog != null) {
                    giftDialog.show(getChildFragmentManager(), "");
                }
                break;
            case R.id.relGift:
                if (activityStatus == 1 && !editable) {
                    return;
                }
                // A filled cell gets a fresh picker, wired to this fragment and the row position.
                giftDialog = LiveCrowdFundingGiftFragment.newInstance();
                giftDialog.setDialogShower(new GiftRecordShowListener(this, position));
                giftDialog.show(getChildFragmentManager(), "");
                break;
        }
    }
}
