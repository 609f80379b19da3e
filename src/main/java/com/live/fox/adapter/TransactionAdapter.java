/*
 * Binds one asset transaction row: the creation time is split onto two lines, the name is shown as
 * text, and the gold amount is formatted with thousands grouping. The amount is green when
 * isIncrease is 0 and red for any other value.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.icu.text.NumberFormat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.TransactionEntity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;

public class TransactionAdapter extends BaseQuickAdapter<TransactionEntity.CenterUserAssetsPlusVOSDTO, BaseViewHolder> {
    public TransactionAdapter() {
        super(R.layout.item_transaction);
    }

    /**
     * Null gives "". A positive Double gets "+" and is truncated to an int, so 12.7 becomes "+12".
     * Zero and negative Doubles go through the default-locale ICU NumberFormat. Other types use
     * String.valueOf. android.icu needs API 24, which is why the NewApi lint check is suppressed.
     */
    @SuppressLint("NewApi")
    private String formatValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double) {
            Double doubleValue = (Double) value;
            if (doubleValue > 0) {
                return "+" + doubleValue.intValue();
            }
            return NumberFormat.getInstance().format(value);
        } else {
            return String.valueOf(value);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionEntity.CenterUserAssetsPlusVOSDTO item) {
        // Needs a space between the date and time parts from formatFullTime, because times[1] is
        // read straight away.
        String[] times = DateUtils.formatFullTime(item.getGmtCreate()).split(" ");
        helper.setText(R.id.item_transaction_time, times[0] + "\n" + times[1]);
        helper.setText(R.id.item_transaction_lottery, formatValue(item.getName()));
        TextView result = helper.getView(R.id.item_transaction_status_result_type);
        // The gold amount is cast to long, which drops any fraction before the thousands
        // formatting.
        result.setText(NumberFormatUtils.formatThousands((long) item.getGoldCoin()));
        result.setTextColor(item.getIsIncrease() == 0 ? mContext.getResources().getColor(R.color.colorGreen) : mContext.getResources().getColor(R.color.colorRed));
    }
}
