/*
 * Shows one transaction record passed in by start: amount, name, status, order number and time,
 * with buttons to copy the order number and open customer service. start puts the serialized
 * record and a method code into the intent. onCreate reads them back under the same keys and
 * closes the screen when no record arrives. The method code picks between the transaction and
 * consumption titles.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.entity.RecordEntity;
import com.live.fox.AppConfig3;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;

public class TransactionDetailActivity extends BaseActivity {
    private int methodType;
    private RecordEntity.CenterUserAssetsPlusVOSBean record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkMode(this, false);
        setContentView(R.layout.activity_transaction_detail);

        final TextView title = findViewById(R.id.common_title_title);
        final View back = findViewById(R.id.common_title_back);
        back.setOnClickListener(new TransactionDetailSecondaryClickListener(this));

        if (getIntent() != null) {
            // methodType defaults to 0 when absent, which selects the consumption titles.
            methodType = getIntent().getIntExtra("methodType", 0);
            record = (RecordEntity.CenterUserAssetsPlusVOSBean) getIntent().getSerializableExtra("Transaction Detail Key");

            if (record != null) {
                bindViews();
            } else {
                finish();
            }
        } else {
            finish();
        }

        // Runs even after finish() above, so the title is set whether or not a record arrived.
        title.setText(getString(methodType == 10000 ? R.string.transaction_title : R.string.consumption_record));
    }

    private void bindViews() {
        final TextView amount = findViewById(R.id.transaction_detail_money);
        final TextView type = findViewById(R.id.transaction_detail_name);
        final TextView typeStatus = findViewById(R.id.transaction_detail_type_status);
        final TextView orderName = findViewById(R.id.transaction_order_name);
        final TextView time = findViewById(R.id.transaction_detail_order_time);
        final TextView typeTitle = findViewById(R.id.transaction_detail_type_title);
        final View copy = findViewById(R.id.transaction_order_copy);

        // The copy button is hidden only when the order number is null or prints as empty text;
        // the click listener is attached either way.
        if (TextUtils.isEmpty(formatValue(record.getTrn()))) {
            copy.setVisibility(View.GONE);
        }
        copy.setOnClickListener(new TransactionDetailPrimaryClickListener(this));

        typeTitle.setText(context.getString(methodType == 10000 ? R.string.transaction_detail_tye : R.string.transaction_detail_tye_name));
        // Status "1" shows success; any other value, null included, shows the failure text.
        typeStatus.setText(TextUtils.equals(record.getStatus(), "1") ? context.getString(R.string.tab_change_success) : context.getString(R.string.record_status_fail));
        amount.setText(NumberFormatUtils.format(record.getGoldCoin()));
        type.setText(record.getName());
        orderName.setText(record.getTrn());
        time.setText(record.getGmtAllCreate());

        findViewById(R.id.transaction_detail_question).setOnClickListener(new TransactionDetailClickListener(this));
    }

    /**
     * Turns the order number into text. null gives "". A positive Double gets a plus sign and
     * loses its fraction (12.7 becomes "+12"). A zero or negative Double uses the default locale's
     * number format. Any other type uses String.valueOf.
     */
    @SuppressLint("NewApi")
    private String formatValue(Object trn) {
        if (trn == null) {
            return "";
        }

        if (trn instanceof Double) {
            double val = (double) trn;
            if (val > 0) {
                return "+" + ((Double) trn).intValue();
            } else {
                return NumberFormat.getInstance().format(trn);
            }
        }

        return String.valueOf(trn);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onCopyClick(View view) {
        ClipboardUtils.copyText(String.valueOf(record.getTrn()));
    }

    public void onHelpClick(View view) {
        ServicesActivity.start(this);
    }

    public static void start(Context context, int methodType, RecordEntity.CenterUserAssetsPlusVOSBean bean) {
        // Sets the shared startingActivity flag, then passes the method code and record under the
        // keys onCreate reads.
        AppConfig3.startingActivity = true;

        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("methodType", methodType);
        intent.putExtra("Transaction Detail Key",bean);
        context.startActivity(intent);
    }
}
