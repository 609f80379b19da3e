/*
 * Handles the reply to a block-user request made from a MenuActionHandler. A code of 0 dismisses
 * that handler and toasts a success string; any other code leaves it open and toasts a failure
 * string followed by msg.
 */
package com.live.fox.dialog;

import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

// 拉黑操作回调
class BlackUserCallback extends ResultCallback<String> {
    final MenuActionHandler dialog;

    BlackUserCallback(MenuActionHandler dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String msg, String obj) {
        LogUtils.log("blackUser result : " + obj);
        if (code == 0) {
            dialog.dismiss();
            ToastUtils.showToast(dialog.getString(R.string.closeLiveSuccess));
        } else {
            ToastUtils.showToast(dialog.getString(R.string.closeLiveFail) + msg);
        }
    }
}
