/*
 * Binds the tip RecyclerView and routes taps on ivBack, layRegistered, layNew and laySkip to
 * FacebookChooseActivity's onClick through debouncing listeners, keeping each tapped view so
 * unbind can detach it.
 */
package com.live.fox.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FacebookChooseActivity_ViewBinding implements Unbinder {
  private FacebookChooseActivity target;

  private View ivBackView;

  private View layRegisteredView;

  private View layNewView;

  private View laySkipView;

  public FacebookChooseActivity_ViewBinding(final FacebookChooseActivity target, View source) {
    this.target = target;

    View view;
    // rv is the only view stored on the activity; the four clickable views have no activity fields
    // and are held only here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRegistered, "method 'onClick'");
    layRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layNew, "method 'onClick'");
    layNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySkip, "method 'onClick'");
    laySkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Fails with IllegalStateException on a second call, because the first one set target to null;
   * otherwise it clears rv and removes all four listeners so the views no longer point at the
   * activity.
   */
  @Override
  public void unbind() {
    FacebookChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layRegisteredView.setOnClickListener(null);
    layRegisteredView = null;
    layNewView.setOnClickListener(null);
    layNewView = null;
    laySkipView.setOnClickListener(null);
    laySkipView = null;
  }
}
