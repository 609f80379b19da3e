/*
 * Finds the list, refresh layout and invite button of the fans list in its inflated layout and
 * assigns them to the fragment's fields. unbind clears those fields again and throws if it is
 * called a second time.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFansListFragment_ViewBinding implements Unbinder {
  private LiveFansListFragment target;

  public LiveFansListFragment_ViewBinding(LiveFansListFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these views, or with the wrong type,
    // fails during binding and not later on first use.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ , "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout , "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite , "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFansListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    else {
      this.target = null;

      target.rv = null;
      target.refreshLayout = null;
      target.tvInvite = null;
    }
  }
}
