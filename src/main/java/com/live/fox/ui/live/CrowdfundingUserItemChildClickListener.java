/*
 * Routes clicks on child views inside a BaseQuickAdapter list to the user crowdfunding fragment's
 * onSendClick, passing along the adapter, the clicked child view and the row position unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdfundingUserItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   private final LiveCrowdfundingNewUserFragment fragment;

   public CrowdfundingUserItemChildClickListener(LiveCrowdfundingNewUserFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.fragment.onSendClick(adapter, view, position);
   }
}
