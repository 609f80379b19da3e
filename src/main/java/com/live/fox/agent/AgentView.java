package com.live.fox.agent;

import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.mvp.base.BaseView;

import java.util.List;

/**
 * A screen that lists the recharge agents.
 */
public interface AgentView extends BaseView {

    void showAgentList(List<AgentInfoVO> agents);

    default void showError(String message) {
        showToast(message);
    }
}
