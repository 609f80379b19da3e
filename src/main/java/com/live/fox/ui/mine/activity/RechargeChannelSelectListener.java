/*
 * Adapts RechargeChannelPopu's channel pick to a RechargeActivity.ChannelCallback, adding a View
 * captured at construction, so the callback receives that view, the picked position and its
 * SupportBankEntity.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.entity.SupportBankEntity;
import com.live.fox.view.RechargeChannelPopu;

public final class RechargeChannelSelectListener implements RechargeChannelPopu.OnChannelSelectListener {
  private final RechargeActivity.ChannelCallback listener;

  private final View view;

  public RechargeChannelSelectListener(RechargeActivity.ChannelCallback listener, View view) {
    this.listener = listener;
    this.view = view;
  }

  @Override
  public final void onSelect(int position, SupportBankEntity entity) {
    listener.onChannelSelected(view, position, entity);
  }
}
