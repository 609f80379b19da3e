/*
 * Binds HotFragment's eight view fields by resource id from the given root view; a required view
 * that is missing or of the wrong type fails there. unbind nulls the same fields and drops the
 * fragment reference, so the fragment must not use its views afterwards.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.home_convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    target.rvHotLive = Utils.findRequiredViewAsType(source, R.id.rvHotLive, "field 'rvHotLive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layGame = Utils.findRequiredViewAsType(source, R.id.layGame, "field 'layGame'", LinearLayout.class);
    target.tvGameMore = Utils.findRequiredViewAsType(source, R.id.tvGameMore, "field 'tvGameMore'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.rvGame = null;
    target.rvLive = null;
    target.rvHotLive = null;
    target.refreshLayout = null;
    target.layGame = null;
    target.tvGameMore = null;
    target.ll_title = null;
  }
}
