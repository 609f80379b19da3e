package com.live.fox.contract;

import com.live.fox.agent.AgentView;

/**
 * The recharge dialog's agent list.
 */
public interface AgentRechargeView extends AgentView {
}
