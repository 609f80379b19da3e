/*
 * Turns a flat list of promote records into a sectioned list for PullStickyListView, grouping
 * records under a day-and-month header label. Header rows have view type 1 and record rows type 0.
 * The record list is held by reference and regrouped inside notifyDataSetChanged, so callers
 * change that list and then notify; until the first notify the count is zero. Taps on a record's
 * status label go to the StatusClickListener registered through setOnItemClickListener.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.PromoteEntity;
import com.live.fox.entity.PromoteItem;
import com.live.fox.utils.DateUtils;
import com.live.fox.view.listview.PullStickyListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PromoteAdapter extends BaseAdapter implements PullStickyListView.StickyAdapter {
    private Activity activity;
    /**
     * The caller's list itself, not a copy, so changes the caller makes show up on the next
     * rebuild.
     */
    private ArrayList<PromoteEntity.ListDTO> promotes;
    /**
     * Flattened rows that getCount, getItem and getView read; rebuilt from scratch each time.
     */
    private ArrayList<PromoteItem> items;
    /**
     * LinkedHashMap keeps keys in first-seen order, so sections appear in the order their first
     * record appears.
     */
    private LinkedHashMap<String, ArrayList<PromoteEntity.ListDTO>> groupedPromotes;
    StatusClickListener itemClickListener;

    public PromoteAdapter(Activity activity, ArrayList<PromoteEntity.ListDTO> promotes) {
        this.activity = activity;
        this.promotes = promotes;
        items = new ArrayList<>();
        groupedPromotes = new LinkedHashMap<>();
    }

    public void rebuildItems() {
        items.clear();
        groupedPromotes.clear();
        for (PromoteEntity.ListDTO entity : promotes) {
            // The key is the formatted day and month with each "-" replaced by the effectiveDay
            // string padded with spaces, then the yueban string appended, so records sharing a day
            // and month share a section.
            String key = DateUtils.formatDayMonth(entity.getCreateTime()).replace("-", " " + activity.getString(R.string.effectiveDay) + " ") + " " + activity.getString(R.string.yueban);
            if (groupedPromotes != null && groupedPromotes.containsKey(key)) {
                groupedPromotes.get(key).add(entity);
            } else {
                ArrayList<PromoteEntity.ListDTO> list = new ArrayList<>();
                list.add(entity);
                groupedPromotes.put(key, list);
            }
        }
        // Example: records with keys A, B, A give header A, record 1, record 3, header B, record
        // 2; records of one key are gathered even when not adjacent.
        for (Map.Entry<String, ArrayList<PromoteEntity.ListDTO>> entry : groupedPromotes.entrySet()) {
            items.add(new PromoteItem(1, entry.getKey()));
            for (PromoteEntity.ListDTO entity : entry.getValue()) {
                items.add(new PromoteItem(0, entity));
            }
        }
    }

    @Override
    public boolean isStickyPosition(int i) {
        // Only position 1 is reported as sticky, whatever row sits there.
        return i == 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // The stored type is 0 or 1 as set in rebuildItems, which keeps it inside the range
        // getViewTypeCount declares.
        return items.get(i).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        // The grouping must be rebuilt before the base class notifies, or the list view would read
        // stale rows.
        rebuildItems();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PromoteItem item = (PromoteItem) getItem(i);
        View convertView;
        if (item.type == 1) {
            // Header rows show only the group label built in rebuildItems.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_promote_center, null);
            TextView tvTime = convertView.findViewById(R.id.tvTime);
            tvTime.setText(item.groupName);
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_promote_center_child, null);
            TextView tvName = convertView.findViewById(R.id.tvName);
            TextView tvMoney = convertView.findViewById(R.id.tvMoney);
            TextView tvTime = convertView.findViewById(R.id.tvTime);
            TextView tvState = convertView.findViewById(R.id.tvStatus);
            ImageView ivState = convertView.findViewById(R.id.ivStatus);
            // The row is passed where a PromoteEntity.ListDTO is expected, so the record fields
            // are read straight from it.
            tvName.setText(item.getActivityLanguage());
            tvMoney.setText(item.getHandsel());
            tvTime.setText(DateUtils.formatDateTime(item.getCreateTime()));
            // Both status views are reset first so each branch below reveals exactly one of them.
            tvState.setVisibility(View.GONE);
            ivState.setVisibility(View.INVISIBLE);
            // Status 1 shows only the icon; 2 shows a to_receive label in the primary color; 3
            // shows a pending label in grey.
            if (item.getRecordStatus() == 1) {
                ivState.setVisibility(View.VISIBLE);
            } else if (item.getRecordStatus() == 2) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(activity.getString(R.string.to_receive));
                tvState.setBackgroundResource(R.drawable.shape_stroke_primary_5);
                tvState.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            } else if (item.getRecordStatus() == 3) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(activity.getString(R.string.promote_waite_provide));
                tvState.setBackgroundResource(R.drawable.shape_stroke_cccc_5);
                tvState.setTextColor(activity.getResources().getColor(R.color.colorCCCCCC));
            } else {//已失效
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(activity.getString(R.string.promote_expired));
                tvState.setBackgroundResource(R.drawable.shape_stroke_cccc_5);
                tvState.setTextColor(activity.getResources().getColor(R.color.colorCCCCCC));
            }
            // A null listener makes the tap a no-op; in status 1 the label is GONE and so cannot
            // be tapped.
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onStatusClick(item);
                    }
                }
            });
        }
        return convertView;
    }

    public interface StatusClickListener {
        void onStatusClick(PromoteEntity.ListDTO entity);
    }

    /**
     * Replaces any earlier listener; passing null turns status taps off.
     */
    public void setOnItemClickListener(StatusClickListener listener) {
        this.itemClickListener = listener;
    }
}
