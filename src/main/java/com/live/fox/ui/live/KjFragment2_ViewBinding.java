/*
 * Connects KjFragment2's four view fields to views found by id in a layout and later disconnects
 * them. The constructor fills rv, refreshLayout, tvRetry and llCheckError, and unbind() clears them and
 * drops the target.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjFragment2_ViewBinding implements Unbinder {
  private KjFragment2 target;

  /**
   * Looks up each field by its R.id inside source; the strings name the fields.
   */
  public KjFragment2_ViewBinding(KjFragment2 target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KjFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.tvRetry = null;
    target.llCheckError = null;
  }
}
