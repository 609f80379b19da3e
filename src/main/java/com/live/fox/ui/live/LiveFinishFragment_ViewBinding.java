/*
 * Binds the views of LiveFinishFragment's layout into the fragment's fields through ButterKnife
 * lookups. It also routes clicks on four views (follow, refresh, the finish background and the
 * back button) to the fragment's single onClick(View), which must tell them apart by view id. The
 * constructor does every lookup at once, so each listed id must exist in the source view. unbind()
 * later nulls the same fields, detaches the same listeners, and may run only once.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFinishFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null here marks the bindings as cleared.
     */
    private LiveFinishFragment target;

    /**
     * Kept views exist so unbind() can remove the listeners set on them; tv_finish_back has no
     * fragment field, so this reference is its only handle.
     */
    private View viewTvFinishBack;

    private View viewTvFollow;

    private View viewIvRefresh;

    private View viewLlFinishBg;

    public LiveFinishFragment_ViewBinding(final LiveFinishFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field if the id is missing
        // from the layout, so the layout and these fields must change together.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_finish_tip = Utils.findRequiredViewAsType(source, R.id.tv_finish_tip, "field 'tv_finish_tip'", TextView.class);
        target.iv_finish_avatar = Utils.findRequiredViewAsType(source, R.id.iv_finish_avatar, "field 'iv_finish_avatar'", RoundedImageView.class);
        target.tv_finish_name = Utils.findRequiredViewAsType(source, R.id.tv_finish_name, "field 'tv_finish_name'", TextView.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        target.tv_finish_id = Utils.findRequiredViewAsType(source, R.id.tv_finish_id, "field 'tv_finish_id'", TextView.class);
        // Views that both fill a field and take a click are fetched once as plain Views, cast for
        // the field, then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        viewTvFollow = view;
        // The debouncing listener drops a tap that arrives right after another click, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvLike = Utils.findRequiredViewAsType(source, R.id.rvLike, "field 'rvLike'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_finish_bg, "field 'll_finish_bg' and method 'onClick'");
        target.ll_finish_bg = Utils.castView(view, R.id.ll_finish_bg, "field 'll_finish_bg'", RelativeLayout.class);
        viewLlFinishBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click target: the back button is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_finish_back, "method 'onClick'");
        viewTvFinishBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveFinishFragment target = this.target;
        // A second unbind() call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.tv_finish_tip = null;
        target.iv_finish_avatar = null;
        target.tv_finish_name = null;
        target.tvNums = null;
        target.tv_finish_id = null;
        target.tv_follow = null;
        target.ivRefresh = null;
        target.rvLike = null;
        target.ll_finish_bg = null;

        // Listeners are removed before the references are dropped, so the anonymous listeners,
        // which hold the fragment, are no longer reachable from the views.
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewLlFinishBg.setOnClickListener(null);
        viewLlFinishBg = null;
        viewTvFinishBack.setOnClickListener(null);
        viewTvFinishBack = null;
    }
}
