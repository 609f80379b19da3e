/*
 * Presenter that loads the agent list through AgentModel and hands the result to its view.
 */
package com.live.fox.base;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.AgentInfoVO;

import java.util.List;
import java.util.Map;

public class AgentListPresenter extends com.live.fox.agent.AgentPresenter {

    public AgentListPresenter() {
        this.model = new com.live.fox.model.AgentModel();
    }

    public void fetchAgentList(Map params) {
        model.getAgentList(params, new ResultCallback<List<AgentInfoVO>>() {
            @Override
            public void onResult(int code, String message, List<AgentInfoVO> agnetList) {
                // Code 0 means success and passes the list on; any other code shows the returned
                // message. The view must be an AgentView, or the cast throws.
                if(code == 0) {
                    AgentListPresenter.this.view.showAgentList(agnetList);
                } else {
                    AgentListPresenter.this.view.showError(message);
                }

            }
        });
    }
}
