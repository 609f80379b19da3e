/*
 * Connects BetFragment to its inflated layout by finding each view by id and storing it in the
 * fragment's fields. The collection icon and the "more" text get click listeners that forward to
 * the fragment's onClick. unbind reverses this: it clears every field and detaches both listeners.
 * Once the fields are cleared, the fragment's null checks on layData and ivCollection stop late
 * callbacks from touching views.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class BetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BetFragment target;

  /**
   * Kept so unbind can remove the click listener; the fragment's own field is cleared first.
   */
  private View ivCollectionView;

  private View tvMoreView;

  @UiThread
  public BetFragment_ViewBinding(final BetFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or the view has another type.
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.ivAway = Utils.findRequiredViewAsType(source, R.id.ivAway, "field 'ivAway'", ImageView.class);
    target.tvAway = Utils.findRequiredViewAsType(source, R.id.tvAway, "field 'tvAway'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgOdd = Utils.findRequiredViewAsType(source, R.id.rgOdd, "field 'rgOdd'", RadioGroup.class);
    target.rvBet = Utils.findRequiredViewAsType(source, R.id.rvBet, "field 'rvBet'", RecyclerView.class);
    target.layNoOdd = Utils.findRequiredViewAsType(source, R.id.layNoOdd, "field 'layNoOdd'", LinearLayout.class);
    target.layData = Utils.findRequiredViewAsType(source, R.id.layData, "field 'layData'", LinearLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetFragment target = this.target;
    // Calling unbind twice throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.tvHome = null;
    target.ivAway = null;
    target.tvAway = null;
    target.ivCollection = null;
    target.tvTime = null;
    target.tvMore = null;
    target.rgOdd = null;
    target.rvBet = null;
    target.layNoOdd = null;
    target.layData = null;
    target.layEmpty = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // it.
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
