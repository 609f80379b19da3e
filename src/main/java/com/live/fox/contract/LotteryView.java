package com.live.fox.contract;

import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.base.BaseView;

import java.util.List;

/**
 * The lottery bet panel: the current period and the latest draws, newest first.
 */
public interface LotteryView extends BaseView {

    void onGamePeriod(GamePeriodInfoVO vo);

    void onResultsLoaded(List<CpGameResultInfoVO> results);
}
