/*
 * Binds the views of a LiveMatchDialog3 layout to its fields and sends taps to its single onClick
 * method, using Butter Knife helpers. The constructor looks up every required view in source and
 * assigns most of them to fields on the target. Ten views get a debouncing click listener, and
 * each of those views is also kept in a private field of this binding. unbind reverses both steps:
 * it nulls the target's view fields, removes each stored listener and forgets the target, so a
 * second unbind call fails. The target must declare every field named here.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.CustomViewPager;
import com.live.fox.view.SearchCenterEdit;
import com.live.fox.view.tab.SimpleRankTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can hold this object and call unbind when its views go away;
 * target is non-null from construction until the first unbind.
 */
public class LiveMatchDialog3_ViewBinding implements Unbinder {
    private LiveMatchDialog3 target;

    /**
     * Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
     * the id is absent from source or the view is not of the given class. A layout lacking any of
     * these ids therefore fails here instead of leaving a null field. The ids tabLayout_ and rv_
     * feed the fields tabLayout and rvMore.
     */
    public LiveMatchDialog3_ViewBinding(LiveMatchDialog3 target, View source) {
        this.target = target;

        target.tvGameTitle = Utils.findRequiredViewAsType(source, R.id.tvGameTitle, "field 'tvGameTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleRankTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.layMatch = Utils.findRequiredViewAsType(source, R.id.layMatch, "field 'layMatch'", LinearLayout.class);
        target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tabOrder, "field 'tabOrder'", SimpleRankTabLayout.class);
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vpOrder, "field 'vpOrder'", CustomViewPager.class);
        target.layOrder = Utils.findRequiredViewAsType(source, R.id.layOrder, "field 'layOrder'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchCenterEdit.class);
        target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rvMore'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layMore = Utils.findRequiredViewAsType(source, R.id.layMore, "field 'layMore'", LinearLayout.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tvOdds, "field 'tvOdds'", TextView.class);
        target.ivAway = Utils.findRequiredViewAsType(source, R.id.ivAway, "field 'ivAway'", ImageView.class);
        target.tvAway = Utils.findRequiredViewAsType(source, R.id.tvAway, "field 'tvAway'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.etBet = Utils.findRequiredViewAsType(source, R.id.etBet, "field 'etBet'", EditText.class);
        // view is reused for each view that needs a listener, with or without a field; the
        // description strings name both roles, so a lookup error says what was expected.
        View view;
        // The view is looked up untyped first, so the same reference can be cast into the field
        // and also stored in viewLayBet for unbind.
        view = Utils.findRequiredView(source, R.id.layBet, "field 'layBet' and method 'onClick'");
        target.layBet = Utils.castView(view, R.id.layBet, "field 'layBet'", LinearLayout.class);
        viewLayBet = view;
        // DebouncingOnClickListener lets through only the first of several clicks landing in the
        // same frame and forwards it to target.onClick with the tapped view, so onClick must tell
        // the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvWin = Utils.findRequiredViewAsType(source, R.id.tvWin, "field 'tvWin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layBetInfo, "field 'layBetInfo' and method 'onClick'");
        target.layBetInfo = Utils.castView(view, R.id.layBetInfo, "field 'layBetInfo'", RelativeLayout.class);
        viewLayBetInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.layBalance = Utils.findRequiredViewAsType(source, R.id.layBalance, "field 'layBalance'", LinearLayout.class);
        // ivBack, ivFinish, ivExit, ivOrder, rtvRecharge, tvTransfer and layBetClick have no
        // target field; the private view field is the only reference kept, and unbind uses it to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFinish, "method 'onClick'");
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivExit, "method 'onClick'");
        viewIvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOrder, "method 'onClick'");
        viewIvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtvRecharge, "method 'onClick'");
        viewRtvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTransfer, "method 'onClick'");
        viewTvTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layBetClick, "method 'onClick'");
        viewLayBetClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target cleared first, so a repeated call hits
        // the IllegalStateException instead of touching views again; the local is then used to
        // null the fields.
        LiveMatchDialog3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the views unreachable from the dialog once its view hierarchy
        // is gone; dialog code that reads them after unbind gets null.
        target.tvGameTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layMatch = null;
        target.tabOrder = null;
        target.vpOrder = null;
        target.layOrder = null;
        target.etSearch = null;
        target.rvMore = null;
        target.refreshLayout = null;
        target.layMore = null;
        target.ivHome = null;
        target.tvHome = null;
        target.tvOdds = null;
        target.ivAway = null;
        target.tvAway = null;
        target.tvTime = null;
        target.etBet = null;
        target.layBet = null;
        target.tvWin = null;
        target.layBetInfo = null;
        target.tvMoney = null;
        target.ivRefresh = null;
        target.layBalance = null;

        // Removing the listeners drops the anonymous DebouncingOnClickListener objects, each of
        // which captured the target, so the views stop keeping the dialog reachable; each stored
        // view reference is then nulled too.
        viewLayBet.setOnClickListener(null);
        viewLayBet = null;
        viewLayBetInfo.setOnClickListener(null);
        viewLayBetInfo = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewIvExit.setOnClickListener(null);
        viewIvExit = null;
        viewIvOrder.setOnClickListener(null);
        viewIvOrder = null;
        viewRtvRecharge.setOnClickListener(null);
        viewRtvRecharge = null;
        viewTvTransfer.setOnClickListener(null);
        viewTvTransfer = null;
        viewLayBetClick.setOnClickListener(null);
        viewLayBetClick = null;
    }

    /**
     * Views that received a click listener in the constructor, held only so unbind can remove
     * those listeners; they are null after unbind.
     */
    private View viewLayBet;
    private View viewLayBetInfo;
    private View viewIvRefresh;
    private View viewIvBack;
    private View viewIvFinish;
    private View viewIvExit;
    private View viewIvOrder;
    private View viewRtvRecharge;
    private View viewTvTransfer;
    private View viewLayBetClick;
}
