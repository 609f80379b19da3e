/*
 * Lists upcoming live previews from the server, with a row of anchor avatars in rvTab and a
 * full-size image pager in vpPreview that currentPosition keeps on the same index. initViews first
 * collects the anchor ids of the cached live list into liveAnchorIds. That set decides whether an
 * anchor shows as live and whether the notice button opens PlayLiveActivity or books the preview.
 * initData then calls loadPreviews, which fills previews and builds the pager. Follow and booking
 * requests update the cache or the entry's status and then redraw the buttons through
 * updateButtons.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.PreviewEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.ProgressUtils;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePreviewActivity extends BaseActivity {
    /**
     * Bound by LivePreviewActivity_ViewBinding; null after unbind.
     */
    RecyclerView rvTab;
    ViewPager vpPreview;
    TextView tvFollow;
    TextView tvNotice;
    View vEmpty;
    LinearLayout llBtn;
    /**
     * Index shared by the avatar row, the pager and both buttons. Page swipes and avatar taps
     * change it, and every handler reads previews at this index, so each one needs at least one
     * preview loaded.
     */
    private int currentPosition = 0;
    private BaseQuickAdapter adapter;
    /**
     * Uids of anchors in the cached live list. A preview whose uid is here is treated as live: its
     * avatar shows the live badge, and the notice button leads to PlayLiveActivity.a instead of
     * booking.
     */
    private List<Long> liveAnchorIds = new ArrayList<>();
    /**
     * Also the adapter's data list, so changes made here show up in rvTab after
     * notifyDataSetChanged.
     */
    private List<PreviewEntity> previews = new ArrayList<>();

    /**
     * Sends a follow request with the current preview's uid as targetId and isFollow true, with a
     * progress bar shown through ProgressUtils.
     */
    private void followAnchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", previews.get(currentPosition).getUid());
        map.put("isFollow", true);
        RetrofitManager.getInstance().create(HttpService.class)
                .follow(RequestBodyUtils.getBody(map))
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(LivePreviewActivity.this))
                .subscribe(new HttpObserver<List<Follow>>(LivePreviewActivity.this) {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> root) {
                        // The returned follow list is stored with DataCache.saveFollows before
                        // updateButtons runs, so DataCache.isFollowed can hide the follow button.
                        DataCache.saveFollows(root.getData());
                        adapter.notifyDataSetChanged();
                        updateButtons();
                    }
                });
    }

    /**
     * Fetches the booking list without a progress bar.
     */
    private void loadPreviews() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getListLiveBooking()
                .compose(new HttpTransformer<>(LivePreviewActivity.this))
                .subscribe(new HttpObserver<List<PreviewEntity>>() {
                    @Override
                    public void onSuccess(RxRoot<List<PreviewEntity>> root) {
                        // Only a non-empty result replaces previews. An empty or null result hides
                        // the row, pager and buttons and shows vEmpty, but leaves earlier previews
                        // in memory.
                        if (root.getData() != null && root.getData().size() > 0) {
                            previews.clear();
                            // The avatar row is hidden for a single preview: 1 item hides it, 2 or
                            // more show it.
                            rvTab.setVisibility(root.getData().size() == 1 ? View.GONE : View.VISIBLE);
                            previews.addAll(root.getData());
                            vpPreview.setVisibility(View.VISIBLE);
                            llBtn.setVisibility(View.VISIBLE);
                            vEmpty.setVisibility(View.GONE);
                            setupPager();
                        } else {
                            rvTab.setVisibility(View.GONE);
                            vpPreview.setVisibility(View.GONE);
                            llBtn.setVisibility(View.GONE);
                            vEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Books the current preview for the current user's uid.
     */
    private void bookLive() {
        RetrofitManager.getInstance().create(HttpService.class)
                .saveUserLiveBooking(previews.get(currentPosition).getId(), UserManager.getCurrentUser().getUid())
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(new HttpTransformer<>(LivePreviewActivity.this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        // The status is set to 1 locally, without reloading, and updateButtons
                        // shows 1 as the booked text and grey style.
                        previews.get(currentPosition).setStatus(1);
                        updateButtons();
                    }
                });
    }

    /**
     * The follow button is visible only while DataCache.isFollowed is false for the current uid.
     */
    private void updateButtons() {
        if (DataCache.isFollowed(previews.get(currentPosition).getUid())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }
        // For a live anchor only the text changes to sureGo, and the background and color from the
        // previous state stay. Otherwise status 1 gives the booked text, grey shape and colorText,
        // and any other status gives the notice text, pink shape and white.
        if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
            tvNotice.setText(getString(R.string.sureGo));
        } else {
            tvNotice.setText(getString(previews.get(currentPosition).getStatus() == 1 ? R.string.live_preview_ok : R.string.live_preview_notice));
            tvNotice.setBackgroundResource(previews.get(currentPosition).getStatus() == 1 ? R.drawable.shape_round5_d8d8d8 : R.drawable.shape_round5_ff839b);
            tvNotice.setTextColor(getResources().getColor(previews.get(currentPosition).getStatus() == 1 ? R.color.colorText : R.color.white));
        }
    }

    /**
     * Builds one PreviewAnchorFragment per preview and passes each the total count, which the page
     * uses to choose its image view. It then refreshes the row and buttons for currentPosition.
     */
    private void setupPager() {
        FragmentTabAdapter<PreviewAnchorFragment> pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager());
        for (PreviewEntity preview : previews) {
            pagerAdapter.addFragment(PreviewAnchorFragment.newInstance(previews.size(), preview.getUrl()), "");
        }
        vpPreview.setAdapter(pagerAdapter);
        // All pages stay attached: with 3 previews, up to 3 pages are kept on each side.
        vpPreview.setOffscreenPageLimit(previews.size());
        adapter.notifyDataSetChanged();
        updateButtons();
        vpPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPosition is updated first so that updateButtons and the row highlight
                // read the newly shown preview.
                currentPosition = i;
                updateButtons();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LivePreviewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        loadPreviews();
    }

    /**
     * Tapping the avatar that is already selected, when its anchor is live, searches the cached
     * live list for the entry whose anchor id equals the preview's uid and hands that entry to
     * PlayLiveActivity.a. Any other tap selects the avatar, moves the pager and redraws the row;
     * the pager listener then refreshes the buttons.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PreviewEntity item = (PreviewEntity) adapter.getData().get(position);
        if (currentPosition == position && liveAnchorIds.contains(item.getUid())) {
            if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
                LiveListV2Entity.ListDataVosBean currentAnchor = null;
                for (LiveListV2Entity.ListDataVosBean dataVosBean : DataCache.loadLiveListV2().getListDataVos()) {
                    if (dataVosBean.getLiveListAnchorInfoVO().getAnchorId() == previews.get(currentPosition).getUid()) {
                        currentAnchor = dataVosBean;
                        break;
                    }
                }
                // If the cached list has no entry for this uid, nothing happens.
                if (currentAnchor == null) return;
                PlayLiveActivity.start(this, currentAnchor);
            }
        } else {
            // If the tapped position is already current, setCurrentItem does not change the page,
            // so only the row is redrawn.
            currentPosition = position;
            vpPreview.setCurrentItem(currentPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared handler for the back, follow and notice views that the view binding wires to it.
     */
    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle.isFastClick reports are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivAback:
                finish();
                break;
            case R.id.tvFollow:
                followAnchor();
                break;
            case R.id.tvNotice:
                // Uses the same live-anchor lookup as onItemClick; a preview that is not live is
                // booked instead.
                if (liveAnchorIds.contains(previews.get(currentPosition).getUid())) {
                    LiveListV2Entity.ListDataVosBean currentAnchor = null;
                    for (LiveListV2Entity.ListDataVosBean dataVosBean : DataCache.loadLiveListV2().getListDataVos()) {
                        if (dataVosBean.getLiveListAnchorInfoVO().getAnchorId() == previews.get(currentPosition).getUid()) {
                            currentAnchor = dataVosBean;
                            break;
                        }
                    }
                    if (currentAnchor == null) return;
                    PlayLiveActivity.start(this, currentAnchor);
                } else {
                    bookLive();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_preview;
    }

    /**
     * liveAnchorIds must be filled before the adapter binds any row, because convert checks it for
     * every item.
     */
    @Override
    protected void initViews() {
        setTitleText(getString(R.string.live_preview));
        // loadLiveListV2 is dereferenced directly, so this screen expects the live list to be
        // cached already.
        for (LiveListV2Entity.ListDataVosBean dataVosBean : DataCache.loadLiveListV2().getListDataVos()) {
            liveAnchorIds.add(dataVosBean.getLiveListAnchorInfoVO().getAnchorId());
        }
        // The adapter works on the previews list itself, so the clear and addAll in loadPreviews
        // appear on the next notifyDataSetChanged.
        adapter = new BaseQuickAdapter<PreviewEntity, BaseViewHolder>(R.layout.item_preview_anchor, previews) {
            @Override
            protected void convert(BaseViewHolder helper, PreviewEntity item) {
                ImageLoader.loadCachedOrDownloadImage(
                        LivePreviewActivity.this,
                        "live",
                        String.valueOf(item.getUid()),
                        item.getAvatarAddress(),
                        R.drawable.img_default,
                        helper.getView(R.id.iv_head));
                // The animated live icon is loaded only for live anchors, and the disk cache is
                // skipped.
                if (liveAnchorIds.contains(item.getUid()))
                    Glide.with(LivePreviewActivity.this).asGif().load(R.drawable.ic_live_list)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.ivGif));
                // Only the row at currentPosition gets the ring background, and 0 removes it; this
                // is why every change of position calls notifyDataSetChanged.
                helper.setBackgroundRes(R.id.relRoot, currentPosition == helper.getLayoutPosition() ? R.drawable.shape_fc708b_cilcre_corners_1 : 0);
                // The live badge is visible only for anchors in liveAnchorIds and gone for all
                // others.
                helper.setGone(R.id.layLiving, liveAnchorIds.contains(item.getUid()));
            }
        };
        rvTab.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

}
