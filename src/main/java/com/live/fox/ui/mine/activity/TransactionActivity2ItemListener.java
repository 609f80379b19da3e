/*
 * RecordAdapter record-click listener that forwards the position and the clicked
 * CenterUserAssetsPlusVOSBean unchanged to TransactionActivity2.onRecordClick.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.entity.RecordEntity;
import com.live.fox.ui.mine.activity.record.RecordAdapter;

/** @noinspection ALL*/
public final class TransactionActivity2ItemListener implements RecordAdapter.OnRecordClickListener {
    public TransactionActivity2ItemListener(TransactionActivity2 activity) {
        this.activity = activity;
    }

    private final TransactionActivity2 activity;

    @Override
    public final void onRecordClick(int position, RecordEntity.CenterUserAssetsPlusVOSBean bean) {
        activity.openDetail(position, bean);
    }
}
