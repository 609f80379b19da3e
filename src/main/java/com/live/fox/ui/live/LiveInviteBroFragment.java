/*
 * Shows a bottom-sheet dialog for writing a broadcast message and paying to send it. loadData
 * refreshes the user and fetches the coin price and remaining wait time. A positive wait disables
 * the input and pay button and starts a countdown shown in tvPay. When the countdown ends, the
 * controls come back. A text watcher enables the pay button only while the field has text.
 * sendBroadcast posts the trimmed text, and on success closes the dialog and shows a notice. An
 * EventBus event of type 1 also closes it, and onDismiss stops any running countdown.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BroadCoinEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.device.DensityUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInviteBroFragment extends BaseFragment2 {
    EditText etConent;
    TextView tvNums;
    TextView tvMoney;
    LinearLayout llPay;
    ImageView ivGoin;
    TextView tvPay;
    /**
     * Holds the active countdown subscription so that a new countdown or onDismiss can cancel it.
     */
    private Disposable countdownDisposable;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_invite_bro;
    }

    @Override
    protected void onViewReady() {
        // Pay starts disabled and dimmed, because the field is empty until the watcher sees text.
        llPay.setEnabled(false);
        llPay.setAlpha(0.6f);
        etConent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 40, for example "12/40". Pay is enabled only
                // while the field is non-empty. During a countdown etConent is disabled, so typing
                // cannot re-enable llPay.
                if (TextUtils.isEmpty(s)) {
                    tvNums.setText("0/40");
                    llPay.setEnabled(false);
                    llPay.setAlpha(0.6f);
                } else {
                    tvNums.setText(String.format("%d/40", s.length()));
                    llPay.setEnabled(true);
                    llPay.setAlpha(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        UserManager.refreshUserInfo(requireActivity(), null, false);
        // Sets the price and decides between the ready state and the countdown state.
        loadBroadcastCoins();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPay:
                sendBroadcast();
                break;
        }
    }

    private void sendBroadcast() {
        // Whitespace is trimmed first, so text made only of spaces gets the toast and no request
        // is sent.
        String str = etConent.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getString(R.string.live_blessing_intput_content));
            return;
        }

        // The loading indicator is closed by dismissDialog in both the error and success paths.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("broadCastMessage", str);
        RetrofitManager.getInstance().create(HttpService.class)
                .sendBroadcastMessage(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<String>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(RxRoot<String> response) {
                        dismissDialog();
                        // The sheet closes before the notice dialog opens on the activity.
                        dismiss();
                        DialogHelper.showDialogWithButton(requireActivity(), getString(R.string.live_invite_noty_all), getString(R.string.see), (view, dialog) -> dialog.dismiss());
                    }
                });

    }

    private void startCountdown(final int seconds) {
        // Only one countdown runs at a time; a previous one is cancelled before a new one starts.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // interval emits 0, 1, 2 and so on, one value per second, and take(seconds) stops after
        // that many values. observeOn moves onNext and onComplete to the main thread, where they
        // update views.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With seconds = 3, the ticks at 1, 2 and 3 seconds show 3, 2 and 1, then
                        // onComplete runs. So the first value shown is the full count, one second
                        // after the start.
                        long remainingSeconds = seconds - aLong;
                        tvPay.setText(formatCountdown((int) remainingSeconds));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // 倒计时完成
                        tvPay.setVisibility(View.VISIBLE);
                        ivGoin.setVisibility(View.VISIBLE);
                        tvMoney.setVisibility(View.VISIBLE);
                        llPay.setAlpha(1f);
                        etConent.setEnabled(true);
                        llPay.setEnabled(true);
                        tvPay.setText(getString(R.string.live_yqgb_pay));
                        tvPay.setTextColor(getResources().getColor(R.color.white));
                    }
                });
    }

    private void loadBroadcastCoins() {
        RetrofitManager
                .getInstance()
                .create(HttpService.class)
                .getBroadcastGoldCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BroadCoinEntity>(this) {
                    @Override
                    public void onSuccess(RxRoot<BroadCoinEntity> response) {
                        // 设置数量
                        tvMoney.setText(response.getData().getGoldCoin());
                        // 开始倒计时
                        if (response.getData().getRsTime() <= 0) {
                            tvPay.setVisibility(View.VISIBLE);
                            ivGoin.setVisibility(View.VISIBLE);
                            tvMoney.setVisibility(View.VISIBLE);
                            tvPay.setText(getString(R.string.live_yqgb_pay));
                        } else {
                            tvPay.setVisibility(View.VISIBLE);
                            ivGoin.setVisibility(View.GONE);
                            tvMoney.setVisibility(View.GONE);
                            tvPay.setTextColor(getResources().getColor(R.color.black));
                            startCountdown(response.getData().getRsTime());
                            llPay.setEnabled(false);
                            etConent.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Formats as mm:ss, or hh:mm:ss from one hour up, for example 125 gives "02:05" and 59 gives "00:59".
     */
    public String formatCountdown(int countdown) {
        // Minutes and seconds come from what remains after whole hours are taken out. For example,
        // 3725 gives 1 h, then 125 gives 2 min and 5 s, so "01:02:05". 3600 gives "01:00:00", and
        // 45 gives "00:45".
        int hours = 0, minutes = 0, secs = 0;

        if (countdown >= 3600) {
            hours = countdown / 3600;
            countdown = countdown % 3600;
            if (countdown != 0) {
                if (countdown >= 60) {
                    minutes = countdown / 60;
                    countdown = countdown % 60;
                    if (countdown != 0) {
                        secs = countdown;
                    }
                } else {
                    secs = countdown;
                }
            }
        } else {
            minutes = countdown / 60;
            countdown = countdown % 60;
            if (countdown != 0) {
                secs = countdown;
            }
        }

        // The hour part appears only when hours is above zero. Each part is zero-padded to two
        // digits, and 100 or more hours prints every digit.
        String time1 = (hours > 0 ? (hours < 10 ? ("0" + hours) : hours) + ":" : "")
                + (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (secs < 10 ? ("0" + secs) : secs);
        return time1;
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog; other event types are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the interval so its onNext and onComplete do not write to views after the dialog
        // is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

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
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager == null) return;
                Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                d.getMetrics(dm);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = DensityUtils.dp2px(requireContext(), 291.0f);
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

}
