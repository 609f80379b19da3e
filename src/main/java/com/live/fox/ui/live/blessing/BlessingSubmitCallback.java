/*
 * Handles the server reply to a blessing submission. The message is always shown as a toast; code
 * 0 then closes the fragment, and any other code also opens a one-button dialog with the same
 * message.
 */
package com.live.fox.ui.live.blessing;

import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.utils.ToastUtils;

/** Result callback for submitting a blessing. */
class BlessingSubmitCallback extends ResultCallback<String> {
    private final LiveBlessingFragment fragment;

    BlessingSubmitCallback(LiveBlessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, String data) {
        ToastUtils.showToast(message);
        if (code == 0) {
            fragment.dismiss();
        } else {
            DialogHelper.showSingleButtonDialog(fragment.getActivity(), message, BlessingDialogClickListener.INSTANCE);
        }
    }
}
