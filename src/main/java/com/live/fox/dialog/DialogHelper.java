/*
 * Static helpers that build, configure and show the app's common dialogs and return them to the
 * caller. The ActionDialog helpers are layered: showTipDialog calls showSingleButtonDialog, which
 * calls showDialogWithButton, and showTwoButtonDialog calls the ActionDialog showChoiceDialog with
 * empty labels so default strings are filled in. The two static fields hold the one piece of
 * shared state, a progress dialog reused while the context stays the same. The package-private
 * on...Click methods hold button actions, and showGiftOrRecharge and showRegisterPrompt wire up
 * the low-balance and registration prompts.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.live.fox.R;
import com.live.fox.config.ConfigStore;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

public class DialogHelper {


    /**
     * One shared LoadingDialog. It is rebuilt when the context changes; later calls with the same
     * context reuse it, so their msg is not applied.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * Context the shared loadingDialog was built with, compared by reference with each caller's
     * context to decide whether to rebuild.
     */
    private static Context loadingDialogContext = null;

    /**
     * Returns null and leaves the shared dialog untouched when context is null. Otherwise it shows
     * a dialog that neither outside touches nor the back key can close, so the caller must dismiss
     * it.
     */
    public static LoadingDialog showProgressDialog(Context context, String msg) {
        if (context == null)
            return null;
        if(loadingDialog == null || loadingDialogContext != context) {
            loadingDialog = new LoadingDialog.Builder(context).setMessage(msg).create();
            loadingDialogContext = context;
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * 提示信息弹窗（带一个按钮）
     */
    public static ActionDialog showSingleButtonDialog(Context context, final String msg, final ActionDialog.ButtonClickListener buttonClickListener) {
        // The empty button text makes showDialogWithButton fall back to the confirm string.
        return showDialogWithButton(context, msg, "", buttonClickListener);
    }

    /**
     * A tip whose one button closes it.
     */
    public static ActionDialog showTipDialog(Context context, final String msg) {
        return showSingleButtonDialog(context, msg, (view, dialog) -> dialog.dismiss());
    }

    /**
     * 提示信息弹窗（带两个按钮）
     */
    public static ActionDialog showTwoButtonDialog(Context context, final String msg, final ActionDialog.ButtonClickListener cancelListener, final ActionDialog.ButtonClickListener confirmListener) {
        // Because the listeners are ActionDialog.ButtonClickListener, the ActionDialog overload is
        // chosen, and the empty labels make it use the cancel and confirm strings.
        return showChoiceDialog(context, msg, "", "", cancelListener, confirmListener);
    }

    /**
     * 提示信息弹窗（带一个按钮）
     */
    public static ActionDialog showDialogWithButton(Context context, final String msg, String buttonText, final ActionDialog.ButtonClickListener buttonClickListener) {

        // msg is shown as the title, not as content. Neither outside touches nor back close this
        // dialog, so the listener has to dismiss it.
        final ActionDialog dialog = new ActionDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showTitle(msg);
        dialog.setConfirmButton(StringUtils.isEmpty(buttonText) ? context.getString(R.string.confirm) : buttonText, buttonClickListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Unlike the other ActionDialog helpers, this one can be cancelled by an outside touch or
     * back. title is shown only when it is not empty, and the button uses single-button mode.
     */
    public static ActionDialog showMessageDialog(Context context, final String title, final String msg, String buttonText, final ActionDialog.ButtonClickListener buttonClickListener) {

        final ActionDialog dialog = new ActionDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        if (!StringUtils.isEmpty(title)) {
            dialog.showTitle(title);
        }
        dialog.showContent(msg);
        dialog.setConfirmButton(StringUtils.isEmpty(buttonText) ? context.getString(R.string.confirm) : buttonText, buttonClickListener);
        dialog.setSingleButtonMode();
        dialog.show();
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 提示确认弹窗（选择框）
     */
    public static ActionDialog showChoiceDialog(Context context, final String msg, String cancelButtonText, String confirmButtonText, final ActionDialog.ButtonClickListener cancelListener, final ActionDialog.ButtonClickListener confirmListener) {
        final ActionDialog dialog = new ActionDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showContent(msg);
        dialog.setConfirmButton(StringUtils.isEmpty(cancelButtonText) ? context.getString(R.string.cancel) : cancelButtonText, cancelListener);
        dialog.setCancelButton(StringUtils.isEmpty(confirmButtonText) ? context.getString(R.string.confirm) : confirmButtonText, confirmListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Chosen over the ActionDialog overload when the listeners are TipDialog2.ButtonListener.
     * Cancel goes on the first button and confirm on the second, with the same fallback strings.
     */
    public static TipDialog2 showChoiceDialog(Context context, final String msg, String cancelButtonText, String confirmButtonText, final TipDialog2.ButtonListener cancelListener, final TipDialog2.ButtonListener confirmListener) {
        final TipDialog2 dialog = new TipDialog2(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPromptTitle(msg);
        dialog.setFirstButton(StringUtils.isEmpty(cancelButtonText) ? context.getString(R.string.cancel) : cancelButtonText, cancelListener);
        dialog.setSecondButton(StringUtils.isEmpty(confirmButtonText) ? context.getString(R.string.confirm) : confirmButtonText, confirmListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    // 退出登录并跳转到登录方式选择页
    static void onReLoginClick(Context context, View view, ActionDialog dialog) {
        // The dialog closes first. Then cached config and the stored user are cleared and the
        // analytics profile is signed off, and only after that does the login mode screen open,
        // given an empty string.
        dialog.dismiss();
        ConfigStore.clearCache();
        UserManager.clearUser();
        MobclickAgent.onProfileSignOff();
        LoginModeSelActivity.start(context, "");
    }

    /**
     * Closes the dialog and does nothing else.
     */
    static void onBalanceCancelClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The gift fragment is shown only when balance is above zero and the gift status is exactly
     * "1". For example, balance 0 with status "1", or balance 50 with status "0", both lead to the
     * insufficient-balance prompt with cancel and recharge buttons.
     */
    public static void showGiftOrRecharge(BaseActivity context, long balance) {
        String status = ConfigStore.getGiftStatus();
        if (balance > 0 && TextUtils.equals(status, "1")) {
            GiftDialogFragment fragment = GiftDialogFragment.newInstance(balance);
            fragment.show(context.getSupportFragmentManager(), "gift");
        } else {
            showChoiceDialog(
                    context,
                    context.getString(R.string.insufficient_blance),
                    context.getString(R.string.cancel),
                    context.getString(R.string.recharge2),
                    DialogClickListener.instance,
                    new ActivityClickListener(context));
        }
    }

    /**
     * Closes the dialog before opening the recharge screen.
     */
    static void onRechargeClick(BaseActivity activity, View view, ActionDialog dialog) {
        dialog.dismiss();
        RechargeActivity.start(activity);
    }


    /**
     * Shows a cancel and register-now prompt for the given message; the two listeners decide what
     * each button does.
     */
    public static void showRegisterPrompt(Context context, String message) {
        showChoiceDialog(
                context,
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.register_now),
                CancelListeners.INSTANCE,
                new RegisterClickListener(context));

    }

    static void onRegisterCancelClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }
}
