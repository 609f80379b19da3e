package com.live.fox.entity.response;

/**
 * A recharge agent offered in the agent list.
 */
public class AgentInfoVO {
}
