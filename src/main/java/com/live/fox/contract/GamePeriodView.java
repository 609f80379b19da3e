package com.live.fox.contract;

import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.base.BaseView;

/**
 * A game screen that follows the current period and shows the server's refusals.
 */
public interface GamePeriodView extends BaseView {

    void onPeriodInfo(GamePeriodInfoVO vo);

    void showMessage(CharSequence message);
}
