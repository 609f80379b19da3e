/*
 * Butter Knife binder that routes clicks on the tvGo view to the fragment's onClick and removes
 * that listener in unbind.
 */
package com.live.fox.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class IntactFragment_ViewBinding implements Unbinder {
  private IntactFragment target;

  private View goView;

  public IntactFragment_ViewBinding(final IntactFragment target, View source) {
    this.target = target;

    goView = Utils.findRequiredView(source, R.id.tvGo, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps does not
    // start several launches.
    goView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws; otherwise the target is dropped and the click listener is
    // removed from the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goView.setOnClickListener(null);
    goView = null;
  }
}
