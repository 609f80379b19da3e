/*
 * Binds the fragment's ranking header and list views into its fields and routes taps to its
 * onClick. The constructor looks up each view in the inflated source. There are three podium slots
 * numbered 1 to 3, each with avatar, ivGif image, status, live badge, name, level, value, follow
 * button and container, followed by the RecyclerView and the refresh layout. Six views, the live
 * badge and follow button of each slot, get debounced listeners that call target.onClick with the
 * tapped view. unbind reverses this once, nulling the fields and detaching those listeners; a
 * second call throws.
 */
package com.live.fox.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorRankFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, and unbind uses it as the
     * already-cleared check.
     */
    private AnchorRankFragment target;

    /**
     * Raw references to the six clickable views, kept here because unbind nulls the fragment's
     * fields before it removes their listeners.
     */
    private View layLiving2View;
    private View tvFollow2View;
    private View layLiving1View;
    private View tvFollow1View;
    private View layLiving3View;
    private View tvFollow3View;

    /**
     * Must be given the view inflated from the fragment's layout. Every lookup is required, so a
     * layout lacking any of these ids makes the constructor throw rather than leave a field null.
     */
    public AnchorRankFragment_ViewBinding(final AnchorRankFragment target, View source) {
        this.target = target;

        target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", RoundedImageView.class);
        target.ivGif2 = Utils.findRequiredViewAsType(source, R.id.ivGif2, "field 'ivGif2'", ImageView.class);
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
        // Fetched as a plain View first, so the same reference can be cast into the typed field,
        // stored for unbind and given a listener. The message names both the field and the method
        // for the error raised when the id is missing.
        View layLiving2 = Utils.findRequiredView(source, R.id.layLiving2, "field 'layLiving2' and method 'onClick'");
        target.layLiving2 = Utils.castView(layLiving2, R.id.layLiving2, "field 'layLiving2'", LinearLayout.class);
        layLiving2View = layLiving2;
        // The debouncing listener ignores taps that follow the first one before the main thread
        // has handled it, so a quick double tap calls onClick once. The listener captures the
        // constructor's target parameter, not the field, so it keeps the fragment reachable until
        // unbind removes it.
        layLiving2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        // Follow button of slot 2. It shares the single onClick handler with the live badges, so
        // the handler must tell them apart by the view it receives.
        View tvFollow2 = Utils.findRequiredView(source, R.id.tvFollow2, "field 'tvFollow2' and method 'onClick'");
        target.tvFollow2 = Utils.castView(tvFollow2, R.id.tvFollow2, "field 'tvFollow2'", TextView.class);
        tvFollow2View = tvFollow2;
        tvFollow2.setOnClickListener(new DebouncingOnClickListener() {
            {
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank2 = Utils.findRequiredViewAsType(source, R.id.ll_rank2, "field 'llRank2'", LinearLayout.class);
        target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", RoundedImageView.class);
        target.ivGif1 = Utils.findRequiredViewAsType(source, R.id.ivGif1, "field 'ivGif1'", ImageView.class);
        target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tvStatus1, "field 'tvStatus1'", TextView.class);
        View layLiving1 = Utils.findRequiredView(source, R.id.layLiving1, "field 'layLiving1' and method 'onClick'");
        target.layLiving1 = Utils.castView(layLiving1, R.id.layLiving1, "field 'layLiving1'", LinearLayout.class);
        layLiving1View = layLiving1;
        layLiving1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        View tvFollow1 = Utils.findRequiredView(source, R.id.tvFollow1, "field 'tvFollow1' and method 'onClick'");
        target.tvFollow1 = Utils.castView(tvFollow1, R.id.tvFollow1, "field 'tvFollow1'", TextView.class);
        tvFollow1View = tvFollow1;
        tvFollow1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank1 = Utils.findRequiredViewAsType(source, R.id.ll_rank1, "field 'llRank1'", LinearLayout.class);
        target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", RoundedImageView.class);
        target.ivGif3 = Utils.findRequiredViewAsType(source, R.id.ivGif3, "field 'ivGif3'", ImageView.class);
        target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tvStatus3, "field 'tvStatus3'", TextView.class);
        View layLiving3 = Utils.findRequiredView(source, R.id.layLiving3, "field 'layLiving3' and method 'onClick'");
        target.layLiving3 = Utils.castView(layLiving3, R.id.layLiving3, "field 'layLiving3'", LinearLayout.class);
        layLiving3View = layLiving3;
        layLiving3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
        View tvFollow3 = Utils.findRequiredView(source, R.id.tvFollow3, "field 'tvFollow3' and method 'onClick'");
        target.tvFollow3 = Utils.castView(tvFollow3, R.id.tvFollow3, "field 'tvFollow3'", TextView.class);
        tvFollow3View = tvFollow3;
        tvFollow3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRank3 = Utils.findRequiredViewAsType(source, R.id.ll_rank3, "field 'llRank3'", LinearLayout.class);

        // The list and refresh layout are bound without listeners, so unbind only nulls their
        // fields.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field clearing below still reaches the fragment after
        // this.target is nulled.
        AnchorRankFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so even if a later step fails, this binding already counts as
            // unbound.
            this.target = null;

            // Nulling every bound field lets the old views be collected once the fragment's view
            // is gone. The fragment must not touch these fields until it is bound again.
            target.ivRank2 = null;
            target.ivGif2 = null;
            target.tvStatus2 = null;
            target.layLiving2 = null;
            target.tvName2 = null;
            target.tvLevel2 = null;
            target.tvValue2 = null;
            target.tvFollow2 = null;
            target.llRank2 = null;
            target.ivRank1 = null;
            target.ivGif1 = null;
            target.tvStatus1 = null;
            target.layLiving1 = null;
            target.tvName1 = null;
            target.tvLevel1 = null;
            target.tvValue1 = null;
            target.tvFollow1 = null;
            target.llRank1 = null;
            target.ivRank3 = null;
            target.ivGif3 = null;
            target.tvStatus3 = null;
            target.layLiving3 = null;
            target.tvName3 = null;
            target.tvLevel3 = null;
            target.tvValue3 = null;
            target.tvFollow3 = null;
            target.llRank3 = null;

            target.rv = null;
            target.refreshLayout = null;

            // Removing the listeners drops the anonymous objects that hold the fragment. The
            // stored view references are then nulled, so this binding holds no views either.
            layLiving2View.setOnClickListener(null);
            layLiving2View = null;
            tvFollow2View.setOnClickListener(null);
            tvFollow2View = null;
            layLiving1View.setOnClickListener(null);
            layLiving1View = null;
            tvFollow1View.setOnClickListener(null);
            tvFollow1View = null;
            layLiving3View.setOnClickListener(null);
            layLiving3View = null;
            tvFollow3View.setOnClickListener(null);
            tvFollow3View = null;
        }
    }
}
