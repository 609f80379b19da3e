/*
 * Adapts asset records to a sticky-header list by grouping them on their month-day value, each
 * group a date header row followed by its record rows. groupByDate flattens the grouped map into
 * items, and the overridden notifyDataSetChanged reruns it, so callers change the shared records
 * list and then notify. Record type 20000 uses betting layouts whose header totals come from
 * assetsDates, matched by date label; other types show transaction rows that report taps through
 * the registered click listener.
 */
package com.live.fox.ui.mine.activity.record;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.Item;
import com.live.fox.entity.RecordEntity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.view.listview.PullStickyListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends BaseAdapter implements PullStickyListView.StickyHeaderAdapter {
    private Activity activity;
    /**
     * Per-date summaries, read only for type 20000 headers, where the date label must equal the
     * group name.
     */
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> assetsDates;
    /**
     * Held by reference and regrouped on each notify, so changes made by the caller appear after
     * notifyDataSetChanged.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records;
    OnRecordClickListener itemClickListener;
    private int recordType;
    /**
     * Flattened rows in display order: type 1 holds a group name, type 0 holds one record.
     */
    private ArrayList<Item> items;
    /**
     * A linked map keeps the groups in the order their first record appears.
     */
    private LinkedHashMap<String, ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean>> groupedRecords;

    public interface OnRecordClickListener{
        void onRecordClick(int recordType, RecordEntity.CenterUserAssetsPlusVOSBean bean);
    }

    public RecordAdapter(Activity activity, int recordType, List<RecordEntity.CenterUserAssetsPlusDateVOsBean> assetsDates, ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records) {
        this.activity = activity;
        this.assetsDates = assetsDates;
        this.recordType = recordType;
        this.records = records;

        // Both collections start empty, so getCount is 0 until the first notifyDataSetChanged.
        items = new ArrayList<>();
        groupedRecords = new LinkedHashMap<>();
    }

    /**
     * Records with the same month-day join one group even when they are not adjacent: days A, B, A
     * give header A with two rows, then header B with one.
     */
    public void groupByDate() {
        items.clear();
        groupedRecords.clear();

        for (RecordEntity.CenterUserAssetsPlusVOSBean data: records
             ) {
            String dateName = data.getMonthDay() + "";
            if (groupedRecords != null && groupedRecords.containsKey(dateName))
                groupedRecords.get(dateName).add(data);
            else {
                ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> list = new ArrayList<>();
                list.add(data);
                groupedRecords.put(dateName, list);
            }
        }
        // Type 1 is a date header, type 0 a record row
        for (Map.Entry<String, ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean>> entry : groupedRecords.entrySet()) {
            items.add(new Item(1, entry.getKey()));
            for (RecordEntity.CenterUserAssetsPlusVOSBean it : entry.getValue()) {
                items.add(new Item(0, it));
            }
        }
    }

    @Override
    public boolean isSectionHeader(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * A new view is inflated on every call and convertView is not reused, so the row content
     * depends only on the item at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Item item = (Item) getItem(position);
        View view = null;

        if(item.type == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_record_time, null);
            LinearLayout llBet = (LinearLayout) view.findViewById(R.id.llBet);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
            TextView tvBetTime = (TextView) view.findViewById(R.id.tvBetTime);
            TextView tvBnums = (TextView) view.findViewById(R.id.tvBnums);
            TextView tvLnums = (TextView) view.findViewById(R.id.tvLnums);
            TextView tvWnums = (TextView) view.findViewById(R.id.tvWnums);

            // For type 20000 the header shows the date plus count, bet and win/loss figures from
            // the first summary with the same label; with no match those text views keep their
            // layout text.
            if (recordType == 20000){
                tvTime.setVisibility(View.GONE);
                llBet.setVisibility(View.VISIBLE);
                tvBetTime.setText(item.groupName);
                for (RecordEntity.CenterUserAssetsPlusDateVOsBean bean: assetsDates
                     ) {
                    if (bean.getDateLabel().equals(item.groupName)){
                        tvBnums.setText(String.format(activity.getString(R.string.record_item_bn), bean.getCenterUserAssetsPlusCountVO().getTotalNum()));
                        tvLnums.setText(String.format(activity.getString(R.string.record_item_ln), bean.getCenterUserAssetsPlusCountVO().getBetMoney()));
                        tvWnums.setText(String.format(activity.getString(R.string.record_item_wn), bean.getCenterUserAssetsPlusCountVO().getWinLose()));
                        break;
                    }
                }
            }else {
                tvTime.setVisibility(View.VISIBLE);
                llBet.setVisibility(View.GONE);
                tvTime.setText(item.groupName);
            }
        }else {
            if (recordType == 20000) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_record_bet_list, null);
                TextView tvGName = (TextView) view.findViewById(R.id.tvGName);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvLnums = (TextView) view.findViewById(R.id.tvLnums);
                TextView tvWnums = (TextView) view.findViewById(R.id.tvWnums);
                TextView tvBetTime = (TextView) view.findViewById(R.id.tvBetTime);

                tvGName.setText(item.getGameName());
                tvName.setText(item.getName());
                tvLnums.setText(item.getBetAmount());
                tvWnums.setText(item.getProfitAmount());
                // The profit text must parse as a double; above zero it gets the highlight color,
                // while zero or a loss uses the normal text color.
                if (Double.parseDouble(item.getProfitAmount()) > 0)
                    tvWnums.setTextColor(activity.getResources().getColor(R.color.colorD1657D));
                else
                    tvWnums.setTextColor(activity.getResources().getColor(R.color.colorText));

                tvBetTime.setText(item.getGmtCreate());
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_record_list, null);

                ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
                TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);

                ImageLoader.loadDefaultPlaceholder(activity, item.getIcon(), ivIcon);
                tvName.setText(item.getTypeName());
                tvTime.setText(item.getGmtCreate());
                // Only status "1" counts as success; any other value, null included, shows the
                // failure text in grey.
                tvStatus.setText(TextUtils.equals(item.getStatus(), "1") ? activity.getString(R.string.tab_change_success) : activity.getString(R.string.record_status_fail));
                tvStatus.setTextColor(TextUtils.equals(item.getStatus(), "1") ? activity.getResources().getColor(R.color.color2997F6) : activity.getResources().getColor(R.color.color_99));
                tvMoney.setText(NumberFormatUtils.formatCount(item.getGoldCoin()));

                // Only non-betting rows are clickable, and the tap goes to the listener set
                // through setOnItemClickListener along with the record type.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onRecordClick(recordType, item);
                    }
                });
            }
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the header value 1 and the record value 0 that groupByDate assigns.
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        // Regrouping before the base notify keeps getCount, getItem and getView in step with the
        // current records.
        groupByDate();
        super.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecordClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
