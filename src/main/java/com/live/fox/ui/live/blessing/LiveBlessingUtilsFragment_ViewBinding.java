/*
 * Binds the picker's RecyclerView field and sends Cancel and Confirm clicks to
 * LiveBlessingUtilsFragment.onClick through debouncing listeners; unbind nulls the field and
 * removes both listeners, throwing IllegalStateException on a second call.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingUtilsFragment_ViewBinding implements Unbinder {
  private LiveBlessingUtilsFragment target;

  private View cancelView;

  private View confirmView;

  public LiveBlessingUtilsFragment_ViewBinding(final LiveBlessingUtilsFragment target,
      View source) {
    this.target = target;

    View view;
    // rvUtils must be bound before populateList runs, because that method sets its adapter
    // directly.
    target.rvUtils = Utils.findRequiredViewAsType(source, R.id.rvUtils, "field 'rvUtils'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBlessingUtilsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvUtils = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
