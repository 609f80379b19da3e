/*
 * Reuses CheckedChangeHandler's confirmation and adds a methodId argument, which submitBet reads
 * back from the arguments when it builds the request.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.entity.response.ChipsVO;

/**
 * The bet confirmation as LuckyAirshipDialog opens it, with the play method id it names.
 */
public class BetDialog2 extends CheckedChangeHandler {

    /**
     * A listener type named after this class; it is stored in the base's successListener field.
     */
    public interface SuccessListener extends BetDialog.OnSuccessListener {
    }

    public static BetDialog2 newInstance(int enterForm, ChipsVO chips, int times, long liveId, String methodId) {
        BetDialog2 dialog = withArguments(new BetDialog2(), enterForm, chips, times, liveId);
        // withArguments has already set the bundle, so getArguments is not null here.
        dialog.getArguments().putString("methodId", methodId);
        return dialog;
    }

    public void setOnSuccessListener(SuccessListener listener) {
        successListener = listener;
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemChildClick(adapter, view, position);
    }
}
