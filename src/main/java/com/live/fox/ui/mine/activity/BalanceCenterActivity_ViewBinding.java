/*
 * Binds the views of BalanceCenterActivity's layout into its fields, sends clicks from eight views
 * to its single onClick method, and undoes both in unbind. The constructor looks up each view in
 * the given source view by resource id and casts it to the field's type. For each clickable view
 * it keeps a private reference and attaches a debouncing listener. unbind may run once after
 * construction: it nulls the activity's view fields, removes each stored listener and drops the
 * stored references, and a second call throws.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SubmitButton;

public class BalanceCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private BalanceCenterActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners. Three of them (ivAback,
     * tvBackAll, tvService) have no field on the target and are reachable only through these
     * references.
     */
    private View ivAutoHideView;
    private View ivAutoBackView;
    private View tvTopView;
    private View tvBtnView;
    private View ivQhView;
    private View ivABackView;
    private View tvBackAllView;
    private View tvServiceView;

    /**
     * Each lookup passes a description naming the field or method, which butterknife's Utils puts
     * into the exception it throws when the id is missing from source or the view cannot be cast
     * to the requested type.
     */
    public BalanceCenterActivity_ViewBinding(BalanceCenterActivity target, View source) {
        this.target = target;

        target.tvMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        View view;
        // The view is looked up once as a plain View and cast separately, so the same reference
        // can go both into the typed field and into the private field used for listener cleanup.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ivAutoHide, "field 'ivAutoHide' and method 'onClick'");
        target.ivAutoHide = butterknife.internal.Utils.castView(view, R.id.ivAutoHide, "field 'ivAutoHide'", ImageView.class);
        ivAutoHideView = view;
        // Butterknife's debouncing listener drops taps that come while an earlier click is still
        // being handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener calls the same target.onClick with the tapped view, so the
                // activity has to tell the sources apart by view id.
                target.onClick(p0);
            }
        });
        target.rvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvBalance, "field 'rvBalance'", RecyclerView.class);
        View view1;
        view1 = butterknife.internal.Utils.findRequiredView(source, R.id.ivAutoBack, "field 'ivAutoBack' and method 'onClick'");
        target.ivAutoBack = butterknife.internal.Utils.castView(view1, R.id.ivAutoBack, "field 'ivAutoBack'", ImageView.class);
        ivAutoBackView = view1;
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
        View view2;
        view2 = butterknife.internal.Utils.findRequiredView(source, R.id.tvTop, "field 'tvTop' and method 'onClick'");
        target.tvTop = butterknife.internal.Utils.castView(view2, R.id.tvTop, "field 'tvTop'", TextView.class);
        tvTopView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no cast, because only the View type is needed for this field.
        target.vCline = butterknife.internal.Utils.findRequiredView(source, R.id.vCline, "field 'vCline'");
        View view3;
        view3 = butterknife.internal.Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = butterknife.internal.Utils.castView(view3, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        tvBtnView = view3;
        view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        View view4;
        view4 = butterknife.internal.Utils.findRequiredView(source, R.id.ivQh, "field 'ivQh' and method 'onClick'");
        target.ivQh = butterknife.internal.Utils.castView(view4, R.id.ivQh, "field 'ivQh'", ImageView.class);
        ivQhView = view4;
        view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);
        target.vBtn = butterknife.internal.Utils.findRequiredView(source, R.id.vBtn, "field 'vBtn'");
        target.tvRightdes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rightdes, "field 'tvRightdes'", TextView.class);
        target.llList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
        target.rvNums = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
        // The layout id is et_ while the field is et; the description string uses the field name,
        // so a lookup failure names et.
        target.et = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_, "field 'et'", EditText.class);
        target.vLine = butterknife.internal.Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.tvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.llNums = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llNums, "field 'llNums'", LinearLayout.class);
        target.tvTrun = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTrun, "field 'tvTrun'", SubmitButton.class);
        target.llTurn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTurn, "field 'llTurn'", LinearLayout.class);
        target.llService = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
        target.vLineList = butterknife.internal.Utils.findRequiredView(source, R.id.vLineList, "field 'vLineList'");
        target.ivTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.ivBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBtn, "field 'ivBtn'", ImageView.class);
        View view5;
        // Looked up only for its click handler: no target field is assigned, and the description
        // mentions only the method.
        view5 = butterknife.internal.Utils.findRequiredView(source, R.id.ivAback, "method 'onClick'");
        ivABackView = view5;
        view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View v6;
        v6 = butterknife.internal.Utils.findRequiredView(source, R.id.tvBackAll, "method 'onClick'");
        tvBackAllView = v6;
        v6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View v7;
        v7 = butterknife.internal.Utils.findRequiredView(source, R.id.tvService, "method 'onClick'");
        tvServiceView = v7;
        v7.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling this.target before clearing means a second unbind finds
        // null and throws instead of running the clearing again.
        BalanceCenterActivity localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point every bound field on the activity reads null, so activity code that
        // runs after unbind must not rely on them.
        localTarget.tvMoney = null;
        localTarget.ivAutoHide = null;
        localTarget.rvBalance = null;
        localTarget.ivAutoBack = null;
        localTarget.ivCenter = null;
        localTarget.tvTop = null;
        localTarget.vCline = null;
        localTarget.tvBtn = null;
        localTarget.llRight = null;
        localTarget.ivQh = null;
        localTarget.llEt = null;
        localTarget.vBtn = null;
        localTarget.tvRightdes = null;
        localTarget.llList = null;
        localTarget.rvNums = null;
        localTarget.et = null;
        localTarget.vLine = null;
        localTarget.tvAll = null;
        localTarget.llNums = null;
        localTarget.tvTrun = null;
        localTarget.llTurn = null;
        localTarget.llService = null;
        localTarget.vLineList = null;
        localTarget.ivTop = null;
        localTarget.ivBtn = null;

        // The anonymous listeners captured the constructor's target parameter, not this.target, so
        // nulling this.target alone would not stop clicks. Removing each listener is what stops
        // further onClick calls into the activity.
        ivAutoHideView.setOnClickListener(null);
        ivAutoHideView = null;
        ivAutoBackView.setOnClickListener(null);
        ivAutoBackView = null;
        tvTopView.setOnClickListener(null);
        tvTopView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        ivQhView.setOnClickListener(null);
        ivQhView = null;
        ivABackView.setOnClickListener(null);
        ivABackView = null;
        tvBackAllView.setOnClickListener(null);
        tvBackAllView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
    }
}
