/*
 * Binds a game fragment's views and click handlers to its fields using Butter Knife's helpers,
 * then releases them again. The constructor looks up each view in the inflated `source` tree,
 * assigns twelve fields on the fragment and attaches debounced click listeners to seven views. All
 * seven listeners call the same `onClick` on the fragment. `unbind` must run once, after binding,
 * to clear those fields and listeners.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.fox.R;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses that null both as its "already unbound" guard and to drop
   * the reference to the fragment.
   */
  private GameFragment1 target;

  /**
   * These seven views are kept only so `unbind` can remove their listeners later. Of them, only
   * `ivTip` is also stored on the fragment.
   */
  private View ivTipView;

  private View ivServiceView;

  private View tvRecordView;

  private View ivRetrieveView;

  private View layWithdrawalView;

  private View layTransferView;

  private View layDepositView;

  /**
   * Every lookup throws if its id is missing from `source`, and typed lookups also throw if the
   * view has a different class. The layout must therefore contain all nineteen ids, or the
   * constructor fails partway through.
   */
  public GameFragment1_ViewBinding(final GameFragment1 target, View source) {
    this.target = target;

    target.ll_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    target.gBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gBanner, "field 'gBanner'", ConvenientBanner.class);
    target.llBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
    target.tvNotice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", MarqueeView.class);
    target.layout_gonggao = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_gonggao, "field 'layout_gonggao'", RelativeLayout.class);
    // The `tvNickname` field is filled from the view with id `tvName`, not from an id of the same
    // name.
    target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNickname'", TextView.class);
    target.tvLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // One local variable is reused for each clickable view. Every listener is installed through it
    // before the next lookup replaces it.
    View view;
    // `ivTip` is found untyped first so it can take a listener, then cast to `ImageView` for the
    // field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivTip, "field 'ivTip' and method 'onClick'");
    target.ivTip = butterknife.internal.Utils.castView(view, R.id.ivTip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    // The debounced listener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap runs `onClick` only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor's final parameter rather than the field, so the listener keeps
        // pointing at the fragment until `unbind` removes it.
        target.onClick(p0);
      }
    });
    target.rvTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.rvGame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // `ivService` gets a click handler but no field on the fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivService, "method 'onClick'");
    ivServiceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    tvRecordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivRetrieve, "method 'onClick'");
    ivRetrieveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layWithdrawal, "method 'onClick'");
    layWithdrawalView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layTransfer, "method 'onClick'");
    layTransferView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layDeposit, "method 'onClick'");
    layDepositView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field locally before clearing it, so the rest of the method can still reach the
    // fragment.
    GameFragment1 target = this.target;
    // A second `unbind` call fails here, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view tree once this
    // binding is released.
    target.ll_title = null;
    target.gBanner = null;
    target.llBanner = null;
    target.tvNotice = null;
    target.layout_gonggao = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvMoney = null;
    target.ivTip = null;
    target.rvTab = null;
    target.rvGame = null;
    target.refreshLayout = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    // Otherwise the views would keep the fragment reachable.
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    ivRetrieveView.setOnClickListener(null);
    ivRetrieveView = null;
    layWithdrawalView.setOnClickListener(null);
    layWithdrawalView = null;
    layTransferView.setOnClickListener(null);
    layTransferView = null;
    layDepositView.setOnClickListener(null);
    layDepositView = null;
  }
}
