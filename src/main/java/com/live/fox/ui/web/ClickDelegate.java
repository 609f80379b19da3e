/*
 * Forwards every view click to the WebHost's onViewClicked, passing the clicked view unchanged.
 */
package com.live.fox.ui.web;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    private final WebHost owner;
    public ClickDelegate(WebHost owner) { this.owner = owner; }
    @Override public void onClick(View view) { owner.onViewClicked(view); }
}
