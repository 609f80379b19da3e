package com.live.fox.ui.login;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.ToastUtils;

/**
 * The "get code" button of the code screens: sends the code request a passed captcha built and,
 * once the server took it, locks the button for 3 minutes while it counts down.
 */
public class LoginCodeController {
    final MutableLiveData<Boolean> counting = new MutableLiveData<>();
    private final TextView tvGet;
    private final CountDownTimer timer;

    public LoginCodeController(LifecycleOwner owner, TextView tvGet) {
        this.tvGet = tvGet;
        timer = new CountDownTimer(1000 * 60 * 3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LoginCodeController.this.tvGet.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting.setValue(false);
            }
        };
        counting.observe(owner, new BooleanObserver(this));
        counting.observe(owner, new ViewStateObserver(this, tvGet));
    }

    public void send(RegisterEntity entity) {
        AccountApi.getInstance().sendVerifyCode(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    onBooleanResult(true);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /** True: a code went out, the countdown starts. */
    public void onBooleanResult(Boolean sent) {
        if (sent) {
            counting.setValue(true);
            timer.start();
        }
    }

    public void onStateChanged(Boolean isCounting) {
        if (!isCounting) {
            tvGet.setText(tvGet.getContext().getString(R.string.reGet));
        }
    }

    /** The view takes no clicks while the countdown runs. */
    public void onViewStateChanged(View view, Boolean isCounting) {
        view.setClickable(!isCounting);
        view.setAlpha(isCounting ? 0.6f : 1f);
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void cancel() {
        timer.cancel();
    }
}
