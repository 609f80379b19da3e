/*
 * Single-choice list of supported banks. Each row's CheckBox is checked only when the row's
 * adapter position equals selectedPosition.
 */
package com.live.fox.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.SupportBankEntity;

public class SupportBankAdapter extends BaseQuickAdapter<SupportBankEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is checked before the caller picks anything.
     */
    private int selectedPosition = 0;


    public SupportBankAdapter() {
        super(R.layout.item_check_box);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds every row, so the row that was checked before is unchecked as
        // well.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBankEntity item) {
        CheckBox recharge_support_bank =  helper.getView(R.id.recharge_support_bank);
        recharge_support_bank.setChecked(helper.getAdapterPosition() == selectedPosition);
        recharge_support_bank.setText(item.getBank());
    }
}
