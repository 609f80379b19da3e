package com.live.fox.entity.response;

/**
 * A recharge agent offered in the agent list.
 */
public class AgentInfoVO {

    private String qq;
    private String wechat;

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
