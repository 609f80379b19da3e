/*
 * Binds live-room cards and the banner headers mixed among them in a sectioned list. Ordinary
 * entries go through the typed convert, which fills lottery icons, activity badges, viewer count,
 * room-type icon, PK marker, title, signature and cover. Header entries go through convertBanner.
 * Ad rooms (isAd == 1) reuse the room layout but hide the live-only views and show a team line
 * instead. Banners read anchors by position, and the click listener is built with the same index
 * for openAnchor, so anchors must hold the banner entries in the order their headers appear.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.live.fox.R;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

import java.util.List;

/**
 * Raw-typed, so the base class passes items as Object and SectionEntity; the overrides at the
 * bottom cast them to ListDataVosBean.
 */
public class LiveListAdapter extends BaseSectionQuickAdapter {
    /**
     * Banner entries indexed by header slot; nothing in this class assigns it, and while it is
     * null convertBanner draws nothing.
     */
    List<Anchor> anchors;
    /**
     * Used for its WindowManager when the scrolling room label is set up.
     */
    Activity activity;

    /**
     * The first layout is for room rows and the second for banner header rows; dataList goes
     * straight to the base adapter.
     */
    public LiveListAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> dataList) {
        super(R.layout.item_liveroom, R.layout.item_liveroomlist_adbanner, dataList);
        this.activity = activity;
    }

    /**
     * openWay 1 sends the jump URL to IntentUtils.openUrl; any other value opens an in-app web
     * page with an empty title. A null entry or blank URL does nothing. anchors must be non-null
     * and i in range, or get throws; v is not read.
     */
    public void openAnchor(int i, View v) {
        Anchor anchor = anchors.get(i);
        if (anchor == null || StringUtils.isBlank(anchor.getJumpUrl())) {
            return;
        }
        if (anchor.getOpenWay() == 1) {
            IntentUtils.openUrl(mContext, anchor.getJumpUrl());
        } else {
            FragmentContentActivity.startWeb(mContext, "",anchor.getJumpUrl());
        }
    }

    /**
     * Reads the room base, activity info and anchor info of item without null checks, so all three
     * must be present.
     */
    protected void convert(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean item) {
        ImageView cims = holder.getView(R.id.layout_living);
        ImageView ivGif = holder.getView(R.id.ivGif);
        View vView = holder.getView(R.id.vView);
        // Only one or two lotteries draw icons; an empty list or three and more leave both icon
        // views untouched.
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
            switch (item.getLiveListRoomLotterys().size()) {
                case 1:
                    // In this adapter library setGone takes a visible flag: true shows ivLottery1,
                    // false hides ivLottery2. Icons are cached in the "gameList" group keyed by
                    // lottery id, with fbs_defalt_logo as the placeholder.
                    holder.setGone(R.id.ivLottery1, true);
                    holder.setGone(R.id.ivLottery2, false);
                    ImageLoader.loadCachedOrDownloadImage(
                            mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),
                            item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery1));
                    break;
                case 2:
                    holder.setGone(R.id.ivLottery1, true);
                    holder.setGone(R.id.ivLottery2, true);
                    ImageLoader.loadCachedOrDownloadImage(
                            mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),
                            item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery1));
                    ImageLoader.loadCachedOrDownloadImage(
                            mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(1).getId()),
                            item.getLiveListRoomLotterys().get(1).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery2));
                    break;
                default:
                    break;
            }
        }
        // The animated list GIF is loaded from resources on every bind and skips the disk cache.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivGif);
        // Each badge is shown only when its flag equals 1.
        holder.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        holder.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);
        holder.setText(R.id.tv_num, NumberFormatUtils.formatCount(item.getLiveListRoomBaseVO().getRq()));
        // Ad rows hide the type icon and toy marker, make the PK layout INVISIBLE so it keeps its
        // space, and show relTeam, whose team names are filled further down.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            cims.setVisibility(View.GONE);
            holder.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_joytd).setVisibility(View.GONE);
            holder.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = holder.getView(R.id.tvLtop);
            // The label row is shown only for a non-empty label; a full-width space is appended
            // before the text is handed over, and scrolling restarts on every bind.
            holder.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tvLtop.init(mContext, activity.getWindowManager(), item.getLiveListRoomBaseVO().getLiveRoomLabel() + "　");
            tvLtop.startScroll();
            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                holder.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }

            // Type 1 picks the timed icon, 2 the per-count icon, 3 the lock; 0 hides the view. Any
            // other value keeps the current visibility, but the image is still cleared because
            // drawable stays null.
            Drawable drawable = null;
            switch (item.getLiveListRoomBaseVO().getType()) {
                case 0://默认
                    cims.setVisibility(View.GONE);
                    break;
                case 1://计时
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_times);
                    cims.setVisibility(View.VISIBLE);
                    break;
                case 2://计次
                    cims.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_frequency);
                    break;
                case 3:
                    cims.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_room_lock);
                    break;
            }
            cims.setImageDrawable(drawable);
        }

        //PK
        if (item.getLiveListRoomBaseVO().isPking()) {
            // This runs after the ad branch, so for ad rows it replaces the INVISIBLE set above
            // with VISIBLE or GONE.
            holder.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView myTextViewSign = holder.getView(R.id.tv_sign);
        TextView myTextViewName = holder.getView(R.id.tv_nickname);
        String signature;
        // Ads always use the default signature string; other rooms use the anchor signature and
        // fall back to the same string when it is blank. A marquee repeat limit of -1 makes the
        // selected title scroll without end.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            holder.getView(R.id.tv_num).setVisibility(View.GONE);
            holder.getView(R.id.tv_nickname).setVisibility(View.GONE);
            signature = mContext.getString(R.string.index_live_user_sign);
        } else {
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_nickname, item.getLiveListRoomBaseVO().getLiveTitle());
            myTextViewName.setSelected(true);
            myTextViewName.setMarqueeRepeatLimit(-1);

            if (StringUtils.isBlank(item.getLiveListAnchorInfoVO().getSignature())) {
                signature = mContext.getString(R.string.index_live_user_sign);
            } else {
                signature = item.getLiveListAnchorInfoVO().getSignature();
            }
        }

        // For ads the signature is split into two team names around " VS ": for "A VS B", indexOf
        // gives 1, tv1 is "A", and tv2 starts at 1 + 4 = 5, giving "B". Text without "VS" goes
        // wholly to tvTeam1 while the second team and the VS label are hidden.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ImageView ivCover = holder.getView(R.id.iv_cover);
            if (signature.contains("VS")) {
                myTextViewSign.setVisibility(View.GONE);
                holder.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                String tv1 = signature.substring(0, signature.indexOf(" VS "));
                String tv2 = signature.substring(tv1.length() + 4);
                holder.setText(R.id.tvTeam1, tv1);
                holder.setText(R.id.tvTeam2, tv2);
            } else {
                holder.setText(R.id.tvTeam1, signature);
                holder.getView(R.id.tvTeam2).setVisibility(View.GONE);
                holder.getView(R.id.tvVs).setVisibility(View.GONE);
            }
        } else {
            // The signature row is hidden when the anchor has no nickname, even if a signature
            // exists.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                myTextViewSign.setVisibility(View.GONE);
            } else {
                myTextViewSign.setVisibility(View.VISIBLE);
                myTextViewSign.setText(signature);
            }
        }


        // Covers are cached in the "live" group keyed by anchor id; an empty URL shows img_default
        // directly.
        if (TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLivePicUrl())) {
            holder.setImageResource(R.id.iv_cover, R.drawable.img_default);
        } else {
            ImageLoader.loadCachedOrDownloadImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, holder.getView(R.id.iv_cover));
        }

        // Selecting the sign view lets its marquee run.
        myTextViewSign.setSelected(true);
        // vView is shown only on the adapter's final row.
        if (holder.getLayoutPosition() == getItemCount() - 1)
            vView.setVisibility(View.VISIBLE);
        else
            vView.setVisibility(View.GONE);
    }

    /**
     * Maps a header position to a banner with position / 6 - 1: position 6 gives 0, 13 gives 1, 20
     * gives 2. Positions below 6 or past the last anchor draw nothing. The click listener gets
     * this adapter and the index.
     */
    protected void convertBanner(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean item) {
        if(anchors == null) return;
        int index = holder.getLayoutPosition() / 6 - 1;
        if (index < 0 || index > anchors.size() - 1) return;
        ImageLoader.loadDefaultPlaceholder(mContext, anchors.get(index).getContent(),  holder.getView(R.id.iv_));
        holder.getView(R.id.iv_).setOnClickListener(new LiveListItemClickListener(this, index));
    }

    /**
     * Bridges the raw base class's Object item to the typed convert; every room item must be a
     * ListDataVosBean.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convert(holder, (LiveListV2Entity.ListDataVosBean) o);
    }

    /**
     * Header rows are ListDataVosBean too; they are cast and handed to convertBanner.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        LiveListV2Entity.ListDataVosBean liveListDataVosBean = (LiveListV2Entity.ListDataVosBean)item;
        convertBanner(helper, liveListDataVosBean);
    }
}
