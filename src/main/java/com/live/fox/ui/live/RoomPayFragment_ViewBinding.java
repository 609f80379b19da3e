/*
 * Wires RoomPayFragment to its layout. The constructor looks up each required view in source and
 * stores it in the fragment's fields. It routes clicks on the confirm, cancel, password-cancel and
 * password-confirm views to the fragment's single onClick, which tells them apart by the view it
 * receives. unbind may run only once; it nulls those fields and removes the listeners so the
 * fragment stops holding the views.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class RoomPayFragment_ViewBinding implements Unbinder {
    private RoomPayFragment target;
    /**
     * Clickable views are kept here, apart from the fragment's fields, so unbind can detach their
     * listeners; of the four, only the confirm view is also exposed on the fragment.
     */
    private View viewPaySure;
    private View viewCancel;
    private View viewCancelPwd;
    private View viewSurePwd;

    public RoomPayFragment_ViewBinding(final RoomPayFragment target, View source) {
        this.target = target;
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.et_ = Utils.findRequiredViewAsType(source, R.id.et_, "field 'et_'", EditText.class);
        target.ll_pwdpay = Utils.findRequiredViewAsType(source, R.id.ll_pwdpay, "field 'll_pwdpay'", LinearLayout.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.layTip2 = Utils.findRequiredViewAsType(source, R.id.layTip2, "field 'layTip2'", LinearLayout.class);
        // The description string only feeds the error raised when the id is absent from source.
        // findRequiredView fails instead of returning null, so each setOnClickListener below
        // always has a view.
        View view = Utils.findRequiredView(source, R.id.live_room_pay_sure, "field 'live_room_pay_sure' and method 'onClick'");
        target.live_room_pay_sure = Utils.castView(view, R.id.live_room_pay_sure, "field 'live_room_pay_sure'", TextView.class);
        viewPaySure = view;
        // The debouncing listener drops a click that arrives before the main thread has run the
        // re-enable step posted by the previous one, and that includes clicks on the other bound
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_pricepay = Utils.findRequiredViewAsType(source, R.id.ll_pricepay, "field 'll_pricepay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_pwd, "method 'onClick'");
        viewCancelPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_pwd, "method 'onClick'");
        viewSurePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the null check catch a second unbind, which throws
        // instead of doing nothing.
        RoomPayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_bg = null;
        target.et_ = null;
        target.ll_pwdpay = null;
        target.tv_tip = null;
        target.layTip2 = null;
        target.live_room_pay_sure = null;
        target.ll_pricepay = null;
        // Listeners are cleared before the references are dropped so the anonymous listeners,
        // which capture the fragment, no longer hang off the views.
        viewPaySure.setOnClickListener(null);
        viewPaySure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewCancelPwd.setOnClickListener(null);
        viewCancelPwd = null;
        viewSurePwd.setOnClickListener(null);
        viewSurePwd = null;
    }
}
