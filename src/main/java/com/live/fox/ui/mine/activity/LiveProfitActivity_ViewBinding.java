/*
 * Binds LiveProfitActivity's views with ButterKnife. The constructor looks up six views by id and
 * stores them in the activity's fields. It then attaches click listeners to five other views, and
 * each listener forwards to the activity's onClick. unbind reverses this and may be called only
 * once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveProfitActivity_ViewBinding implements Unbinder {
  private LiveProfitActivity target;

  /**
   * Each clicked view is kept here so that unbind can detach its listener.
   */
  private View viewBack;

  private View viewWithdrawRule;

  private View viewExchangeRule;

  private View viewWithdraw;

  private View viewConvertMoney;

  public LiveProfitActivity_ViewBinding(final LiveProfitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tvMl'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbJb = Utils.findRequiredViewAsType(source, R.id.rbJb, "field 'rbJb'", RadioButton.class);
    target.rbTx = Utils.findRequiredViewAsType(source, R.id.rbTx, "field 'rbTx'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivAback, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dhgz, "method 'onClick'");
    viewExchangeRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txgz, "method 'onClick'");
    viewWithdrawRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convertmoney, "method 'onClick'");
    viewConvertMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lie_profit_withdraw, "method 'onClick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveProfitActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and detaching the listeners drops the references between the
    // views, the listeners and the activity.
    target.tvMl = null;
    target.tvMoney = null;
    target.rbJb = null;
    target.rbTx = null;
    target.rg = null;
    target.viewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWithdrawRule.setOnClickListener(null);
    viewWithdrawRule = null;
    viewExchangeRule.setOnClickListener(null);
    viewExchangeRule = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewConvertMoney.setOnClickListener(null);
    viewConvertMoney = null;
  }
}
