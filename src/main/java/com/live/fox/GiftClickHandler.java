/*
 * Subclass of GiftItemAdapter that adds two status setters and a listener interface. Both setters
 * forward to updateGiftStatus. The listener's default onGiftClicked hands every gift click to
 * onGiftSelected, so a panel only has to implement that one method.
 */
package com.live.fox;

import android.content.Context;
import android.view.View;

import com.live.fox.adapter.GiftItemAdapter;
import com.live.fox.entity.Gift;

import java.util.List;

/**
 * The gift grid of one panel page under the name the pager and the panels use: GiftItemAdapter.
 */
public class GiftClickHandler extends GiftItemAdapter {

    public GiftClickHandler(Context context, List<Gift> items, String label, boolean showNumber) {
        super(context, items, label, showNumber);
    }

    /**
     * updateStatus and setItemStatus are the same call under two names; each passes position and
     * status unchanged to updateGiftStatus.
     */
    public void updateStatus(int position, int status) {
        updateGiftStatus(position, status);
    }

    public void setItemStatus(int position, int status) {
        updateGiftStatus(position, status);
    }

    public interface GiftSelectListener extends GiftClickCallback {
        void onGiftSelected(View child, int position, Gift gift);

        @Override
        default void onGiftClicked(View view, int position, Gift gift) {
            onGiftSelected(view, position, gift);
        }
    }
}
