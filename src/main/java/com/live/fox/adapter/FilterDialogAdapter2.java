/*
 * Grid of the record type or date filters; the selected one is checked.
 */
package com.live.fox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.FilterTypeEntity;

public class FilterDialogAdapter2 extends BaseQuickAdapter<FilterTypeEntity, BaseViewHolder> {

    /**
     * Created empty; the filter rows come through the base adapter's data and reuse the wallet
     * filter item layout.
     */
    public FilterDialogAdapter2() {
        super(R.layout.item_wallet_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTypeEntity item) {
        // The label comes from getAssertName. The checked state is reset from isSelect on every
        // bind, so a recycled box does not keep an earlier row's check.
        CheckBox box = helper.getView(R.id.cbFilter);
        box.setText(item.getAssertName());
        box.setChecked(item.isSelect());
    }
}
