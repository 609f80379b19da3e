/*
 * Drop-down list of the banks of one recharge channel. The bank tapped is checked, handed to the
 * OnChannelSelectListener with its position, and the popup closes.
 */
package com.live.fox.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.adapter.SupportBankAdapter;
import com.live.fox.entity.SupportBankEntity;

import java.util.List;

/**
 * The popup's content is a RecyclerView of SupportBankAdapter rows. It is focusable and touchable
 * outside, so it also closes without a pick.
 */
public class RechargeChannelPopu extends PopupWindow {

    private OnChannelSelectListener listener;

    public RechargeChannelPopu(Context context, List<SupportBankEntity> banks) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        final SupportBankAdapter adapter = new SupportBankAdapter();
        // The list given here is the adapter's data for the popup's whole life; there is no setter
        // to replace it.
        adapter.setNewData(banks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The checked row is marked in the adapter before the listener runs.
                adapter.setSelectedPosition(position);
                if (listener != null) {
                    // The entity comes from the adapter at the tapped position, so it matches the
                    // row shown.
                    listener.onSelect(position, adapter.getItem(position));
                }
                // The popup closes after a pick even when no listener is set.
                dismiss();
            }
        });
        list.setAdapter(adapter);
        list.setBackgroundColor(0xFFFFFFFF);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public interface OnChannelSelectListener {
        void onSelect(int position, SupportBankEntity entity);
    }
}
