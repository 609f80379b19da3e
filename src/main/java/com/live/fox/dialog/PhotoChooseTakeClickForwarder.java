/*
 * Forwards a click on the view it is set on to PhotoChooseDialog.onTakeClick, passing the clicked
 * view unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

/**
 * This binds to a click listener.
 */
public final class PhotoChooseTakeClickForwarder implements View.OnClickListener {
  private final PhotoChooseDialog target;

  public PhotoChooseTakeClickForwarder(PhotoChooseDialog target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.onTakeClick(view);
  }
}
