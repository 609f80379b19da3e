package com.live.fox.agent;

import com.live.fox.base.BasePresenter;
import com.live.fox.model.AgentModel;

/**
 * Presenter of an agent screen: an AgentModel and an AgentView.
 */
public abstract class AgentPresenter extends BasePresenter<AgentModel, AgentView> {
}
