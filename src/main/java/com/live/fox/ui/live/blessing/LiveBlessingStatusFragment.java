/*
 * Shows a centred dialog for one blessing round in one of two modes, chosen by the factory that
 * built it. Record mode has no "type" argument, so type stays -1, and it shows a joined round with
 * a countdown. Result mode shows one of two outcomes, depending on the result's detail status.
 * onViewReady calls showResult, which sets resultShown and fills the views from the arguments
 * through populateViews. In record mode an RxJava interval counts down and then dismisses the
 * dialog, and onDismiss disposes it. The Know button either only closes or first calls the
 * KnowListener, and tvPre opens a LiveBlessingLuckyFragment as a child dialog.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.BlessingResultEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.DateUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingStatusFragment extends BaseFragment2 {
    TextView tvContent;
    TextView tvTips;
    ImageView ivContent;
    TextView tvPre;
    TextView tvTime;
    TextView tvKnow;
    /**
     * Stays -1 unless newResultInstance stored a "type" argument; populateViews and onClick both
     * treat -1 as record mode.
     */
    private int type = -1;
    private BlessingResultEntity resultEntity;
    private BlessingRecordEntity recordEntity;
    /**
     * Handle to the current countdown subscription, kept so that a restart or onDismiss can stop
     * it.
     */
    private Disposable countdownDisposable;

    public interface KnowListener {
        void onKnow();
    }

    /**
     * Must be set through setKnowListener before Know is pressed in result mode with detail status
     * 1, because onClick calls it without a null check.
     */
    private KnowListener knowListener;
    /**
     * Public flag, set true by showResult and cleared in onDismiss.
     */
    public boolean resultShown = false;

    private void showResult() {
        resultShown = true;
        populateViews();
    }

    /**
     * Builds a result-mode dialog; any type other than -1 selects the result branch in
     * populateViews.
     */
    public static LiveBlessingStatusFragment newResultInstance(int type, BlessingResultEntity resultEntity) {
        LiveBlessingStatusFragment f = new LiveBlessingStatusFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putSerializable("resultEntity", resultEntity);
        f.setArguments(b);
        return f;
    }

    /**
     * Builds a record-mode dialog: no "type" key is stored, so getInt falls back to -1 and
     * resultEntity is read back as null.
     */
    public static LiveBlessingStatusFragment newRecordInstance(BlessingRecordEntity blessingRecordEntity) {
        LiveBlessingStatusFragment f = new LiveBlessingStatusFragment();
        Bundle b = new Bundle();
        b.putSerializable("blessingRecordEntity", blessingRecordEntity);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_status;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewReady() {
        showResult();
    }

    /**
     * Counts down from seconds on the main thread, first disposing any earlier countdown so two
     * never write to the same text. interval emits 0, 1, 2… one per second, and take stops after
     * seconds emissions, after which onComplete dismisses. With seconds 3 the ticks show 3, 2 and
     * 1 at 1 s, 2 s and 3 s, and the dialog closes right after the third. With seconds 0 it
     * completes and closes at once.
     */
    private void startCountdown(final int seconds) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is stored here because subscribing with an Observer returns
                        // void.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skips ticks that arrive after the fragment is detached or after unbind
                        // has nulled tvTime.
                        if (getContext() != null && tvTime != null) {
                            long remaining = seconds - aLong;
                            tvTime.setText(DateUtils.formatMinuteSecond(remaining));
                        }
                    }

                    // Errors are ignored, so a failed stream neither updates the text nor
                    // dismisses the dialog.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvKnow:
                // The type check comes first, so resultEntity, which is null in record mode, is
                // never read there. Only result status 1 notifies the listener, and it does so
                // before dismissing.
                if (type == -1 || resultEntity.getDetailStatus() != 1) {
                    dismiss();
                } else {
                    knowListener.onKnow();
                    dismiss();
                }
                break;
            case R.id.tvPre:
                // Both ids come from the result entity when one was passed, and otherwise from the
                // record's detail object, so either mode can open the lucky dialog.
                String luckBagConfigId = resultEntity != null ? resultEntity.getLuckBagConfigId()
                        : recordEntity.getGiftLuckBagDetailVO().getGiftLuckBagConfigId();

                String luckBagDetailId = resultEntity != null ? resultEntity.getLuckBagDetailId()
                        : recordEntity.getGiftLuckBagDetailVO().getGiftLuckBagDetailId();

                LiveBlessingLuckyFragment preDialog =
                        LiveBlessingLuckyFragment.newInstance(luckBagConfigId, luckBagDetailId);

                // Shown through the child fragment manager, so it is tied to this dialog's
                // lifecycle.
                preDialog.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Clears resultShown so callers no longer see this dialog as showing content, and stops a
     * running countdown, so it neither ticks on nor dismisses the closed dialog again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        resultShown = false;
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Window settings are applied in onStart, once the dialog has a window. The dialog is centred,
     * its width is derived through ScreenUtils from the context and 90F, and its height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true); // 点击Dialog外部可取消
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));// 设置Dialog背景颜色透明
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (null != wm) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.CENTER;
                    wl.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(), 90F);
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                    //设置动画
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only event type 1 is handled, and it closes the dialog; other types are ignored.
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    private void populateViews() {
        // The arguments are read again on each call, so the fields always match the factory that
        // built the fragment.
        type = getArguments().getInt("type", -1);
        recordEntity = (BlessingRecordEntity) getArguments().getSerializable("blessingRecordEntity");
        resultEntity = (BlessingResultEntity) getArguments().getSerializable("resultEntity");

        if (type == -1) {
            // If the user has not joined, nothing is set here and the layout's own content stays.
            if (recordEntity.getGiftLuckBagDetailVO().isFlagJoin()) {
                ivContent.setImageResource(R.drawable.icon_blessing_join_in);
                tvContent.setText(String.format(getString(R.string.live_blessing_total_coin), recordEntity.getTotalAnchorGold()));
                tvTips.setText(recordEntity.getPeopleNum()
                        + getString(R.string.live_blessing_nums)
                        + " | " + recordEntity.getGiftLuckBagDetailVO().getJoinNum()
                        + getString(R.string.live_blessing_lucky_pre_num));
                // The time is shown and tvPre is hidden; the time starts at the full betweenTime
                // and the countdown then updates it each second.
                tvTime.setVisibility(View.VISIBLE);
                tvPre.setVisibility(View.GONE);
                tvTime.setText(DateUtils.formatMinuteSecond(
                        Long.parseLong(recordEntity.getGiftLuckBagDetailVO().getBetweenTime())));
                startCountdown(Integer.parseInt(recordEntity.getGiftLuckBagDetailVO().getBetweenTime()));
                tvKnow.setText(getString(R.string.live_blessing_join));
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_e067ff));
                // The action button is dimmed to 0.3 and disabled in this mode.
                tvKnow.setAlpha(0.3f);
                tvKnow.setEnabled(false);
            }
        } else {
            // Status 1 gets the join image, the average-gold text and an enabled button whose tap
            // reaches the KnowListener. Any other status gets another image and other texts, with
            // a button that only closes.
            if (resultEntity.getDetailStatus() == 1) {
                ivContent.setImageResource(R.drawable.icon_blessing_join_in);
                tvContent.setText(getString(R.string.live_blessing_congratulations));
                tvTips.setText(String.format(getString(R.string.live_blessing_get_coin), resultEntity.getAverageGold()));
                tvKnow.setText(getString(R.string.live_blessing_send_anchor_gift));
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_5e29e0));
                tvKnow.setAlpha(1F);
                tvKnow.setEnabled(true);
            } else {
                ivContent.setImageResource(R.drawable.icon_blessing_syc);
                tvContent.setText(getString(R.string.live_blessing_not_cpng));
                tvTips.setText(getString(R.string.live_blessing_give_luck));
                tvKnow.setText(getString(R.string.live_blessing_know));
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_5e29e0));
                tvKnow.setAlpha(1F);
                tvKnow.setEnabled(true);
            }
        }
    }

    public void setKnowListener(KnowListener knowListener) {
        this.knowListener = knowListener;
    }
}
