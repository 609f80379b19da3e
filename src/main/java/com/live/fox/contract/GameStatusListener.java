package com.live.fox.contract;

import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.mvp.base.BaseView;

/**
 * The yes/no game's screen: the current period, and the server's refusals.
 */
public interface GameStatusListener extends BaseView {

    void onPeriodInfo(GamePeriodInfoVO vo);

    void showMessage(CharSequence message);
}
