/*
 * Forwards a click on the view it is set on to the given BankCardDialog's onAddCardClick, passing
 * the same view.
 */
package com.live.fox.dialog;

import android.view.View;

/**
 * This binds to a click listener.
 */
public final class BankCardAddClickForwarder implements View.OnClickListener {
  private final BankCardDialog target;

  public BankCardAddClickForwarder(BankCardDialog target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.onAddCardClick(view);
  }
}
