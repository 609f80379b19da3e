/*
 * Relays each click on a view to the handler's onViewClicked, passing the clicked view unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ClickForwarder3 implements View.OnClickListener {
  private final ClickHandler target;

  public ClickForwarder3(ClickHandler target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onViewClicked(view);
  }
}
