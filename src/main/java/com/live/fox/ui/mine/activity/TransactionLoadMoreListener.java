package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the refresh layout's b callback to loadNextPage, which advances the page by one.
 */
public final class TransactionLoadMoreListener implements b {
   private final TransactionFragment fragment;

   public TransactionLoadMoreListener(TransactionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void b(j_2 refreshLayout) {
      this.fragment.loadNextPage(refreshLayout);
   }
}
