/*
 * Connects GameSearchActivity to its layout: it looks up each required view by id and stores it in
 * the matching activity field, and routes clicks on the clear icon and the cancel text to the
 * activity's onClick. The click listeners are debounced, so taps in quick succession do not fire
 * twice. unbind clears the fields and listeners.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.ScollFlowLayout;

public class GameSearchActivity_ViewBinding implements Unbinder {
  private GameSearchActivity target;

  private View ivClearView;

  private View tvCancelView;

  public GameSearchActivity_ViewBinding(final GameSearchActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the layout lacks that id,
    // rather than leaving the field null.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flHot = Utils.findRequiredViewAsType(source, R.id.flHot, "field 'flHot'", ScollFlowLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'tvSearchTip'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    // tvCancel has no field in the activity, only a click handler, so this reference is its only
    // holder.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameSearchActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.flHot = null;
    target.llHot = null;
    target.tvSearchTip = null;
    target.llSearch = null;
    target.rvSearch = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
