package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.entity.response.ChipsVO;

/**
 * The bet confirmation as OneMinuteGameDialog opens it: told of a placed bet through a success
 * callback.
 */
public class ItemChildClickHandler extends CheckedChangeHandler {

    public static ItemChildClickHandler newInstance(int enterForm, ChipsVO chips, int times, long liveId) {
        return withArguments(new ItemChildClickHandler(), enterForm, chips, times, liveId);
    }

    public void setSuccessCallback(BetDialog.OnSuccessListener listener) {
        successListener = listener;
    }

    public void refresh() {
        refreshPeriod();
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemChildClick(adapter, view, position);
    }
}
