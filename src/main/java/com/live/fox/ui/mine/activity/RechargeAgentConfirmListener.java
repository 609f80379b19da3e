/*
 * Binds one AgentRechargeDialog to RechargeActivity so that an agent choice reaches
 * onAgentConfirmed together with that dialog, the position and the AgentInfoVO;
 * RechargeAgentSelectListener has the same shape but calls onAgentSelected.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.AgentRechargeDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeAgentConfirmListener implements AgentRechargeDialog.OnAgentSelectedListener {
   private final RechargeActivity activity;
   private final AgentRechargeDialog dialog;

   public RechargeAgentConfirmListener(RechargeActivity activity, AgentRechargeDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onAgentSelected(int position, AgentInfoVO agentInfo) {
      this.activity.onAgentConfirmed(this.dialog, position, agentInfo);
   }
}
