/*
 * Connects the views of a bet-record screen to the fields of a BetRecordActivity and sends taps on
 * four views to that activity's onClick. The constructor looks up each required view in the given
 * source view and stores it on the target. It also keeps its own references to the clickable
 * views. unbind must run at most once: it clears the target's fields and detaches the click
 * listeners, and a second call throws.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BetRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private BetRecordActivity target;

  /**
   * Held only so unbind can remove the click listener it attached.
   */
  private View viewCommonTitleBack;

  private View viewLayType;

  private View viewLayTime;

  private View viewTvRetry;

  public BetRecordActivity_ViewBinding(BetRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in the message.
    target.commonTitleTitle = Utils.findRequiredViewAsType(source, R.id.common_title_title, "field 'commonTitleTitle'", TextView.class);
    target.filterType = Utils.findRequiredViewAsType(source, R.id.filterType, "field 'filterType'", TextView.class);
    target.filterTime = Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
    target.tvWnum = Utils.findRequiredViewAsType(source, R.id.tvWnum, "field 'tvWnum'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", PullStickyListView.class);
    target.relEmpty = Utils.findRequiredViewAsType(source, R.id.relEmpty, "field 'relEmpty'", RelativeLayout.class);
    target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_title_back, "method 'onClick'");
    viewCommonTitleBack = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layType, "method 'onClick'");
    viewLayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
    viewLayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClick'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BetRecordActivity target = this.target;
    // The field is read into a local and nulled first, so a second unbind fails at once instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTitle = null;
    target.filterType = null;
    target.filterTime = null;
    target.tvNum = null;
    target.tvWater = null;
    target.tvWnum = null;
    target.rvRecord = null;
    target.relEmpty = null;
    target.llCheckError = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the activity reachable.
    viewCommonTitleBack.setOnClickListener(null);
    viewCommonTitleBack = null;
    viewLayType.setOnClickListener(null);
    viewLayType = null;
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
  }
}
