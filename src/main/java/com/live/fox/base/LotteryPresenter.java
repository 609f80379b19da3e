/*
 * Asks the lottery API for the current period and the latest draws of the game the params name.
 * Each successful reply goes to the attached LotteryView, and replies with a non-zero code or that
 * arrive after the view is gone are dropped. bindDialog reuses GamePresenter's bottom-panel
 * layout, so the bet panel spans the screen's width at its bottom over a see-through window.
 */
package com.live.fox.base;

import android.app.Dialog;

import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.LotteryView;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the lottery bet panel: the current period and the latest draws of the lottery the
 * params name.
 */
public class LotteryPresenter extends BasePresenter<BaseModel, LotteryView> {

    public void bindDialog(Dialog dialog) {
        GamePresenter.layoutBottomPanel(dialog);
    }

    public void loadPeriodInfo(HashMap<String, Object> params) {
        LotteryApi.getInstance().getPeriod(params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                if (code == 0 && view != null) {
                    view.onGamePeriod(data);
                }
            }
        });
    }

    public void loadResults(HashMap<String, Object> params) {
        // The game is looked up by params' "name" entry; a missing entry becomes the string "null"
        // through String.valueOf and is sent as such.
        LotteryApi.getInstance().getLotteryHistory(String.valueOf(params.get("name")), 0,
                new ResultCallback<List<CpGameResultInfoVO>>() {
                    @Override
                    public void onResult(int code, String msg, List<CpGameResultInfoVO> data) {
                        if (code == 0 && view != null) {
                            view.onResultsLoaded(data);
                        }
                    }
                });
    }
}
