package com.live.fox.contract;

import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.base.BaseView;

/**
 * The bet confirmation screen: the current period, and a placed bet.
 */
public interface BetView extends BaseView {

    void onPeriodInfo(GamePeriodInfoVO vo);

    void onBetSuccess();
}
