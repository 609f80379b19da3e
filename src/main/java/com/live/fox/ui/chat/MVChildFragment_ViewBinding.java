/*
 * Binds the fragment's banner and grid fields to their views in the inflated layout, failing if
 * either id is missing or has the wrong type. It clears both fields on unbind.
 */
package com.live.fox.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.live.fox.R;

public class MVChildFragment_ViewBinding implements Unbinder {
  private MVChildFragment target;

  public MVChildFragment_ViewBinding(MVChildFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.home_convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.livelistRv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'livelistRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MVChildFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.livelistRv = null;
  }
}
