/*
 * Binds LsResult rows for the history list: each row shows its expect value and up to 18 result
 * strings in fixed text views, with a detail section that starts collapsed. convert wires a click
 * on the upper row to a BoundClickListener that holds the detail layout, the arrow image and the
 * view holder. toggleResultDetail flips that detail section between hidden and shown, swapping the
 * arrow drawable and the root background to match.
 */
package com.live.fox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LsResult;

import java.util.List;

class HnHistoryAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {

    /**
     * The dialog argument is not stored; only the layout id dialog1 and the initial list reach the
     * base adapter.
     */
    HnHistoryAdapter(LotteryHistoryDialog6 dialog, @LayoutRes int dialog1, @Nullable List<LsResult> data) {
        super(dialog1, data);
    }

    /**
     * Expands or collapses the detail rows of an item and switches its arrow and background.
     */
    static void toggleResultDetail(LinearLayout blow, ImageView iv, BaseViewHolder helper, View v) {
        // Visibility is the only state checked. GONE becomes VISIBLE with the hncabove arrow and
        // the bg160 background, and anything else becomes GONE with hncblow and bg30.
        if (blow.getVisibility() == View.GONE) {
            blow.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.hncabove);
            helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg160);
        } else {
            blow.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.hncblow);
            helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg30);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, LsResult item) {
        helper.setText(R.id.tv_qihao, item.getExpect());
        final LinearLayout blow = helper.getView(R.id.llblow);
        // Rows are recycled, so each bind collapses the detail section again rather than keeping
        // the state of the item that used the view before.
        blow.setVisibility(View.GONE);
        final LinearLayout up = helper.getView(R.id.llup);

        ImageView iv = helper.getView(R.id.iv_hn);
        iv.setImageResource(R.drawable.hncblow);
        helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg30);

        // Indexes 0 to 3 go to numa through numd and indexes 4 to 17 go to tvg4 through tvg17. For
        // a list of 6, numa to numd, tvg4 and tvg5 are written and the remaining views are
        // cleared. A null list leaves all of them empty, and entries past index 17 are never shown.
        List<String> lotteryResult = item.getLotteryResult();
        int[] resultIds = {R.id.numa, R.id.numb, R.id.numc, R.id.numd, R.id.tvg4, R.id.tvg5,
                R.id.tvg6, R.id.tvg7, R.id.tvg8, R.id.tvg9, R.id.tvg10, R.id.tvg11, R.id.tvg12,
                R.id.tvg13, R.id.tvg14, R.id.tvg15, R.id.tvg16, R.id.tvg17};
        for (int resultId : resultIds) {
            helper.setText(resultId, "");
        }
        if (lotteryResult != null && lotteryResult.size() >= 1) {
            helper.setText(R.id.numa, "" + lotteryResult.get(0));
        }
        if (lotteryResult != null && lotteryResult.size() >= 2) {
            helper.setText(R.id.numb, "" + lotteryResult.get(1));
        }
        if (lotteryResult != null && lotteryResult.size() >= 3) {
            helper.setText(R.id.numc, "" + lotteryResult.get(2));
        }
        if (lotteryResult != null && lotteryResult.size() >= 4) {
            helper.setText(R.id.numd, "" + lotteryResult.get(3));
        }
        if (lotteryResult != null && lotteryResult.size() >= 5) {
            helper.setText(R.id.tvg4, "" + lotteryResult.get(4));
        }
        if (lotteryResult != null && lotteryResult.size() >= 6) {
            helper.setText(R.id.tvg5, "" + lotteryResult.get(5));
        }
        if (lotteryResult != null && lotteryResult.size() >= 7) {
            helper.setText(R.id.tvg6, "" + lotteryResult.get(6));
        }
        if (lotteryResult != null && lotteryResult.size() >= 8) {
            helper.setText(R.id.tvg7, "" + lotteryResult.get(7));
        }
        if (lotteryResult != null && lotteryResult.size() >= 9) {
            helper.setText(R.id.tvg8, "" + lotteryResult.get(8));
        }
        if (lotteryResult != null && lotteryResult.size() >= 10) {
            helper.setText(R.id.tvg9, "" + lotteryResult.get(9));
        }
        if (lotteryResult != null && lotteryResult.size() >= 11) {
            helper.setText(R.id.tvg10, "" + lotteryResult.get(10));
        }
        if (lotteryResult != null && lotteryResult.size() >= 12) {
            helper.setText(R.id.tvg11, "" + lotteryResult.get(11));
        }
        if (lotteryResult != null && lotteryResult.size() >= 13) {
            helper.setText(R.id.tvg12, "" + lotteryResult.get(12));
        }
        if (lotteryResult != null && lotteryResult.size() >= 14) {
            helper.setText(R.id.tvg13, "" + lotteryResult.get(13));
        }
        if (lotteryResult != null && lotteryResult.size() >= 15) {
            helper.setText(R.id.tvg14, "" + lotteryResult.get(14));
        }
        if (lotteryResult != null && lotteryResult.size() >= 16) {
            helper.setText(R.id.tvg15, "" + lotteryResult.get(15));
        }
        if (lotteryResult != null && lotteryResult.size() >= 17) {
            helper.setText(R.id.tvg16, "" + lotteryResult.get(16));
        }
        if (lotteryResult != null && lotteryResult.size() >= 18) {
            helper.setText(R.id.tvg17, "" + lotteryResult.get(17));
        }

        // A new listener is created on every bind so that it holds this row's own views.
        up.setOnClickListener(new BoundClickListener(blow,iv,helper));

    }
}
