/*
 * Forwards a click on the view it is set on to PhotoChooseDialog.onAlbumClick, passing the clicked
 * view unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

/**
 * This binds to a click listener.
 */
public final class PhotoChooseAlbumClickForwarder implements View.OnClickListener {
  private final PhotoChooseDialog target;

  public PhotoChooseAlbumClickForwarder(PhotoChooseDialog target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.onAlbumClick(view);
  }
}
