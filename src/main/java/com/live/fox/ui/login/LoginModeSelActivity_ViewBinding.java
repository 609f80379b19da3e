/*
 * Binds LoginModeSelActivity's layout views to the activity's fields and routes clicks on eleven
 * views to its single onClick(View). The constructor looks up each view in source, stores typed
 * references on the target, and keeps its own reference to every clickable view. unbind() reverses
 * this: it nulls the target fields and detaches the listeners. It may be called only once, after
 * the constructor has finished.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SubmitButton;

public class LoginModeSelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind(), and that is how a second unbind() call
   * is detected.
   */
  private LoginModeSelActivity target;

  /**
   * The private View fields keep every clickable view, including tv_register, tv_resetpwd,
   * layout_back and iv_kefu, which have no field on the target, so that unbind() can still remove
   * their listeners.
   */
  private View viewIvVoice;

  private View viewIvEye;

  private View viewBtnLogin;

  private View viewLanguage;

  private View viewLayFacebook;

  private View viewLayZalo;

  private View viewTvTry;

  private View viewTvRegister;

  private View viewTvResetpwd;

  private View viewLayoutBack;

  private View viewIvKefu;

  public LoginModeSelActivity_ViewBinding(final LoginModeSelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so the layout and the field types must stay in
    // step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    // Clickable views are fetched untyped and then cast, so the same View both fills the field and
    // receives the listener; the description string appears only in the error message.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset of a previous
    // debounced click has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.layPhone, "field 'layPhone'", LinearLayout.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tvPhoneTip, "field 'tvPhoneTip'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layPwd = Utils.findRequiredViewAsType(source, R.id.layPwd, "field 'layPwd'", LinearLayout.class);
    target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_by_pass, "field 'btnLogin' and method 'onClick'");
    // The field is typed SubmitButton, so the widget at btn_login_by_pass in the layout must be
    // that class or binding throws.
    target.btnLogin = Utils.castView(view, R.id.btn_login_by_pass, "field 'btnLogin'", SubmitButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_language, "field 'language' and method 'onClick'");
    target.language = Utils.castView(view, R.id.home_language, "field 'language'", ImageView.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layFacebook, "field 'layFacebook' and method 'onClick'");
    target.layFacebook = Utils.castView(view, R.id.layFacebook, "field 'layFacebook'", LinearLayout.class);
    viewLayFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layZalo, "field 'layZalo' and method 'onClick'");
    target.layZalo = Utils.castView(view, R.id.layZalo, "field 'layZalo'", LinearLayout.class);
    viewLayZalo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vMark is kept as a plain View, with no type check and no listener.
    target.vMark = Utils.findRequiredView(source, R.id.vMark, "field 'vMark'");
    view = Utils.findRequiredView(source, R.id.tvTry, "field 'tvTry' and method 'onClick'");
    target.tvTry = Utils.castView(view, R.id.tvTry, "field 'tvTry'", TextView.class);
    viewTvTry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layMore = Utils.findRequiredViewAsType(source, R.id.layMore, "field 'layMore'", LinearLayout.class);
    // From here on the views have no target field; only the private reference keeps them reachable
    // for unbind().
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resetpwd, "method 'onClick'");
    viewTvResetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read and cleared before anything else, so a repeated call throws instead of
    // touching already-cleared views.
    LoginModeSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.videoView = null;
    target.ivVoice = null;
    target.etUsername = null;
    target.layPhone = null;
    target.tvPhoneTip = null;
    target.etPassword = null;
    target.ivEye = null;
    target.layPwd = null;
    target.tvPwdTip = null;
    target.btnLogin = null;
    target.language = null;
    target.layFacebook = null;
    target.layZalo = null;
    target.vMark = null;
    target.tvTry = null;
    target.layMore = null;

    // Listeners are detached through the stored references, the only way to reach the four views
    // without target fields; each listener captures the target activity.
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewLayFacebook.setOnClickListener(null);
    viewLayFacebook = null;
    viewLayZalo.setOnClickListener(null);
    viewLayZalo = null;
    viewTvTry.setOnClickListener(null);
    viewTvTry = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvResetpwd.setOnClickListener(null);
    viewTvResetpwd = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
  }
}
