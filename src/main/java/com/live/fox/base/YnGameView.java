package com.live.fox.base;

import android.app.Dialog;

import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.GameStatusListener;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.BaseModel;

import java.util.HashMap;

/**
 * Presenter of the yes/no game (the screen names it YnGameView): the current period of the
 * lottery the params name.
 */
public class YnGameView extends BasePresenter<BaseModel, GameStatusListener> {

    public void attachDialog(Dialog dialog) {
        GamePresenter.layoutBottomPanel(dialog);
    }

    public void loadPeriodInfo(HashMap<String, Object> params) {
        LotteryApi.getInstance().getPeriod(params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    view.onPeriodInfo(data);
                } else {
                    view.showMessage(msg);
                }
            }
        });
    }
}
