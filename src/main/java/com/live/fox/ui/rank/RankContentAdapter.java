/*
 * Renders one ranking row per Rank entry, with the mode given at construction deciding whether the
 * live marker may show. The current user's own row is highlighted and loses its follow button.
 * Taps on the follow button are reported through the adapter's child click listener.
 */
package com.live.fox.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Rank;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;

public class RankContentAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {
    private final int mode;

    public RankContentAdapter(int mode) {
        super(R.layout.item_rank_content);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank item) {
        // The shown rank is the layout position plus 3, so the first row of this list reads 3 and
        // the fifth reads 7.
        helper.setText(R.id.item_rank_number, String.valueOf(helper.getLayoutPosition() + 3));
        ImageView headImg = helper.getView(R.id.item_rank_avatar);
        ImageLoader.loadCircleImage(mContext, item.getAvatar(), R.drawable.img_default, R.drawable.img_default, headImg);
        //直播中
        ImageView startImg = helper.getView(R.id.item_rank_live_start);
        if (item.getLiveId() != 0) {
            // For a row with a non-zero live id, the marker is hidden only in modes 2 and 4.
            if (2 == mode || 4 == mode) {
                startImg.setVisibility(View.GONE);
            } else startImg.setVisibility(View.VISIBLE);
        } else startImg.setVisibility(View.GONE);
        // The first row hides its bottom line and every other row shows it. Both cases are set
        // because rows are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.item_rank_bottom_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_rank_bottom_line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_rank_name, item.getNickname());
        TextView sexAge = helper.getView(R.id.item_rank_gender);

        // Sex 1 gets the male icon; any other value, including 0, gets the female icon.
        sexAge.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getSex() == 1 ? ContextCompat
                .getDrawable(mContext, R.drawable.ic_male) : ContextCompat.getDrawable(mContext, R.drawable.ic_female),
                null, null, null);
        // The gender view's text is the user level, while the separate level image shows the
        // anchor level through its drawable level.
        sexAge.setText(String.valueOf(item.getUserLevel()));
        ImageView levelCompat = helper.getView(R.id.item_rank_level);
        levelCompat.setImageLevel(item.getAnchorLevel());

        TextView txtFollow = helper.getView(R.id.item_rank_focus);
        // Both branches set background and elevation, since a recycled row may have been the
        // current user's before.
        if (item.getUid() == (UserManager.getUser().getUid())) {
            txtFollow.setVisibility(View.GONE);
            headImg.setBackgroundResource(R.drawable.shape_oval_stroke_3);
            androidx.core.view.ViewCompat.setElevation(headImg, 4f);
            androidx.core.view.ViewCompat.setElevation(startImg, 4f);
        } else {
            txtFollow.setVisibility(View.VISIBLE);
            headImg.setBackgroundResource(0);
            androidx.core.view.ViewCompat.setElevation(headImg, 0f);
            androidx.core.view.ViewCompat.setElevation(startImg, 0f);
        }
        helper.setText(R.id.item_rank_coin_number, String.valueOf(item.getRankValue()));
        // Registers the follow button so its taps reach the adapter's child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.item_rank_focus);
    }
}
