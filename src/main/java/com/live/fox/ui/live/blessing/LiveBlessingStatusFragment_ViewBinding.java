/*
 * Butterknife binding for LiveBlessingStatusFragment. The constructor looks up six views by id in
 * the given root, assigns them to the fragment's fields, and wires tvPre, tvKnow and ivClose to
 * the fragment's onClick through debouncing listeners, which drop rapid repeat clicks. unbind
 * reverses this by nulling the fields and removing the three listeners; a second unbind throws
 * IllegalStateException.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingStatusFragment_ViewBinding implements Unbinder {
  private LiveBlessingStatusFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; ivClose has no
   * fragment field, so closeView is its only reference here.
   */
  private View preView;

  private View knowView;

  private View closeView;

  public LiveBlessingStatusFragment_ViewBinding(final LiveBlessingStatusFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain every one of these ids.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBlessingStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.tvTips = null;
    target.ivContent = null;
    target.tvPre = null;
    target.tvTime = null;
    target.tvKnow = null;

    preView.setOnClickListener(null);
    preView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
