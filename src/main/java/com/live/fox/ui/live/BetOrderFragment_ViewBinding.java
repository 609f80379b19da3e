/*
 * Butter Knife binder that finds four required views in the fragment's layout, assigns them to its
 * fields, and nulls those fields again in unbind.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BetOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses a null value to detect a second call.
   */
  private BetOrderFragment target;

  public BetOrderFragment_ViewBinding(BetOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // naming the field in the message.
    target.rvBet = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rvBet'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BetOrderFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields so this binder no longer holds the
    // fragment.
    this.target = null;

    target.rvBet = null;
    target.refreshLayout = null;
    target.tvTotal = null;
    target.tvAmount = null;
  }
}
