/*
 * Binds one card of the recommended live-room list from a ListDataVosBean, which bundles room,
 * anchor, activity and lottery sub-objects. Cards split on getIsAd() == 1. Ad cards hide the live,
 * PK and toy markers, show the team area and split the sign text into two team names. Normal cards
 * show the viewer count, a scrolling room label, a room-type badge and the anchor signature. Cover
 * and lottery icons go through ImageLoader.loadCachedOrDownloadImage, keyed by a category and an
 * id. The Activity supplies the window manager that AutoScrollTextView.init needs.
 */
package com.live.fox.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

public class RecommendLiveListAdapter extends BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {


    /**
     * Used only to reach getWindowManager() when initialising the scrolling label.
     */
    private Activity activity;

    public RecommendLiveListAdapter(Activity activity) {
        super(R.layout.item_recommend_live);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        // A null item returns at once and leaves the recycled view exactly as it was last bound.
        if (item == null) {
            return;
        }
        ImageView layoutLiving = helper.getView(R.id.layout_living);
        ImageView ivGif = helper.getView(R.id.ivGif);
        helper.getView(R.id.vView);
        helper.setGone(R.id.ivLottery1, false);
        helper.setGone(R.id.ivLottery2, false);


        // Only lists of size 1 or 2 match a case. A larger list matches none, so no lottery icon
        // is shown or loaded for it.
        if (null != item.getLiveListRoomLotterys() && item.getLiveListRoomLotterys().size() > 0) {

            switch (item.getLiveListRoomLotterys().size()) {
                case 1:
                    // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes
                    // it GONE, so this shows the first lottery slot.
                    helper.setGone(R.id.ivLottery1, true);
                    // The icon is keyed by the "gameList" category and the lottery id, with
                    // fbs_defalt_logo as the resource argument and an empty Transformation array.
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1), new Transformation[0]);
                    break;
                case 2:
                    helper.setGone(R.id.ivLottery1, true);
                    helper.setGone(R.id.ivLottery2, true);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1), new Transformation[0]);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(1).getId()), item.getLiveListRoomLotterys().get(1).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery2), new Transformation[0]);
                    break;
            }

        }
        // Plays the live-list animation as a GIF from a local drawable, with disk caching off
        // because the source is a resource.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivGif);

        // The lucky-bag and roulette icons show only when their flag is exactly 1. Any other value
        // hides them.
        helper.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        helper.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);
        // The room's rq count is widened to double so NumberFormatUtils.trimTrailingZeros can
        // format it for tv_num.
        helper.setText(R.id.tv_num, NumberFormatUtils.trimTrailingZeros((double) item.getLiveListRoomBaseVO().getRq()));

        // Ad cards hide the living badge, the PK marker and the toy marker, and show the team
        // layout instead.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            layoutLiving.setVisibility(View.GONE);
            helper.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            helper.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tLtop = helper.getView(R.id.tvLtop);
            // The label row is hidden when the label is empty, but init and startScroll still run.
            // The label gets a trailing full-width space before scrolling.
            helper.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tLtop.init(mContext, activity.getWindowManager(), item.getLiveListRoomBaseVO().getLiveRoomLabel() + "　");
            tLtop.startScroll();
            // The toy marker shows only when getToy() is exactly 1.
            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                helper.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }


            // Type 0 gives no badge and hides the view. Types 1, 2 and 3 show ic_times,
            // ic_frequency or the lock icon. Any other type clears the image but leaves the view's
            // visibility as it was.
            int bgId;
            switch (item.getLiveListRoomBaseVO().getType()) {
                case 0:
                    bgId = 0;
                    layoutLiving.setVisibility(View.GONE);
                    break;
                case 1:
                    bgId = R.drawable.ic_times;
                    layoutLiving.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    layoutLiving.setVisibility(View.VISIBLE);
                    bgId = R.drawable.ic_frequency;
                    break;
                case 3:
                    layoutLiving.setVisibility(View.VISIBLE);
                    bgId = R.drawable.ic_live_room_lock;
                    break;
                default:
                    bgId = 0;
                    break;
            }
            // 无对应类型时不显示图标
            Drawable drawable = bgId == 0 ? null : ContextCompat.getDrawable(mContext, bgId);
            // A null drawable clears any image left from a recycled binding.
            layoutLiving.setImageDrawable(drawable);
        }

        // This runs after the ad branch, so for ad cards the INVISIBLE set earlier is replaced by
        // VISIBLE or GONE according to isPking().
        if (item.getLiveListRoomBaseVO().isPking()) {
            helper.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView tvSign = helper.getView(R.id.tv_sign);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        String sign;
        // Ad cards always use the default sign string. Normal cards use the anchor's signature, or
        // the default string when the signature is empty.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            // Ad cards hide the count and the nickname. Normal cards show the count and put the
            // room's liveTitle, not the anchor nickname, in tv_nickname.
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
            sign = mContext.getString(R.string.index_live_user_sign);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname, item.getLiveListRoomBaseVO().getLiveTitle());
            tv_nickname.setSelected(true);
            // A repeat limit of -1 makes the marquee scroll forever.
            tv_nickname.setMarqueeRepeatLimit(-1);
            if (StringUtils.isEmpty((CharSequence) item.getLiveListAnchorInfoVO().getSignature())) {
                sign = mContext.getString(R.string.index_live_user_sign);
            } else {
                sign = item.getLiveListAnchorInfoVO().getSignature();
            }
        }
        //广告位
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ImageView view = helper.getView(R.id.iv_cover);
            // The ad cover is keyed by the "live" category and the anchor id, and always uses the
            // room's livePicUrl.
            ImageLoader.loadCachedOrDownloadImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, helper.getView(R.id.iv_cover), new Transformation[0]);
            if (sign.contains("VS")) {
                tvSign.setVisibility(View.GONE);
                helper.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                // Needs " VS " with spaces around it. For example, "Red VS Blue" gives an index of
                // 3, so leftPart is "Red" and rightPart starts at 3 + 4 = 7, which is "Blue".
                String leftPart = sign.substring(0, sign.indexOf(" VS "));
                String rightPart = sign.substring(leftPart.length() + 4);
                helper.setText(R.id.tvTeam1, leftPart);
                helper.setText(R.id.tvTeam2, rightPart);
            } else {
                // With no "VS", the whole sign goes in tvTeam1 and the VS label and second team
                // are hidden.
                helper.setText(R.id.tvTeam1, sign);
                helper.getView(R.id.tvTeam2).setVisibility(View.GONE);
                helper.getView(R.id.tvVs).setVisibility(View.GONE);
            }
        } else {
            // The sign is hidden when the anchor nickname is empty, even if a signature exists.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                tvSign.setText(sign);
            }

            // Auto-live rooms use the room picture and other rooms use the anchor avatar. Both are
            // cached under the anchor id.
            ImageLoader.loadCachedOrDownloadImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()),
                item.getLiveListRoomBaseVO().getIsAutoLive() == 1 ? item.getLiveListRoomBaseVO().getLivePicUrl() : item.getLiveListAnchorInfoVO().getAvatar(), R.drawable.img_default, helper.getView(R.id.iv_cover), new Transformation[0]);
        }

    }


}
