/*
 * Butter Knife binding for LiveBlessingFragment. The constructor fills the fragment's ten view
 * fields from the inflated layout and wires six views to the fragment's single onClick, which
 * branches on view id. The clickable views are kept here so unbind can remove their listeners;
 * unbind also nulls the fragment's fields and may run only once per binding.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingFragment_ViewBinding implements Unbinder {
  private LiveBlessingFragment target;

  private View viewTvConfirm;

  private View viewRelPreNums;

  private View viewRelPre;

  private View viewRelJoin;

  private View viewRelQi;

  private View viewRelTime;

  /**
   * Each lookup throws if its id is absent from source or, for typed lookups, if the view is not
   * of the named class; the string argument describes the binding in that error.
   */
  public LiveBlessingFragment_ViewBinding(final LiveBlessingFragment target, View source) {
    this.target = target;

    View view;
    target.tvPreNums = Utils.findRequiredViewAsType(source, R.id.tvPreNums, "field 'tvPreNums'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tvTypeContent, "field 'tvTypeContent'", TextView.class);
    target.etTj = Utils.findRequiredViewAsType(source, R.id.etTj, "field 'etTj'", EditText.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.relTj = Utils.findRequiredViewAsType(source, R.id.relTj, "field 'relTj'", RelativeLayout.class);
    target.tvQnum = Utils.findRequiredViewAsType(source, R.id.tvQnum, "field 'tvQnum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // tvConfirm is looked up once and serves both as the confirm field and as a click target, so
    // its description names both uses.
    view =
        Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // Debounced listeners drop any click that arrives before the main thread re-enables them after
    // the previous one, which filters near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.relPreNums, "method 'onClick'");
    viewRelPreNums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.relPre, "method 'onClick'");
    viewRelPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.relJoin, "method 'onClick'");
    viewRelJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.relQi, "method 'onClick'");
    viewRelQi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.relTime, "method 'onClick'");
    viewRelTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled. Nulling
    // this.target first makes a repeated unbind fail at the check above.
    LiveBlessingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After unbind the fragment holds no views from the destroyed layout.
    target.tvPreNums = null;
    target.tvPre = null;
    target.tvType = null;
    target.tvTypeContent = null;
    target.etTj = null;
    target.tvCoin = null;
    target.relTj = null;
    target.tvQnum = null;
    target.tvTime = null;
    target.tvConfirm = null;
    // Removing each listener releases the anonymous listener that holds the fragment.
    this.viewTvConfirm.setOnClickListener(null);
    this.viewTvConfirm = null;
    this.viewRelPreNums.setOnClickListener(null);
    this.viewRelPreNums = null;
    this.viewRelPre.setOnClickListener(null);
    this.viewRelPre = null;
    this.viewRelJoin.setOnClickListener(null);
    this.viewRelJoin = null;
    this.viewRelQi.setOnClickListener(null);
    this.viewRelQi = null;
    this.viewRelTime.setOnClickListener(null);
    this.viewRelTime = null;
  }
}
