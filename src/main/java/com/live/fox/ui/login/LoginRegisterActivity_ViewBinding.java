/*
 * Binds LoginRegisterActivity's phone field and tip text and sends debounced ivBack and btnGet
 * clicks to the activity's onClick(View). unbind() may run only once: it clears the fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  /**
   * Kept only so unbind() can remove the listeners; the activity has no fields for these two
   * views.
   */
  private View viewIvBack;

  private View viewBtnGet;

  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    // Throws if etPhone or tvPhoneTip is missing from the layout, and initView and the TextWatcher
    // use both.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGet, "method 'onClick'");
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhoneTip = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
  }
}
