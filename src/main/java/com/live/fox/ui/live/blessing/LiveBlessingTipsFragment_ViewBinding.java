/*
 * Binds LiveBlessingTipsFragment's tvContent field and routes ivClose clicks to its onClick
 * through a debouncing listener; unbind nulls the field, removes the listener, and throws
 * IllegalStateException if called twice.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingTipsFragment_ViewBinding implements Unbinder {
  private LiveBlessingTipsFragment target;

  private View closeView;

  public LiveBlessingTipsFragment_ViewBinding(final LiveBlessingTipsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // ivClose is only wired for clicks, so the view is kept in closeView for unbind rather than
    // assigned to the fragment.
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
    LiveBlessingTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
