/*
 * Wires the fragment's ivClose view so taps reach target.onClick through a
 * DebouncingOnClickListener, and keeps that view so unbind can detach the listener again.
 */
package com.live.fox.ui.live.toy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class ToyTipsFragment_ViewBinding implements Unbinder {
  private ToyTipsFragment target;

  private View ivCloseView;

  public ToyTipsFragment_ViewBinding(final ToyTipsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
