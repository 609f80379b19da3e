/*
 * Butter Knife binding for ObtainModeFragment. The constructor looks up three required views in
 * the inflated layout and sends their clicks, debounced, to the fragment's single onClick, which
 * has to tell them apart by view id. The views are kept here so that unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class ObtainModeFragment_ViewBinding implements Unbinder {
  private ObtainModeFragment target;

  private View viewTvCancel;

  private View viewTvLj;

  private View viewTvGift;

  /**
   * Throws if any of the three ids is missing from source; the string argument describes the
   * binding in that error.
   */
  public ObtainModeFragment_ViewBinding(final ObtainModeFragment target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tvLj, "method 'onClick'");
    viewTvLj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tvGift, "method 'onClick'");
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call fail at the null check above.
    this.target = null;

    this.viewTvCancel.setOnClickListener(null);
    this.viewTvCancel = null;
    this.viewTvLj.setOnClickListener(null);
    this.viewTvLj = null;
    this.viewTvGift.setOnClickListener(null);
    this.viewTvGift = null;
  }
}
