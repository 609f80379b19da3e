/*
 * Binds the fragment's views after its layout is inflated: each required view is looked up in the
 * source view, cast and stored into the fragment's field, and the close, confirm and send views
 * forward clicks to the fragment's onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and may run once only.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class LiveCrowdFundingGiftFragment_ViewBinding implements Unbinder {
  private LiveCrowdFundingGiftFragment target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View viewTvConfirm;

  private View viewIvClose;

  private View viewTvCommint;

  public LiveCrowdFundingGiftFragment_ViewBinding(final LiveCrowdFundingGiftFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.giftViewpager = Utils.findRequiredViewAsType(source, R.id.gift_viewpager, "field 'giftViewpager'", ViewPager2.class);
    target.rvNums = Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
    // tvConfirm is both a bound field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    target.relEt = Utils.findRequiredViewAsType(source, R.id.relEt, "field 'relEt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommint, "method 'onClick'");
    viewTvCommint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveCrowdFundingGiftFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.giftViewpager = null;
    target.rvNums = null;
    target.tvConfirm = null;
    target.etInputMessage = null;
    target.relEt = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCommint.setOnClickListener(null);
    viewTvCommint = null;
  }
}
