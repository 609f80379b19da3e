/*
 * Binds the quality dialog's views with ButterKnife. The constructor finds each view by id in the
 * inflated source and stores it in the fragment's package-level fields. It also connects ivClose
 * and tvCommit to the fragment's onClick through debouncing listeners. unbind clears those fields
 * and both click listeners. A second unbind throws IllegalStateException.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveHdFragment_ViewBinding implements Unbinder {
  private LiveHdFragment target;

  private View ivCloseView;

  private View commitView;

  public LiveHdFragment_ViewBinding(final LiveHdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops further clicks that arrive before the current one finishes
    // dispatching, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'tvMemory'", TextView.class);
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tvCpu, "field 'tvCpu'", TextView.class);
    target.tvBps = Utils.findRequiredViewAsType(source, R.id.tvBps, "field 'tvBps'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.layInfo, "field 'layInfo'", RelativeLayout.class);
    target.rvHd = Utils.findRequiredViewAsType(source, R.id.rvHd, "field 'rvHd'", RecyclerView.class);
    // tvCommit only needs its click wired, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveHdFragment target = this.target;
    // target is nulled first, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvDevice = null;
    target.tvMemory = null;
    target.tvFps = null;
    target.tvCpu = null;
    target.tvBps = null;
    target.layInfo = null;
    target.rvHd = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
