/*
 * Binds one AgentRechargeDialog to RechargeActivity so that an agent choice reaches
 * onAgentSelected together with that dialog, the position and the AgentInfoVO;
 * RechargeAgentConfirmListener has the same shape but calls onAgentConfirmed.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.AgentRechargeDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeAgentSelectListener implements AgentRechargeDialog.OnAgentSelectedListener {
   private final RechargeActivity activity;
   private final AgentRechargeDialog dialog;

   public RechargeAgentSelectListener(RechargeActivity activity, AgentRechargeDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onAgentSelected(int position, AgentInfoVO agentInfo) {
      this.activity.onAgentSelected(this.dialog, position, agentInfo);
   }
}
