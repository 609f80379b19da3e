/*
 * Binds a FeedBackActivity to its inflated layout and later undoes that binding. The constructor
 * finds nine views by resource id and stores them in the activity's fields. It then gives five
 * more views a debouncing click listener each, and all five call the single target.onClick. The
 * activity must therefore tell those clicks apart by the view it receives. unbind must run exactly
 * once after construction: it nulls the same fields and detaches the listeners so the activity and
 * its views can be released.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null by unbind, and that null is how
     * a second unbind is detected.
     */
    private FeedBackActivity target;
    /**
     * These click views are kept only so unbind can detach their listeners; none of them is stored
     * on the activity.
     */
    private View ivBackView;
    private View tvRightView;
    private View layChooseTypeView;
    private View layChooseOrderView;
    private View tvSubmitView;

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the
        // layout or the view has another type, so the layout must contain every one of these ids.
        target.ivIocn = Utils.findRequiredViewAsType(source, R.id.ivIocn, "field 'ivIocn'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
        target.layOrder = Utils.findRequiredViewAsType(source, R.id.layOrder, "field 'layOrder'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tvImgNum, "field 'tvImgNum'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
        target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
        // Each clickable view gets its own DebouncingOnClickListener, but all of them pass the
        // clicked view to the same target.onClick, which has to branch on the view.
        ivBackView = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvRightView = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        layChooseTypeView = Utils.findRequiredView(source, R.id.layChooseType, "method 'onClick'");
        layChooseTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        layChooseOrderView = Utils.findRequiredView(source, R.id.layChooseOrder, "method 'onClick'");
        layChooseOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvSubmitView = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared first while the activity's fields are
        // still reached through the local.
        FeedBackActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new  IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivIocn = null;
            target.tvType = null;
            target.tvOrder = null;
            target.layOrder = null;
            target.etContent = null;
            target.tvNum = null;
            target.tvImgNum = null;
            target.rvImg = null;
            target.layContent = null;
            // Listeners are removed before the references are dropped; otherwise the views would
            // keep anonymous listeners that capture the activity.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvRightView.setOnClickListener(null);
            tvRightView = null;
            layChooseTypeView.setOnClickListener(null);
            layChooseTypeView = null;
            layChooseOrderView.setOnClickListener(null);
            layChooseOrderView = null;
            tvSubmitView.setOnClickListener(null);
            tvSubmitView = null;
        }
    }
}
