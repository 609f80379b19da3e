/*
 * Links BalanceGameListFragment to its layout. It fills rvList and sends clicks on tvCancel to the
 * fragment's onClick through a debouncing listener, which ignores repeat taps. unbind clears both,
 * and a second call throws.
 */
package com.live.fox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class BalanceGameListFragment_ViewBinding implements Unbinder {
  private BalanceGameListFragment target;

  private View tvCancelView;

  public BalanceGameListFragment_ViewBinding(final BalanceGameListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView methods throw when the id is missing from the layout, so a layout change
    // without a matching update fails here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceGameListFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removes the click listener so that the view no longer refers to this binding or to the
    // fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
