/*
 * Connects the layout of AddAnchorCardFragment to its package-private view fields and click
 * handler, in the ButterKnife style. The constructor runs once the view exists: it looks up each
 * required view by id, stores it on the target, and gives each clickable view a debouncing
 * listener that passes clicks to target.onClick. unbind undoes all of it and may be called only
 * once, after which the fragment's views read as null.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class AddAnchorCardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind call is detected.
     */
    private AddAnchorCardFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners; relLjm and layCard
     * have no matching field on the target and exist here only for click routing.
     */
    private View viewIvOpen;
    private View viewRelGift;
    private View viewTvSave;
    private View viewLayMain;
    private View viewRelLjm;
    private View viewLayCard;

    public AddAnchorCardFragment_ViewBinding(final AddAnchorCardFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing from the
        // layout or has the wrong type.
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
        View view;
        // The same view is used both as the field and as a click source, so it is cast separately
        // from the lookup.
        view = Utils.findRequiredView(source, R.id.ivOpen, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
        viewIvOpen = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLj = Utils.findRequiredViewAsType(source, R.id.tvLj, "field 'tvLj'", TextView.class);
        target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tvModeName, "field 'tvModeName'", TextView.class);
        target.etSetlj = Utils.findRequiredViewAsType(source, R.id.etSetlj, "field 'etSetlj'", EditText.class);
        target.llLj = Utils.findRequiredViewAsType(source, R.id.llLj, "field 'llLj'", LinearLayout.class);
        target.tvSetGift = Utils.findRequiredViewAsType(source, R.id.tvSetGift, "field 'tvSetGift'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
        target.tvGoin = Utils.findRequiredViewAsType(source, R.id.tvGoin, "field 'tvGoin'", TextView.class);
        target.relGiftInfo = Utils.findRequiredViewAsType(source, R.id.relGiftInfo, "field 'relGiftInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.relGift, "field 'relGift' and method 'onClick'");
        target.relGift = Utils.castView(view, R.id.relGift, "field 'relGift'", RelativeLayout.class);
        viewRelGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSetzh = Utils.findRequiredViewAsType(source, R.id.etSetzh, "field 'etSetzh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layMain, "field 'layMain' and method 'onClick'");
        target.layMain = Utils.castView(view, R.id.layMain, "field 'layMain'", LinearLayout.class);
        viewLayMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click handler is attached, and the fragment answers it by opening the gain-mode
        // picker.
        view = Utils.findRequiredView(source, R.id.relLjm, "method 'onClick'");
        viewRelLjm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Clicks are passed to target.onClick, which has no case for this id.
        view = Utils.findRequiredView(source, R.id.layCard, "method 'onClick'");
        viewLayCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAnchorCardFragment target = this.target;
        // A second call throws instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment's pending API callbacks see tvCard as null and
        // skip view updates.
        target.tvCard = null;
        target.ivOpen = null;
        target.tvLj = null;
        target.tvModeName = null;
        target.etSetlj = null;
        target.llLj = null;
        target.tvSetGift = null;
        target.ivGift = null;
        target.tvGiftName = null;
        target.tvGoin = null;
        target.relGiftInfo = null;
        target.relGift = null;
        target.etSetzh = null;
        target.tvSave = null;
        target.layMain = null;

        // The listeners are removed so the views no longer keep references to the target through
        // the anonymous classes.
        viewIvOpen.setOnClickListener(null);
        viewIvOpen = null;
        viewRelGift.setOnClickListener(null);
        viewRelGift = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLayMain.setOnClickListener(null);
        viewLayMain = null;
        viewRelLjm.setOnClickListener(null);
        viewRelLjm = null;
        viewLayCard.setOnClickListener(null);
        viewLayCard = null;
    }
}
