package com.live.fox.contract;

import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.base.BaseView;

import java.util.List;

/**
 * The one-minute game's screen: the current period and the latest draws, newest first.
 */
public interface LotteryGameView extends BaseView {

    void onPeriodInfo(GamePeriodInfoVO vo);

    void onResultsLoaded(List<CpGameResultInfoVO> results);
}
