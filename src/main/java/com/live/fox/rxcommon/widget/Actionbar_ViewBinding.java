/*
 * Looks up each Actionbar child by resource id in the given view and assigns it to the matching
 * package-private field, then clears them all on unbind. The string passed with each id names the
 * field in the error ButterKnife raises when a view is missing or has the wrong type. An instance
 * is single-use: unbind detaches the target first and throws on a second call.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class Actionbar_ViewBinding implements Unbinder {
    private Actionbar target;

    /**
     * This runs during ButterKnife.bind. view is the tree that is searched, here the Actionbar
     * itself after its layout was inflated.
     */
    public Actionbar_ViewBinding(Actionbar target, View view) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(view, R.id.ivAback, "field 'ivBack'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(view, R.id.ivAclose, "field 'ivClose'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_actionbar_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRightOther = Utils.findRequiredViewAsType(view, R.id.tv_right_other, "field 'tvRightOther'", TextView.class);
        target.tvRighImg = Utils.findRequiredViewAsType(view, R.id.tv_righ_img, "field 'tvRighImg'", ImageView.class);
        // The bottom line is bound as a plain View, so only its presence is checked, not its type.
        target.actionBarBottomLine = Utils.findRequiredView(view, R.id.action_bar_bottom_line, "field 'actionBarBottomLine'");
        target.tvRighImg2 = Utils.findRequiredViewAsType(view, R.id.tv_righ_img_2, "field 'tvRighImg2'", ImageView.class);

        target.mLlStartView = Utils.findRequiredViewAsType(view, R.id.ll_start_view, "field 'mLlStartView'", LinearLayout.class);
        target.mLlEndView = Utils.findRequiredViewAsType(view, R.id.ll_end_view, "field 'mLlEndView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Actionbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.ivBack = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvRightOther = null;
        target.tvRighImg = null;
        target.actionBarBottomLine = null;
        target.tvRighImg2 = null;
        target.mLlStartView = null;
        target.mLlEndView = null;
    }
}
