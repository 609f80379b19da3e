/*
 * Assigns GameChildFragment's rvGame from the source view; unbind clears that field again.
 */
package com.live.fox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class GameChildFragment_ViewBinding implements Unbinder {

  private GameChildFragment target;

  public GameChildFragment_ViewBinding(GameChildFragment target, View source) {
    this.target = target;

    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
  }

  /**
   * Throws if called a second time, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    GameChildFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvGame = null;
  }
}
