/*
 * Grid of the transaction time filters; the selected one is checked.
 */
package com.live.fox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.FilterItemEntity;

public class FilterDialogAdapter extends BaseQuickAdapter<FilterItemEntity, BaseViewHolder> {

    /**
     * Starts with no data; rows are supplied later through the base adapter, each drawn with the
     * item_wallet_filter layout.
     */
    public FilterDialogAdapter() {
        super(R.layout.item_wallet_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemEntity item) {
        // The CheckBox shows both the filter's name and its state, and its checked state is set
        // from isSelect on every bind.
        CheckBox box = helper.getView(R.id.cbFilter);
        box.setText(item.getName());
        box.setChecked(item.isSelect());
    }
}
