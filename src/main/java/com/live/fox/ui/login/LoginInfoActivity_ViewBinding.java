/*
 * Connects LoginInfoActivity's view fields to their layout ids and sends clicks on seven views to
 * its onClick. unbind undoes both the fields and the listeners. Every lookup uses a required-view
 * call, so a view missing from the layout fails while binding rather than later. The debouncing
 * listeners drop a rapid second click, which keeps a double tap from running the same action
 * twice.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. null afterwards marks the bindings as already cleared.
     */
    private LoginInfoActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners. ivBack, layHead
     * and btnLogin have no matching field on the activity.
     */
    private View viewIvCEye;
    private View viewLayHead;
    private View viewIvEye;
    private View viewIvBack;
    private View viewLayMan;
    private View viewLayWoman;
    private View viewBtnLogin;

    @UiThread
    public LoginInfoActivity_ViewBinding(final LoginInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.ivMini = Utils.findRequiredViewAsType(source, R.id.ivMini, "field 'ivMini'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
        target.ivMan = Utils.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
        // Views that are both a field and a click target are looked up once, cast into the field,
        // stored for unbind and then given their listener.
        view = Utils.findRequiredView(source, R.id.layMan, "field 'layMan' and method 'onClick'");
        target.layMan = Utils.castView(view, R.id.layMan, "field 'layMan'", LinearLayout.class);
        viewLayMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivWoman = Utils.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layWoman, "field 'layWoman' and method 'onClick'");
        target.layWoman = Utils.castView(view, R.id.layWoman, "field 'layWoman'", LinearLayout.class);
        viewLayWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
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
        target.etCPwd = Utils.findRequiredViewAsType(source, R.id.etCPwd, "field 'etCPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivCEye, "field 'ivCEye' and method 'onClick'");
        target.ivCEye = Utils.castView(view, R.id.ivCEye, "field 'ivCEye'", ImageView.class);
        viewIvCEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layCPwd = Utils.findRequiredViewAsType(source, R.id.layCPwd, "field 'layCPwd'", LinearLayout.class);
        target.tvCPwdTip = Utils.findRequiredViewAsType(source, R.id.tvCPwdTip, "field 'tvCPwdTip'", TextView.class);
        target.etAngent = Utils.findRequiredViewAsType(source, R.id.etAngent, "field 'etAngent'", TextInputEditText.class);
        // ivBack, layHead and btnLogin are bound for clicks only, so they are not cast and not
        // assigned to the activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layHead, "method 'onClick'");
        viewLayHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.ivMini = null;
        target.etName = null;
        target.tvNameNum = null;
        target.ivMan = null;
        target.layMan = null;
        target.ivWoman = null;
        target.layWoman = null;
        target.etPwd = null;
        target.ivEye = null;
        target.layPwd = null;
        target.tvPwdTip = null;
        target.etCPwd = null;
        target.ivCEye = null;
        target.layCPwd = null;
        target.tvCPwdTip = null;
        target.etAngent = null;
        viewLayMan.setOnClickListener(null);
        viewLayMan = null;
        viewLayWoman.setOnClickListener(null);
        viewLayWoman = null;
        viewIvEye.setOnClickListener(null);
        viewIvEye = null;
        viewIvCEye.setOnClickListener(null);
        viewIvCEye = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLayHead.setOnClickListener(null);
        viewLayHead = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
