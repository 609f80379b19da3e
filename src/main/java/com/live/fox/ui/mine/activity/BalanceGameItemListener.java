/*
 * Passes a game picked in BalanceGameListFragment on to BalanceCenterActivity.selectGame, together
 * with the TextView given at construction, so each listener instance stays tied to one label.
 */
package com.live.fox.ui.mine.activity;

import android.widget.TextView;

import com.live.fox.dialog.BalanceGameListFragment;
import com.live.fox.entity.GameBalanceEntity;

public final class BalanceGameItemListener implements BalanceGameListFragment.OnGameSelectListener {
   private final BalanceCenterActivity activity;
   private final TextView textView;

   public BalanceGameItemListener(BalanceCenterActivity activity, TextView textView) {
      this.activity = activity;
      this.textView = textView;
   }

   @Override
   public final void onGameSelected(int position, GameBalanceEntity entity) {
      this.activity.selectGame(this.textView, position, entity);
   }
}
