/*
 * Displays the gifts of a RechargeGiftEntity as a list, one row per gift with its name, cover
 * image and an amount whose unit depends on the gift type. newInstance stores the entity in the
 * arguments. onViewBound reads it back and builds the adapter directly from its gift list.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class RechargeGiftDialog extends BaseStatusFragment {

    private RecyclerView giftRecycler;
    private RechargeGiftEntity rechargeGiftEntity;

    public static RechargeGiftDialog newInstance(RechargeGiftEntity tipsBean) {
        RechargeGiftDialog dialog = new RechargeGiftDialog();
        Bundle mBundle = new Bundle();
        // Stored as Serializable under the key rechargeGiftEntity, which onViewBound reads back.
        mBundle.putSerializable("rechargeGiftEntity", tipsBean);
        dialog.setArguments(mBundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_gift;
    }

    @Override
    public void onDestroy() {
        // Unregisters only when this fragment is actually registered with the default EventBus.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewBound() {
        Bundle b = getArguments();
        if (b != null) {
            // Without arguments the entity stays null, so this dialog depends on being created
            // through newInstance.
            rechargeGiftEntity = (RechargeGiftEntity) b.getSerializable("rechargeGiftEntity");
        }
        giftRecycler = getRootLayout().findViewById(R.id.rvGift);
        giftRecycler.setAdapter(new BaseQuickAdapter<RechargeGiftEntity.GiftsBean, BaseViewHolder>(R.layout.adapter_recharge_gift_item, rechargeGiftEntity.getGifts()) {
            @Override
            protected void convert(BaseViewHolder holder, RechargeGiftEntity.GiftsBean giftsBean) {
                TextView title = holder.getView(R.id.tvTitle);
                title.setText(giftsBean.getGiftName());
                // A TextView set to marquee scrolls its text only while it is selected.
                title.setSelected(true);
                ImageLoader.loadDefaultImageWithError(getActivity(), giftsBean.getGiftCover(), (ImageView) holder.getView(R.id.ivTag));
                // Types 1 and 2 append the tian string, type 3 the an string and type 4 the text
                // EXP, so a gift number of 7 with type 4 shows 7EXP. Any other type sets no
                // content text.
                switch (giftsBean.getType()) {
                    case 1:
                    case 2:
                        holder.setText(R.id.tvContent, giftsBean.getGiftNum() + getString(R.string.tian));
                        break;
                    case 3:
                        holder.setText(R.id.tvContent, giftsBean.getGiftNum() + getString(R.string.an));
                        break;
                    case 4:
                        holder.setText(R.id.tvContent, giftsBean.getGiftNum() + "EXP");
                        // For type 4 the fixed experience icon is set after the cover load call,
                        // replacing the gift image in ivTag.
                        holder.setImageResource(R.id.ivTag, R.drawable.ic_live_recharge_gift_exp);
                        break;
                }
            }
        });
    }

}
