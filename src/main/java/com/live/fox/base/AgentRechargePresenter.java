package com.live.fox.base;

import java.util.Map;

/**
 * The agent list of the recharge dialog.
 */
public class AgentRechargePresenter extends AgentListPresenter {

    public void requestAgentList(Map params) {
        fetchAgentList(params);
    }
}
