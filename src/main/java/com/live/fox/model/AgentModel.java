/*
 * Passes an agent list request to ApiClient2, which reports the result to the callback.
 */
package com.live.fox.model;

import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.mvp.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the recharge agents from the server.
 */
public class AgentModel implements BaseModel {

    public void getAgentList(Map params, ResultCallback<List<AgentInfoVO>> callback) {
        // Copying into a typed map lets a raw Map be passed; the client gets a shallow copy.
        ApiClient2.getInstance().getAgentList(new HashMap<String, Object>(params), callback);
    }
}
