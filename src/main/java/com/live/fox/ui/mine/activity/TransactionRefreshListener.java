package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh layout's a callback to refreshFirstPage, which restarts at page zero.
 */
public final class TransactionRefreshListener implements d {
   private final TransactionFragment fragment;

   public TransactionRefreshListener(TransactionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(j_2 refreshLayout) {
      this.fragment.refreshFirstPage(refreshLayout);
   }
}
