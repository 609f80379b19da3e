/*
 * Turns a record tap reported by RecordAdapter into a call to
 * ConsumptionRecordActivity.openDetail, passing the row position and its
 * CenterUserAssetsPlusVOSBean through unchanged.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.entity.RecordEntity;
import com.live.fox.ui.mine.activity.record.RecordAdapter;

public final class ConsumptionRecordItemListener implements RecordAdapter.OnRecordClickListener {
   private final ConsumptionRecordActivity activity;

   public ConsumptionRecordItemListener(ConsumptionRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRecordClick(int position, RecordEntity.CenterUserAssetsPlusVOSBean bean) {
      this.activity.openDetail(position, bean);
   }
}
