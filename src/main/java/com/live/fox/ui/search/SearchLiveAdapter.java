/*
 * Binds search result rows for live rooms. Each regular item shows a cover, a viewer figure, a
 * nickname or signature, status icons and up to two lottery icons. Section header rows show an ad
 * banner taken from the anchors list. convert reads everything from the item's room and anchor
 * sub-objects; for ad items (isAd == 1) it swaps the anchor layout for a team layout that can
 * split an "X VS Y" label into two names. Header clicks go through AdBannerClickListener back to
 * onBannerClick, which opens the banner's jump URL.
 */
package com.live.fox.ui.search;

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
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

import java.util.List;

public class SearchLiveAdapter extends BaseSectionQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {
    /**
     * Host activity, kept so convert can pass its WindowManager to the scrolling label.
     */
    Activity activity;

    public SearchLiveAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> data) {
        // The first layout inflates regular room items and the second inflates section header
        // rows, which convertHead fills with a banner.
        super(R.layout.item_liveroom, R.layout.item_liveroomlist_adbanner, data);
        this.activity = activity;
    }

    /**
     * Banner entries for header rows. convertHead draws nothing while this is null, and
     * onBannerClick indexes into it with the index captured at bind time.
     */
    List<Anchor> anchors;

    @Override
    protected void convertHead(BaseViewHolder helper, final LiveListV2Entity.ListDataVosBean item) {
        if (anchors == null) {
            return;
        }
        // Map the header's layout position to its banner index
        int position = helper.getLayoutPosition() / 6;
        // Headers sit six positions apart, so a header at layout position 12 gives 12 / 6 = 2,
        // minus 1 = banner 1. Positions 0 to 5 give -1 and are skipped below.
        position = position - 1;
        // Rejects indexes outside the anchors list, so headers beyond the last banner stay unbound
        // instead of throwing.
        if (position < 0 || position > anchors.size() - 1)
            return;
        Anchor anchor = anchors.get(position);
        ImageLoader.loadRoundedCornerImage(mContext, anchor.getContent(), helper.getView(R.id.iv_));
        // A new listener captures this index on every bind, so a recycled header view always
        // reports the banner it currently shows.
        helper.getView(R.id.iv_).setOnClickListener(new AdBannerClickListener(this, position));
    }

    public void onBannerClick(int position, View v) {
        Anchor anchor = anchors.get(position);
        // A missing entry or an empty jump URL makes the click do nothing.
        if (anchor == null || StringUtils.isEmpty(anchor.getJumpUrl())) return;
        // openWay 1 hands the URL to IntentUtils.openUrl; any other value opens it inside
        // FragmentContentActivity with an empty string as the second argument.
        if (anchor.getOpenWay() == 1) {
            IntentUtils.openUrl(mContext, anchor.getJumpUrl());
        } else {
            FragmentContentActivity.startWeb(mContext, "", anchor.getJumpUrl());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean item) {
        if (item == null) return;
        ImageView layout_living = (ImageView) holder.getView(R.id.layout_living);
        ImageView ivGif = holder.getView(R.id.ivGif);
        holder.setGone(R.id.ivLottery1, false);
        holder.setGone(R.id.ivLottery2, false);
        // The icon block runs only for a non-empty lottery list.
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
            int size = item.getLiveListRoomLotterys().size();
            // Only sizes 1 and 2 have cases, so a list of three or more sets no icons. Each icon
            // is cached in the "gameList" group, keyed by the lottery id, with fbs_defalt_logo as
            // fallback.
            switch (size) {
                case 1:
                    holder.setGone(R.id.ivLottery1, true);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo, holder.getView(R.id.ivLottery1));
                    break;
                case 2:
                    holder.setGone(R.id.ivLottery1, true);
                    holder.setGone(R.id.ivLottery2, true);
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo, holder.getView(R.id.ivLottery1));
                    ImageLoader.loadCachedOrDownloadImage(mContext, "gameList",
                            String.valueOf(item.getLiveListRoomLotterys().get(1).getId()), item.getLiveListRoomLotterys().get(1).getLorretyIcon(),
                            R.drawable.fbs_defalt_logo, holder.getView(R.id.ivLottery2));
                    break;
            }
        }
        // The animated indicator is reloaded on every bind with disk caching turned off.
        Glide.with(mContext)
                .asGif()
                .load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivGif);
        // tv_num gets getRq with trailing zeros trimmed by NumberFormatUtils; ad rows hide this
        // view again further down.
        holder.setText(R.id.tv_num, NumberFormatUtils.trimTrailingZeros(item.getLiveListRoomBaseVO().getRq()));
        // Ad rows hide the room status, toy and PK markers and show relTeam instead. PK visibility
        // is set again below for every row.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            layout_living.setVisibility(View.GONE);
            holder.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_joytd).setVisibility(View.INVISIBLE);
            holder.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = holder.getView(R.id.tvLtop);
            // The label strip is toggled by whether the room label is empty. The scroll text is
            // still initialised and started either way, with a trailing space character appended
            // to the label.
            holder.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tvLtop.init(mContext, activity.getWindowManager(), item.getLiveListRoomBaseVO().getLiveRoomLabel() + "　");
            tvLtop.startScroll();
            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                holder.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }
            // Stays null when the type matches no case. setImageDrawable then clears the icon,
            // while the view keeps the visibility from its last bind.
            Drawable drawable = null;
            // Type 0 hides the status icon; types 1, 2 and 3 show it with the times, frequency and
            // lock drawables in turn.
            switch (item.getLiveListRoomBaseVO().getType()) {
                case 0:
                    layout_living.setVisibility(View.GONE);
                    break;
                case 1:
                    layout_living.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_times);
                    break;
                case 2:
                    layout_living.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_frequency);
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_room_lock);
                    layout_living.setVisibility(View.VISIBLE);
                    break;
            }
            layout_living.setImageDrawable(drawable);
        }
        // Runs for ad and regular rows alike, so it overrides the INVISIBLE state set for ads
        // above.
        if (item.getLiveListRoomBaseVO().isPking()) {
            holder.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView tv_sign = holder.getView(R.id.tv_sign);
        String signature;
        // Ads show the nickname in the team area and hide the count and nickname views. Regular
        // rows show both and use the signature, falling back to the nickname when the signature is
        // empty.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            holder.getView(R.id.tv_num).setVisibility(View.GONE);
            holder.getView(R.id.tv_nickname).setVisibility(View.GONE);
            signature = item.getLiveListAnchorInfoVO().getNickname();
        } else {
            holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_nickname, item.getLiveListAnchorInfoVO().getNickname());
            if (StringUtils.isEmpty(item.getLiveListAnchorInfoVO().getSignature())) {
                signature = item.getLiveListAnchorInfoVO().getNickname();
            } else {
                signature = item.getLiveListAnchorInfoVO().getSignature();
            }
        }

        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ImageView iv_cover = holder.getView(R.id.iv_cover);
            // For "A VS B", indexOf gives 1, so tv1 is "A" and tv2 starts at 1 + 4 = 5, past the
            // four characters of " VS ", giving "B". Text without the separator goes wholly into
            // tvTeam1, and the second team and divider are hidden.
            if (signature.contains(" VS ")) {
                tv_sign.setVisibility(View.GONE);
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
            // The check is on the nickname, not on signature, so an empty nickname hides tv_sign
            // even when a signature exists.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                tv_sign.setVisibility(View.GONE);
            } else {
                tv_sign.setVisibility(View.VISIBLE);
                tv_sign.setText(signature);
            }
        }
        // The cover is cached in the "live" group, keyed by anchor id, with img_default shown
        // until it loads.
        ImageLoader.loadCachedOrDownloadImage(mContext, "live",
                String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, holder.getView(R.id.iv_cover));
    }
}
