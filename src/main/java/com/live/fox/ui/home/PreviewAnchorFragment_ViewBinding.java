/*
 * Assigns the fragment's ivPre and ivFall from the inflated view and fails if either id is missing
 * or has another type. unbind nulls both fields and the held fragment, and it throws
 * IllegalStateException if called twice.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreviewAnchorFragment_ViewBinding implements Unbinder {
  private PreviewAnchorFragment target;

  public PreviewAnchorFragment_ViewBinding(PreviewAnchorFragment target, View source) {
    this.target = target;

    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", RoundedImageView.class);
    target.ivFall = Utils.findRequiredViewAsType(source, R.id.ivFall, "field 'ivFall'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewAnchorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPre = null;
    target.ivFall = null;
  }
}
