/*
 * Captures an agent position and AgentInfoVO at construction and hands them to
 * RechargeActivity.confirmAgentRecharge when the TipDialog is confirmed; both values are fixed, so
 * each choice needs its own listener.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.dialog.TipDialog;
import com.live.fox.entity.response.AgentInfoVO;

public final class RechargeDialogConfirmListener implements TipDialog.OnTipConfirmListener {
   private final RechargeActivity activity;
   private final int position;
   private final AgentInfoVO agentInfo;

   public RechargeDialogConfirmListener(RechargeActivity activity, int position, AgentInfoVO agentInfo) {
      this.activity = activity;
      this.position = position;
      this.agentInfo = agentInfo;
   }

   @Override
   public final void onConfirm() {
      this.activity.confirmAgentRecharge(this.position, this.agentInfo);
   }
}
