/*
 * Butter Knife binder that assigns the fragment's three hint views from its layout and nulls them
 * in unbind.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class EmptyFragment_ViewBinding implements Unbinder {
  private EmptyFragment target;

  public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivLocus = Utils.findRequiredViewAsType(source, R.id.ivLocus, "field 'ivLocus'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    target.layHand = Utils.findRequiredViewAsType(source, R.id.layHand, "field 'layHand'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmptyFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLocus = null;
    target.ivHand = null;
    target.layHand = null;
  }
}
