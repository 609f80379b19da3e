/*
 * A gift dialog shower bound to one row index. When show runs, it reads that row's gift id from
 * the fragment's giftList and selects that gift in giftDialog, so the index must still be valid at
 * that moment.
 */
package com.live.fox.ui.live;

class GiftRecordShowListener implements LiveCrowdFundingGiftFragment.DialogShower {
   final LiveCrowdfundingNewAnchorFragment fragment;
   final int position;

   GiftRecordShowListener(LiveCrowdfundingNewAnchorFragment fragment, int position) {
      super();
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public void show() {
      this.fragment.giftDialog.selectGiftById(this.fragment.giftList.get(this.position).getGiftId());
   }
}
