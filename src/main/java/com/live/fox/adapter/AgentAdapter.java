/*
 * Binds each AgentInfoVO to the item_agent layout by copying its QQ and WeChat values into two
 * text views. It registers the two icon views for child clicks, which the list's owner receives
 * through the base adapter's child click listener. ItemSpacing adds the gap between rows.
 */
package com.live.fox.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.AgentInfoVO;

import java.util.List;

/**
 * One row per recharge agent, with its QQ and WeChat contacts; tapping either is a child click.
 */
public class AgentAdapter extends BaseQuickAdapter<AgentInfoVO, BaseViewHolder> {

    public AgentAdapter(List<AgentInfoVO> data) {
        super(R.layout.item_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentInfoVO item) {
        helper.setText(R.id.tvQQ, item.getQq());
        helper.setText(R.id.tvWechat, item.getWechat());
        helper.addOnClickListener(R.id.ivQQ);
        helper.addOnClickListener(R.id.ivWechat);
    }

    /**
     * Space below each row.
     */
    public static class ItemSpacing extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 8 dp is converted to pixels by screen density and truncated, e.g. 21 px at density
            // 2.625. Only the bottom offset is set, so rows get no top or side gap.
            outRect.bottom = (int) (8 * view.getResources().getDisplayMetrics().density);
        }
    }
}
