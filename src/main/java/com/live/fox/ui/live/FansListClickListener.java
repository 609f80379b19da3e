/*
 * A plain View click listener that sends every click, with the clicked view, to the fans list
 * fragment's onInviteClick.
 */
package com.live.fox.ui.live;

import android.view.View;

public final class FansListClickListener implements View.OnClickListener {
   private final LiveFansListFragment fragment;

   public FansListClickListener(LiveFansListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.onInviteClick(view);
   }
}
