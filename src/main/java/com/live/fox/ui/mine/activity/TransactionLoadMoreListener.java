/*
 * Routes the load-more gesture to TransactionFragment.loadNextPage, which switches the fragment to
 * append mode and requests the next page; that method does not use the RefreshLayout it receives.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class TransactionLoadMoreListener implements OnLoadMoreListener {
   private final TransactionFragment fragment;

   public TransactionLoadMoreListener(TransactionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadMore(RefreshLayout refreshLayout) {
      this.fragment.loadNextPage(refreshLayout);
   }
}
