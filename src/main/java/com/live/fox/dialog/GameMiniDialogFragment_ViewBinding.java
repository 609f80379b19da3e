/*
 * Links GameMiniDialogFragment's rvCp field to the view with id live_play_recycler_view, and sets
 * it back to null on unbind; a second unbind throws.
 */
package com.live.fox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class GameMiniDialogFragment_ViewBinding implements Unbinder {
  private GameMiniDialogFragment target;

  public GameMiniDialogFragment_ViewBinding(GameMiniDialogFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or when that view is not a RecyclerView, so
    // fragment_cp must contain this id.
    target.rvCp = Utils.findRequiredViewAsType(source, R.id.live_play_recycler_view, "field 'rvCp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameMiniDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCp = null;
  }
}
