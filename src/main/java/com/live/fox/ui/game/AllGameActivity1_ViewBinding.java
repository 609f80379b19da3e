/*
 * Looks up AllGameActivity1's views in the given source view and assigns them to its
 * package-private fields. It routes relDown and ivBack clicks to target.onClick through debouncing
 * listeners. unbind clears the fields and listeners, and may run only once.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class AllGameActivity1_ViewBinding implements Unbinder {

  private AllGameActivity1 target;

  /**
   * References kept only so unbind can detach the listeners.
   */
  private View relDownView;
  private View backView;

  public AllGameActivity1_ViewBinding(final AllGameActivity1 target, View source) {
    this.target = target;

    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tvDown, "field 'tvDown'", TextView.class);
    View view;
    // relDown is needed as both a field and a click source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.relDown, "field 'relDown' and method 'onClick'");
    target.relDown = Utils.castView(view, R.id.relDown, "field 'relDown'", RelativeLayout.class);
    relDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'rvAll'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    // ivBack gets only a listener, with no field, so the activity reaches it by id alone in
    // onClick.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws IllegalStateException instead of clearing
   * again.
   */
  @Override
  public void unbind() {
    AllGameActivity1 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvLike = null;
    target.tvDown = null;
    target.relDown = null;
    target.etSearch = null;
    target.rvAll = null;
    target.vEmpty = null;

    relDownView.setOnClickListener(null);
    relDownView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
