/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view in
 * source and assigns it to the matching fragment field, then routes taps on ivAnto, tvChange and
 * tvClose to fragment.onClick, which switches on the view id. Required lookups throw if an id is
 * missing, so the layout must contain every one of these views. unbind reverses this by nulling
 * every field and detaching the three listeners, and it can run only once.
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

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SubmitButton;

public class LiveCrowdfundingNewAnchorFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LiveCrowdfundingNewAnchorFragment target;

    /**
     * Clickable views are kept so unbind can remove their listeners; tvChange and tvClose have no
     * field on the fragment.
     */
    private View ivAntoView;
    private View tvChangeView;
    private View tvCloseView;

    public LiveCrowdfundingNewAnchorFragment_ViewBinding(final LiveCrowdfundingNewAnchorFragment fragment, View source) {
        target = fragment;

        fragment.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        fragment.llCoin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCoin, "field 'llCoin'", LinearLayout.class);
        fragment.rvGift = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
        fragment.tvTit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTit, "field 'tvTit'", TextView.class);
        // vLine is typed as a plain View, so it needs no cast.
        fragment.vLine = butterknife.internal.Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        fragment.etContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        fragment.tvContentNums = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContentNums, "field 'tvContentNums'", TextView.class);
        fragment.relBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relBtn, "field 'relBtn'", RelativeLayout.class);
        fragment.sbStrat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sbStrat, "field 'sbStrat'", SubmitButton.class);
        fragment.tvSave = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", SubmitButton.class);

        // ivAnto is both a field and a click source: it is found once, cast to ImageView, then
        // given the listener.
        View v = butterknife.internal.Utils.findRequiredView(source, R.id.ivAnto, "field 'ivAnto' and method 'onClick'");
        fragment.ivAnto = butterknife.internal.Utils.castView(v, R.id.ivAnto, "field 'ivAnto'", ImageView.class);
        ivAntoView = v;
        // The debouncing wrapper drops a tap that comes too soon after another before it reaches
        // onClick.
        v.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        fragment.tvAllMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
        fragment.tvAnto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAnto, "field 'tvAnto'", TextView.class);
        fragment.tvUserNums = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserNums, "field 'tvUserNums'", TextView.class);
        fragment.rvUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
        fragment.llClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);

        v = butterknife.internal.Utils.findRequiredView(source, R.id.tvChange, "method 'onClick'");
        tvChangeView = v;
        v.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });

        v = butterknife.internal.Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
        tvCloseView = v;
        v.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveCrowdfundingNewAnchorFragment fragment = target;
        // A second call throws instead of silently doing nothing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.tvTitle = null;
        fragment.llCoin = null;
        fragment.rvGift = null;
        fragment.tvTit = null;
        fragment.vLine = null;
        fragment.etContent = null;
        fragment.tvContentNums = null;
        fragment.relBtn = null;
        fragment.sbStrat = null;
        fragment.tvSave = null;
        fragment.ivAnto = null;
        fragment.tvAllMoney = null;
        fragment.tvAnto = null;
        fragment.tvUserNums = null;
        fragment.rvUser = null;
        fragment.llClose = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener objects.
        ivAntoView.setOnClickListener(null);
        ivAntoView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
