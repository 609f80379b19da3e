/*
 * Click listener for one bound row. It keeps that row's LinearLayout, ImageView and BaseViewHolder
 * from construction. On each click it passes them, with the clicked view, to
 * HnHistoryAdapter.toggleResultDetail.
 */
package com.live.fox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;

public final class BoundClickListener implements View.OnClickListener {
   private final LinearLayout layout;
   private final ImageView icon;
   private final BaseViewHolder holder;

   public BoundClickListener(LinearLayout layout, ImageView icon, BaseViewHolder holder) {
      this.layout = layout;
      this.icon = icon;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      HnHistoryAdapter.toggleResultDetail(this.layout, this.icon, this.holder, view);
   }
}
