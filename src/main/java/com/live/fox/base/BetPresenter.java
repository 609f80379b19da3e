package com.live.fox.base;

import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.BetView;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the bet confirmation: the stake of the queued bets, the current period, and the
 * bet itself.
 */
public class BetPresenter extends BasePresenter<BaseModel, BetView> {

    /**
     * The stake of the queued bets: each one's count of picks times its chip value, summed, as a
     * plain integer string. A bet without a chip value counts 0.
     */
    public String calculateBetAmount(List<MinuteTabItem> items) {
        long amount = 0;
        if (items != null) {
            for (MinuteTabItem item : items) {
                if (item.betMoney != null && !item.betMoney.isEmpty()) {
                    amount += (long) item.getBetCount() * Long.parseLong(item.betMoney);
                }
            }
        }
        return String.valueOf(amount);
    }

    public void requestPeriodInfo(HashMap<String, Object> params) {
        LotteryApi.getInstance().getPeriod(params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                if (code == 0 && view != null) {
                    view.onPeriodInfo(data);
                }
            }
        });
    }

    public void submitBet(HashMap<String, Object> params) {
        if (view != null) {
            view.setLoading(false, "");
        }
        LotteryApi.getInstance().bet(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (code == 0) {
                    view.onBetSuccess();
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}
