/*
 * Routes pull-to-refresh to TransactionFragment.refreshFirstPage, which sets refresh mode so
 * loadData resets to page 0 and the reply replaces the rows.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TransactionRefreshListener implements OnRefreshListener {
   private final TransactionFragment fragment;

   public TransactionRefreshListener(TransactionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh(RefreshLayout refreshLayout) {
      this.fragment.refreshFirstPage(refreshLayout);
   }
}
