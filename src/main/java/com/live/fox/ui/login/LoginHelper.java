package com.live.fox.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.OssToken;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

/**
 * What the sign-in screens share: the phone rule, the captcha before a code is sent, and the end
 * of a sign-in (the token is stored, the user loaded and kept, the main screen opened).
 */
public class LoginHelper {

    /** A sign-in whose user could not be loaded: the server's code and message. */
    public interface LoginResultCallback {
        void handleResult(int code, String message, Activity activity);
    }

    /** An OSS token fetched for an avatar upload. */
    public interface OssTokenCallback {
        void handleToken(OssToken token, Context context);
    }

    private static final int MSG_SIGNED_IN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));

    /** A phone number is 10 characters and starts with 0; otherwise a toast tells so. */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.startsWith("0") || phone.length() != 10) {
            ToastUtils.showToast(context.getString(R.string.toast_tip_phone_number));
            return false;
        }
        return true;
    }

    /** Runs the captcha; a pass sends a code of the given type to the phone through the controller. */
    public static void requestCode(Activity activity, String phone, String type, LoginCodeController controller) {
        if (!checkPhone(activity, phone)) {
            return;
        }
        CaptchaManager.getInstance().startVerify(activity, new NoopCaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                if (TextUtils.isEmpty(validate)) {
                    ToastUtils.showToast(activity.getString(R.string.verify_error));
                    return;
                }
                controller.send(codeRequest(phone, type, validate));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /** The request for a code of the given type to the phone, with the captcha's pass (validate). */
    static RegisterEntity codeRequest(String phone, String type, String validate) {
        RegisterEntity entity = new RegisterEntity();
        entity.setName(phone);
        entity.setType(type);
        entity.setVerification(CaptchaManager.getInstance().getCaptchaId());
        entity.setVerify(validate);
        entity.setVersion(AppUtils.getVersion());
        return entity;
    }

    /**
     * Keeps the token and loads the user; on success the main screen opens, else the token is
     * dropped and the callback gets the server's answer.
     */
    public static void signIn(Activity activity, String token, LoginResultCallback callback) {
        new LoginHelper().loadUser(activity, token, callback);
    }

    private void loadUser(Activity activity, String token, LoginResultCallback callback) {
        AppConfig.saveToken(token);
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0 && data != null) {
                    UserManager.saveUserInfo(data);
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));
                    handler.sendMessage(handler.obtainMessage(MSG_SIGNED_IN, activity));
                } else {
                    AppConfig.clearToken();
                    handler.post(new ActionRunnable(callback, code, msg, activity));
                }
            }
        });
    }

    public boolean handleMessage(Message message) {
        if (message.what != MSG_SIGNED_IN) {
            return false;
        }
        handler.post(new ContextRunnable(this, (Context) message.obj));
        return true;
    }

    /** Closes the sign-in screens and opens the main screen. */
    public void runWithContext(Context context) {
        ActivityUtils2.finishOthers(LoginModeSelActivity.class);
        MainActivity.start(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        LogUtils.log(request.getObjectKey() + ": " + currentSize + "/" + totalSize);
    }
}
