/*
 * Binds finished live-room cards and the banner headers spliced among them in a sectioned list.
 * insertBanners reads a JSON banner list from the "ad_banner2" preferences into anchors, inserts
 * header placeholders into the room list and gives that list to the adapter. convertHead maps each
 * header position back to its anchors entry, and the click listener is built with that index for
 * openAnchor. Room rows use the same card logic as the live list, with their own layout, an
 * INVISIBLE rather than GONE signature for anchors without a nickname, and an end marker tied to
 * the stored list. Headers draw nothing until insertBanners has filled anchors.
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
import com.live.fox.R;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.IntentUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

import java.util.List;

public class LiveListFinishAdapter extends BaseSectionQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {
    /**
     * The list last passed to insertBanners, headers included; null until then, which keeps vView
     * hidden.
     */
    List<LiveListV2Entity.ListDataVosBean> dataList;
    /**
     * Parsed banner entries; entry j belongs to the j-th inserted header.
     */
    List<Anchor> anchors;
    Activity activity;

    /**
     * The first layout is for room rows, the second for banner headers. dataList goes to the base
     * adapter only, so the dataList field stays null here.
     */
    public LiveListFinishAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> dataList) {
        super(R.layout.item_finish_liveroom, R.layout.item_liveroomlist_adbanner, dataList);
        this.activity = activity;
    }

    /**
     * openWay 1 sends the jump URL to IntentUtils.openUrl; any other value opens an in-app web
     * page with an empty title. A null entry or blank URL does nothing; anchors must be non-null
     * and i in range. v is not read.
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
     * Only i == 1 inserts banners; any other value passes dataList through unchanged. The caller's
     * list is changed in place, then stored and set as the adapter data; oSize keeps the size
     * before insertion for the log.
     */
    public void insertBanners(int i,List<LiveListV2Entity.ListDataVosBean> dataList) {
        int oSize = dataList.size();
        if(i == 1) {
            // A blank or missing value leaves anchors as it was and inserts nothing.
            String ad = SpUtils.getInstance("ad_banner2").getStringOrEmpty("content");
            LogUtils.print("二级Banner:"+ad);
            if(!StringUtils.isBlank(ad)) {
                anchors = JsonUtils.parseJsonArray(ad,Anchor[].class);
                for (int j = 0; j < anchors.size(); j++) {
                    // Every parsed entry gets room type 2.
                    anchors.get(j).setRoomType(2);
                    // a banner slot after every 6 rooms
                    int index = (j+1)*6+j;
                    // A header goes in only while its slot lies inside the list, which grows by
                    // one per insert: with 10 rooms the slot at 6 fits and the list grows to 11,
                    // but 13 exceeds 10, so that entry and later ones get no header.
                    if(index <= dataList.size()-1)
                        dataList.add(index, new LiveListV2Entity.ListDataVosBean(true));
                }
            }
        }
        LogUtils.print("size变化: " + oSize + ", " + dataList.size());
        this.dataList = dataList;
        // setNewData replaces the adapter's data with this list.
        LiveListFinishAdapter.this.setNewData(dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean item) {
        ImageView cims = holder.getView(R.id.layout_living);
        ImageView ivGif = holder.getView(R.id.ivGif);
        View vView = holder.getView(R.id.vView);
        // Only one or two lotteries draw icons; an empty list or three and more leave both icon
        // views untouched.
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
            switch (item.getLiveListRoomLotterys().size()) {
                case 1:
                    // setGone takes a visible flag here: true shows ivLottery1, false hides
                    // ivLottery2. Icons are cached in the "gameList" group keyed by lottery id.
                    holder.setGone(R.id.ivLottery1, true);
                    holder.setGone(R.id.ivLottery2, false);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),
                            item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery1));
                    break;
                case 2:
                    holder.setGone(R.id.ivLottery1, true);
                    holder.setGone(R.id.ivLottery2, true);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),
                            item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery1));
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(1).getId()),
                            item.getLiveListRoomLotterys().get(1).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo,
                            holder.getView(R.id.ivLottery2));
                    break;
                default:
                    break;
            }
        }
        // The GIF comes from resources on every bind and skips the disk cache.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivGif);
        // Each badge is shown only when its flag equals 1.
        holder.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        holder.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);
        holder.setText(R.id.tv_num, NumberFormatUtils.formatCount(item.getLiveListRoomBaseVO().getRq()));
        // Ad rows hide the type icon and toy marker, keep the PK layout's space with INVISIBLE,
        // and show relTeam for the team names set below.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            cims.setVisibility(View.GONE);
            holder.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_joytd).setVisibility(View.GONE);
            holder.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = holder.getView(R.id.tvLtop);
            // The label row is shown only for a non-empty label; a full-width space is appended
            // and scrolling restarts on every bind.
            holder.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tvLtop.init(mContext, activity.getWindowManager(),item.getLiveListRoomBaseVO().getLiveRoomLabel()+"　");
            tvLtop.startScroll();
            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                holder.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }

            // Type 1 picks the timed icon, 2 the per-count icon, 3 the lock; 0 hides the view.
            // Other values keep the visibility but clear the image, since drawable stays null.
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
            // Runs after the ad branch, so it replaces the INVISIBLE set for ad rows with VISIBLE
            // or GONE.
            holder.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView myTextViewSign = holder.getView(R.id.tv_sign);
        TextView myTextViewName = holder.getView(R.id.tv_nickname);
        String signature;
        // Ads always use the default signature string; other rooms fall back to it only when the
        // anchor signature is blank. A repeat limit of -1 keeps the selected title scrolling
        // without end.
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

        // For "Home VS Away", indexOf(" VS ") is 4, tv1 is "Home", and tv2 starts at 4 + 4 = 8,
        // giving "Away". Text without "VS" goes wholly to tvTeam1 and the VS label and second team
        // are hidden.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ImageView ivCover = holder.getView(R.id.iv_cover);
            if (signature.contains("VS")) {
                myTextViewSign.setVisibility(View.GONE);
                holder.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                String tv1 = signature.substring(0,signature.indexOf(" VS "));
                String tv2 = signature.substring(tv1.length()+4);
                holder.setText(R.id.tvTeam1,tv1);
                holder.setText(R.id.tvTeam2,tv2);
            } else {
                holder.setText(R.id.tvTeam1,signature);
                holder.getView(R.id.tvTeam2).setVisibility(View.GONE);
                holder.getView(R.id.tvVs).setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                // INVISIBLE keeps the row's height, so cards without a nickname stay the same
                // size.
                myTextViewSign.setVisibility(View.INVISIBLE);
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

        myTextViewSign.setSelected(true);
        // Compares the adapter position with the stored list's size, headers included, so only the
        // last entry of the list from insertBanners shows vView.
        if (dataList != null && holder.getAdapterPosition() == dataList.size() - 1) {
            vView.setVisibility( View.VISIBLE);
        } else {
            vView.setVisibility( View.GONE);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean item) {
        if(anchors == null) return;
        int index = holder.getLayoutPosition() / 7;
        if (index < 0 || index > anchors.size() - 1) return;
        ImageLoader.loadRoundedCornerImage(mContext, anchors.get(index).getContent(),  holder.getView(R.id.iv_));
        holder.getView(R.id.iv_).setOnClickListener(new LiveListFinishItemClickListener(this, index));
    }
}
