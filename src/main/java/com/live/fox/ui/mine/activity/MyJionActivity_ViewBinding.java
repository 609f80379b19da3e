/*
 * Finds a MyJionActivity's back icon, list and copy-open button by id under a given root view and
 * assigns them to its fields. unbind clears the same three fields and may run only once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class MyJionActivity_ViewBinding implements Unbinder {
  private MyJionActivity target;

  public MyJionActivity_ViewBinding(MyJionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
    target.btnCopyOpen = Utils.findRequiredViewAsType(source, R.id.btn_copy_open, "field 'btnCopyOpen'", Button.class);
  }

  @Override
  public void unbind() {
    MyJionActivity target = this.target;
    // Once cleared the target is null, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.btnCopyOpen = null;
  }
}
