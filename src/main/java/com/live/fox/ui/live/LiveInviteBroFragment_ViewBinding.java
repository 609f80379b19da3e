/*
 * Binds the broadcast dialog's six views to the fragment's fields by id with ButterKnife. It sends
 * clicks on llPay to onClick through a debouncing listener. unbind clears the fields and the
 * listener, and throws IllegalStateException if it is called after the bindings are already
 * cleared.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveInviteBroFragment_ViewBinding implements Unbinder {
  private LiveInviteBroFragment target;

  private View llPayView;

  public LiveInviteBroFragment_ViewBinding(final LiveInviteBroFragment target, View source) {
    this.target = target;

    target.etConent = Utils.findRequiredViewAsType(source, R.id.etConent, "field 'etConent'", EditText.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    View view;
    // llPay is both a field and a click source, so the view found here is kept in llPayView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.llPay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    // Repeated taps that arrive before the current click finishes dispatching are dropped, so one
    // tap cannot send the broadcast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoin = Utils.findRequiredViewAsType(source, R.id.ivGoin, "field 'ivGoin'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveInviteBroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConent = null;
    target.tvNums = null;
    target.tvMoney = null;
    target.llPay = null;
    target.ivGoin = null;
    target.tvPay = null;

    // Clearing the listener drops the anonymous class that holds the fragment.
    llPayView.setOnClickListener(null);
    llPayView = null;
  }
}
