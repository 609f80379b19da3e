/*
 * Shows a bottom-sheet dialog for one luck-bag blessing in a live room, built from the anchor and
 * record passed to newInstance. onViewReady binds the record's numbers to the text views and
 * starts a countdown that ticks once per second; when it runs out, the dialog closes and the
 * listener gets action 1. The confirm button picks a join path from the record's join type: send
 * the join text as chat, follow the anchor, or join at once. A successful path ends in
 * claimReward, which closes the dialog when the server accepts. onDismiss stops the countdown so a
 * closed dialog never fires its completion.
 */
package com.live.fox.ui.live.blessing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.event.crowdfunding.FollowChangedMessage;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingInFragment extends BaseFragment2 {

    /**
     * Set by the ViewBinding constructor and set back to null by unbind, which is why the
     * countdown checks tvTime before writing to it.
     */
    TextView tvPreNums;
    TextView tvTime;
    TextView tvAllMoney;
    TextView tvNums;
    TextView tvContent;
    TextView tvStatus;
    /**
     * Read from the arguments in bindBlessingInfo; onClick, claimReward and joinBlessing
     * dereference it, so binding must happen before any click.
     */
    private BlessingRecordEntity blessingRecord;
    /**
     * Set in onSubscribe so that startCountdown can replace a running timer and onDismiss can stop
     * it.
     */
    private Disposable countdownDisposable;
    /**
     * The anchor's follow state and live id drive the fan-type and chat-type joins.
     */
    private LiveListV2Entity.ListDataVosBean anchor;
    /**
     * True from initData until onDismiss; public so it can be read from outside the fragment.
     */
    public boolean dataLoaded = false;
    /**
     * Gets 1 when the countdown ends and 2 after a gift-type confirm; it must be set through
     * setActionListener before either happens, because both calls use it without a null check.
     */
    ActionListener actionListener;


    /**
     * Sends the opposite of the anchor's current isFollow to the server; onClick only calls this
     * when isFollow is false, so in practice it requests a follow. A non-zero code has no visible
     * effect.
     */
    private void followAnchor() {
        ApiClient2.getInstance().follow(anchor.getLiveListAnchorInfoVO().getAnchorId(), !anchor.getLiveListAnchorInfoVO().isFollow(),
                new ResultCallback<List<Follow>>() {
                    @Override
                    public void onResult(int code, String message, List<Follow> data) {
                        if (data != null) {
                            LogUtils.log("follow result : " + data);
                        }
                        // On success the hosting PlayLiveActivity is told, the returned follow
                        // list is stored, the reward is claimed and FollowChangedMessage is
                        // broadcast, so a user who was not yet a fan joins with a single tap.
                        if (code == 0) {
                            // getActivity is null if the fragment is no longer attached when
                            // this callback arrives.
                            if (getActivity() instanceof PlayLiveActivity) {
                                ((PlayLiveActivity) getActivity()).onFollowChanged();
                            }
                            DataCache.saveFollows(data);
                            claimReward();
                            EventBus.getDefault().post(new FollowChangedMessage());
                        }
                    }
                });
    }

    /**
     * Reads the two Serializable arguments under the same keys newInstance writes, then fills
     * every text view from the record.
     */
    private void bindBlessingInfo() {
        blessingRecord = (BlessingRecordEntity) getArguments().getSerializable("blessingRecordEntity");
        anchor = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");

        tvPreNums.setText(blessingRecord.getGiftLuckBagDetailVO().getJoinNum() + getString(R.string.live_blessing_lucky_pre_num));

        // betweenTime is a count of seconds held as a string. It is parsed as a long for the first
        // display and again as an int for the timer. A non-numeric value throws
        // NumberFormatException, and a value above Integer.MAX_VALUE fails only on the second
        // parse.
        String betweenTimeStr = blessingRecord.getGiftLuckBagDetailVO().getBetweenTime();
        long betweenTimeIntTemp = Long.parseLong(betweenTimeStr);
        tvTime.setText(DateUtils.formatMinuteSecond(betweenTimeIntTemp));

        // For example, "90" first shows the formatted 90 seconds and then starts 90 one-second
        // ticks.
        int betweenTimeInt = Integer.parseInt(betweenTimeStr);
        startCountdown(betweenTimeInt);

        tvAllMoney.setText(String.format(getString(R.string.live_blessing_all_money), blessingRecord.getTotalAnchorGold()));
        tvNums.setText(blessingRecord.getPeopleNum() + getString(R.string.live_blessing_nums));
        // Types 10 and 40 append the record's join text after a full-width colon, and 20 and 30
        // show a fixed string. Any other value leaves tvContent as the layout set it. The same
        // codes choose the action in onClick.
        int joinType = Integer.parseInt(blessingRecord.getJoinType());
        switch (joinType) {
            case 10:
                tvContent.setText(getString(R.string.live_blessing_join_kl) + "：" + blessingRecord.getJoinCase());
                break;
            case 20:// 主播粉丝
                tvContent.setText(getString(R.string.live_blessing_join_fans));
                break;
            case 30:// 未在播
                tvContent.setText(getString(R.string.live_blessing_joinin_live_not));
                break;
            case 40:// 购买礼物
                tvContent.setText(getString(R.string.live_blessing_join_gift) + "：" + blessingRecord.getJoinCase());
                break;
        }
        // isCurFull picks which of the two status strings appears.
        tvStatus.setText(getString(blessingRecord.isCurFull() ? R.string.live_blessing_status_ok : R.string.live_blessing_status_no));
    }

    private void initData() {
        // The flag is set before binding, so it is already true if bindBlessingInfo throws.
        dataLoaded = true;
        bindBlessingInfo();
    }

    /**
     * Both objects travel as Serializable arguments, so the fragment can read them again after it
     * is recreated.
     */
    public static LiveBlessingInFragment newInstance(LiveListV2Entity.ListDataVosBean anchor, BlessingRecordEntity entity) {
        LiveBlessingInFragment fragment = new LiveBlessingInFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        bundle.putSerializable("blessingRecordEntity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty; all setup runs from onViewReady.
     */
    @Override
    protected void loadData() { }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_have_in;
    }

    /**
     * Any running timer is disposed first, so two timers never write tvTime at once. interval
     * emits 0, 1, 2 and so on, one per second, and take keeps the first n. With n = 90, tvTime
     * shows 90 at bind, still 90 after 1 s (index 0), 89 after 2 s, and 1 after 90 s (index 89);
     * then onComplete runs. With n = 0 the timer completes at once and closes the dialog.
     */
    private void startCountdown(int betweenTimeInt) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(betweenTimeInt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is captured here because subscribe with an Observer
                        // returns nothing.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks can arrive after the view is torn down, and these checks skip the
                        // update in that case. The value shown is the seconds remaining, not the
                        // seconds elapsed.
                        if (getContext() != null && tvTime != null) {
                            long elapsedTime = betweenTimeInt - aLong;
                            tvTime.setText(DateUtils.formatMinuteSecond(elapsedTime));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only if the timer was not disposed. onDismiss disposes it, so
                        // closing the dialog early skips both this dismiss and the listener call.
                        dismiss();
                        actionListener.onBlessingAction(1);
                    }

                });
    }

    @Override
    protected void onViewReady() {
        initData();
    }


    /**
     * Receives the three click listeners set in the ViewBinding. For tvConfirm, type 10 goes
     * through chat, 20 follows first only if needed, and 30 claims at once. Type 40 claims and
     * reports action 2 without waiting for the claim's answer. Unknown types do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivRule:
                // Opens the record's agreement text as a child dialog with an empty tag.
                LiveBlessingTipsFragment.newInstance(blessingRecord.getAgreement())
                        .show(getChildFragmentManager(), "");
                break;
            case R.id.tvConfirm:// 参加
                int joinType = Integer.parseInt(blessingRecord.getJoinType());
                switch (joinType) {
                    case 10:
                        joinBlessing();
                        break;
                    case 20:// 主播粉丝
                        if (anchor.getLiveListAnchorInfoVO().isFollow()) {
                            claimReward();
                        } else {
                            followAnchor();
                        }
                        break;
                    case 30:// 未在播
                        claimReward();
                        break;
                    case 40:// 购买礼物
                        claimReward();
                        actionListener.onBlessingAction(2);
                        break;
                }
                break;
        }
    }


    /**
     * Joins the luck bag named by the record's config and detail ids. The server message is
     * toasted on every answer. Only code 0 closes the dialog, so a failed claim leaves it open for
     * another tap.
     */
    public void claimReward() {
        AnchorCardApi.getInstance().userJoinLuckBag(blessingRecord.getGiftLuckBagDetailVO().getGiftLuckBagConfigId(),
                blessingRecord.getGiftLuckBagDetailVO().getGiftLuckBagDetailId(), new ResultCallback<BlessingRecordEntity>() {
                    @Override
                    public void onResult(int code, String message, BlessingRecordEntity data) {
                        ToastUtils.showToast(message);
                        if (code == 0) {
                            dismiss();
                        }
                    }
                });
    }


    /**
     * Clears dataLoaded and stops the countdown, so its onComplete cannot dismiss again or call
     * the listener after the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dataLoaded = false;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener{
        void onBlessingAction(int type);
    }

    public void joinBlessing() {
        // Users whose type is 207 get the register prompt and nothing is sent.
        if (UserManager.getUser()!=null && UserManager.getUser().getUserType() == 207) {
            DialogHelper.showRegisterPrompt(getActivity(), getString(R.string.try_send_chat));
            return;
        }
        // 参加祝福的逻辑
        AnchorCardApi.getInstance().sendChat(anchor.getLiveListRoomBaseVO().getLiveId(),
                blessingRecord.getJoinCase(), 0, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String message, String data) {
                        if (code == 0) {
                            claimReward();
                        }
                        else if (code == 2017) {
                            ToastUtils.showToast(message);
                        }
                        else if (code != 0) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }


    /**
     * Styles the window each time the fragment starts: transparent background, closes on an
     * outside touch, pinned to the bottom at full width and content height, with the action-sheet
     * animation. If the window or activity is null, nothing changes.
     */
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
                Activity activity = getActivity();
                WindowManager windowManager = activity.getWindowManager();

                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;   //设置重力
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Type 1 closes the dialog, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }
}
