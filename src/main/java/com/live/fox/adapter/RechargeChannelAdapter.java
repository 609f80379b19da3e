/*
 * Binds one recharge channel row from a RechargeChannel. The row's check flag drives both the
 * selection marker and the backing CheckBox. The logs string sets the recommend badge and the type
 * icon level. The logo comes from channelImage through Glide when that is present, and otherwise
 * from a level-list keyed by the channel type.
 */
package com.live.fox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.RechargeChannel;

public class RechargeChannelAdapter extends BaseQuickAdapter<RechargeChannel, BaseViewHolder> {
    public RechargeChannelAdapter() {
        super(R.layout.item_recharge_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeChannel item) {
        ImageView ivRecharged = helper.getView(R.id.item_recharged_select);
        // The selection marker and the CheckBox at item_recharge_bg both follow the same isCheck
        // flag, so the two always agree.
        ivRecharged.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.getName());
        // A TextView with marquee ellipsizing scrolls its text only while it is selected, which is
        // why the name view is marked selected.
        helper.getView(R.id.tv_name).setSelected(true);

        ImageView ivType = helper.getView(R.id.iv_left);
        ImageView ivRecommend = helper.getView(R.id.ivRecommend);
        // When logs is empty, the badge is hidden and the icon level goes back to the default level.
        if (!TextUtils.isEmpty(item.getLogs())) {
            // Only the value "2" shows the recommend badge. Any other non-empty value hides it.
            if (item.getLogs().equals("2")) {
                ivRecommend.setVisibility(View.VISIBLE);
            } else {
                ivRecommend.setVisibility(View.GONE);
            }
            // logs must be a whole-number string, because Integer.parseInt throws
            // NumberFormatException otherwise. For example, "3" selects level 3 of the iv_left
            // level-list.
            ivType.setImageLevel(Integer.parseInt(item.getLogs()));
        } else {
            ivRecommend.setVisibility(View.GONE);
            ivType.setImageLevel(0);
        }

        ImageView ivLogo = helper.getView(R.id.item_recharged_back_logo);
        CheckBox bg = helper.getView(R.id.item_recharge_bg);
        // The CheckBox mirrors isCheck, so the checked background follows the channel's check
        // state rather than the user's last tap on this view.
        bg.setChecked(item.isCheck());
        if (TextUtils.isEmpty(item.getChannelImage())) {
            // 没有channelImage时按type显示本地logo
            ivLogo.setImageLevel(item.getType());
        } else {
            // 展示需要的logo
            Glide.with(mContext)
                .load(item.getChannelImage())
                .into(ivLogo);
        }
    }
}
