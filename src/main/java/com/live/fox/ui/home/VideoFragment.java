/*
 * Shows a vertically paged feed of short videos, with one shared VideoView moved into whichever
 * page is selected. The list comes from MainActivity.videoCacheList, or else from the video-list
 * request, and later requests replace it or append to it. Each play starts a watch-time window of
 * countdownSeconds one-second ticks. The window reports the seconds counted through
 * WatchTimeReporter and then restarts itself. Page changes, visibility changes, bus events and
 * teardown stop, report or restart this window. Like, follow, share, game and profile actions
 * arrive through the adapter's listener.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager2.widget.ViewPager2;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.VideoAdapter;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.GameDialogFragment;
import com.live.fox.dialog.GameListDialog2;
import com.live.fox.entity.Follow;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.VideoBean;
import com.live.fox.entity.VideoUserBean;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.stats.video.WatchTimeReporter;
import com.live.fox.ui.live.ShareVideoDialogFragment;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.HandAnimator;
import com.live.fox.utils.UserManager;
import com.live.fox.view.player.util.PlayerUtils;
import com.live.fox.view.videoplayer.cache.ProxyCacheUtils;
import com.live.fox.view.videoplayer.cache.VideoCacheManager;
import com.live.fox.view.videoplayer.controller.TikTokController;
import com.live.fox.view.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseStatusFragment {

    ViewPager2 mViewPager;
    ImageView ivHand;
    ImageView ivLocus;
    RelativeLayout layHand;
    SmartRefreshLayout refreshLayout;

    private VideoAdapter adapter;
    /**
     * Supplies proxied play URLs and pauses or resumes preloading around swipes; it is released in
     * onDestroyView.
     */
    private VideoCacheManager proxyCache;

    /**
     * Single player instance that playVideoAt detaches and re-adds to the selected page's
     * container.
     */
    private VideoView videoView;
    private TikTokController tikTokController;
    /**
     * Stays true until the first onVisible with a player; while true, playVideoAt attaches the
     * player but does not start it.
     */
    private boolean firstLoad3 = true;
    private RecyclerView recyclerView;
    /**
     * Ticks counted in the current window; every report is followed by a reset to 0.
     */
    private int watchCount = 0;
    /**
     * Null until the first window is subscribed; onEvent uses its disposed state to decide whether
     * to restart.
     */
    private Disposable countdownDisposable;
    /**
     * Window length in ticks; the default of 10 is replaced by AppConfig's value in bindViews.
     */
    private int countdownSeconds = 10;
    /**
     * Video the running window is charged to when it reports.
     */
    private String currentVideoId;
    /**
     * Adapter position of the playing page; starts at 0, so a selection of page 0 is ignored by
     * onPageSelected.
     */
    private int currentPosition;
    private ShareVideoDialogFragment shareDialog;
    private GameListDialog2 gameDialog;
    /**
     * Mutated in place and never reassigned; every change is followed by an adapter notify call.
     */
    private List<com.live.fox.entity.VideoBean> videoList = new ArrayList<>();

    /**
     * Each call cancels any running window and starts a new one from zero. Ticks arrive on the
     * main thread, where reports and resets also happen.
     */
    private void startCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // 重置观看时长计数
        watchCount = 0;
        //观看时长  每秒发射一个事件
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping this handle lets stopCountdown, the next startCountdown and
                        // onEvent cancel or inspect the window.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("onNext", "===JWSocketClient===>" + watchCount);
                        // Runs on the main thread because of observeOn, the same thread where
                        // reports and resets happen.
                        watchCount++;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Fires after countdownSeconds ticks; with 10, watchCount is 10, that is
                        // reported for currentVideoId, and a new window begins at 0.
                        reportWatchAndRestart(currentVideoId, true);
                    }
                });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public void hideSwipeHint(View view) {
        layHand.setVisibility(View.GONE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * MainActivity.videoCacheList must be non-null here, since its size is read directly.
     */
    private void loadCachedVideos() {
        List<com.live.fox.entity.VideoBean> spVideoBeanList = MainActivity.videoCacheList;
        Log.e("getSpList", "======okhtt=======>" + spVideoBeanList.size());
        if (spVideoBeanList.size() > 0) {
            videoList.clear();
            videoList.addAll(spVideoBeanList);
            adapter.notifyDataSetChanged();

            // Posted so that playVideoAt runs after the data change instead of inside it.
            mViewPager.post(new PlayFirstVideoTask(VideoFragment.this));
        } else {
            // Empty cache falls back to a replacing network load, which does nothing when no user
            // is logged in.
            dispatchUserVisible(true);
        }
    }

    public void playFirstVideo() {
        playVideoAt(0);
    }

    private void initViewPager() {
        // 设置ViewPager2的缓存页面数
        mViewPager.setOffscreenPageLimit(4);

        // 创建并设置适配器
        adapter = new VideoAdapter(videoList);
        mViewPager.setAdapter(adapter);

        // 去除滚动到边缘的阴影效果
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 监听页面滚动与选择
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page current when the scroll state last became 1.
            private int lastPosition;
            // Passed unchanged to the preload pause and resume calls.
            private boolean isScrollingForward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == 1) {
                    lastPosition = mViewPager.getCurrentItem();
                }
                // Preloading resumes only once scrolling is idle and is paused in every other
                // state, keyed by currentPosition.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 开始预加载
                    proxyCache.resumePreload(currentPosition, isScrollingForward);
                } else {
                    // 停止预加载
                    proxyCache.pausePreload(currentPosition, isScrollingForward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Reports for the page the drag started from leave the previous direction in
                // place.
                if (position == lastPosition) {
                    return;
                }
                isScrollingForward = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the playing page does not restart playback or the window.
                if (position == currentPosition) {
                    return;
                }
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("mViewPager", "====getShowTopFirst=====>" + AppConfig.getShowTopFirst());
                        // Reports the seconds counted so far for the video being left, then clears
                        // the count before the next window.
                        WatchTimeReporter.report(currentVideoId, watchCount); // 提交观看时长
                        watchCount = 0; // 重置计数
                        playVideoAt(position);
                        // Only the last page triggers an append: with 10 videos, position 9 is
                        // greater than 8 and loads more, while position 8 does not.
                        if (position > videoList.size() - 2) {
                            dispatchUserVisible(false);
                        }
                    }
                });
            }
        });
        // 注册子View点击事件监听器
        recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        // Action codes: 0 opens the uploader's profile, 1 toggles like, 2 shares, 3 opens the game
        // list, 4 toggles follow.
        adapter.setListener(new VideoAdapter.OnActionListener() {
            @Override
            public void onAction(int action, int position) {
                // Every action needs a logged-in user; checkLogin is given the activity when none
                // is logged in.
                if (!UserManager.checkLogin(getActivity()))
                    return;
                com.live.fox.entity.VideoBean videoBean = videoList.get(position);
                switch (action) {
                    case 0:
                        UserDetailActivity.start((Context) requireActivity(), videoBean.getVideoUserDataVO().getUid());
                        break;
                    case 1:
                        // Actions 1 to 4 drop rapid repeats through ClickThrottle; opening the
                        // profile does not.
                        if (ClickThrottle.isFastClick())
                            return;
                        if (videoBean.getIsLike() == 1) {
                            dislikeVideo(position);
                        } else {
                            likeVideo(position);
                        }
                        break;
                    case 2:
                        if (ClickThrottle.isFastClick())
                            return;
                        showShareDialog(videoBean);
                        break;
                    case 3:
                        if (ClickThrottle.isFastClick())
                            return;
                        showGameDialog();
                        break;
                    case 4:
                        if (ClickThrottle.isFastClick())
                            return;
                        toggleFollow(position);
                        break;
                }
            }
        });
    }

    /**
     * Reuses one game dialog created on first use.
     */
    private void showGameDialog(){
        if (gameDialog == null)
            gameDialog = GameListDialog2.newInstance(0L);
        // The shown flag and isAdded together keep a second tap from showing the same dialog
        // twice.
        if (gameDialog.shown) return;
        if (!gameDialog.isAdded()) {
            gameDialog.show(requireActivity().getSupportFragmentManager(), GameDialogFragment.class.getSimpleName());
            gameDialog.dispatchUserVisible(true);
        }
    }

    /**
     * A count of 0 is not reported. For example, stopping after 3 ticks reports 3 and resets the
     * count to 0.
     */
    private void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (watchCount > 0) {
            WatchTimeReporter.report(currentVideoId, watchCount);
        }
        watchCount = 0;
    }

    /**
     * 播放关注动画（使用APNG动画）
     */
    private void playFollowAnimation(ImageView view) {
        // Plays the follow animation from the icon_follow.png asset.
        APNGDrawable animationDrawable = new APNGDrawable(new AssetStreamLoader(getActivity(), "icon_follow.png"));
        // 设置重复次数
        animationDrawable.setLoopLimit(1);
        // 设置到ImageView
        view.setImageDrawable(animationDrawable);

        // 添加动画结束监听
        animationDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // The view is hidden once the single loop ends, so it must be made visible again
                // elsewhere before it is reused.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With attentions false the report is skipped but the window still restarts; every shown
     * caller passes true.
     */
    private void reportWatchAndRestart(String videoId, boolean attentions) {
        // 提交观看时长
        if (attentions) WatchTimeReporter.report(videoId, watchCount);
        // 重新开始计时
        startCountdown();
    }

    /**
     * 加载视频列表数据，type为true时替换当前列表，否则追加
     */
    private void dispatchUserVisible(boolean type) {
        // A user who is not logged in gets no request, and refresh stays enabled.
        if (!UserManager.isLogin())
            return;
        // Refresh is turned off while the request runs and is turned back on in both onSuccess and
        // onError.
        refreshLayout.setEnableRefresh(false);
        RetrofitManager.getInstance().create(HttpService.class)
                .getVideoList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new VideoRefreshTask() {
            public void playFromStart() {
                playVideoAt(0);
            }

            @Override
            public void onSuccess(RxRoot<List<com.live.fox.entity.VideoBean>> root) {
                refreshLayout.setEnableRefresh(true);
                // A null or empty response leaves the current list and playback untouched.
                if (root.getData() != null) {
                    if (root.getData().size() > 0) {
                        int oldSize = videoList.size();
                        if (type) {
                            videoList.clear();
                            videoList.addAll(root.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            videoList.addAll(root.getData());
                            oldSize = oldSize > videoList.size() ? videoList.size() : oldSize;
                            // Appending 5 videos to 10 notifies an insert of 5 items at position
                            // 10.
                            adapter.notifyItemRangeInserted(oldSize, videoList.size() - oldSize);
                        }
                        if (type) {
                            // Only a replacing load restarts playback; an appended page leaves the
                            // current video playing.
                            mViewPager.post(new VideoRefreshRunnable(this));
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                refreshLayout.setEnableRefresh(true);
            }
        });
    }

    /**
     * Observer of the video list request; after a replacing load, VideoRefreshRunnable has it
     * start playback from the first video.
     */
    abstract class VideoRefreshTask extends HttpObserver<List<com.live.fox.entity.VideoBean>> {
        /**
         * Ties the observer to this fragment through HttpObserver's constructor, as the other
         * requests here do with this.
         */
        VideoRefreshTask() {
            super(VideoFragment.this);
        }

        abstract void playFromStart();

        /**
         * Plays the video at position 0 through playFromStart.
         */
        void refresh() {
            playFromStart();
        }
    }

    /**
     * 关注/取消关注用户
     */
    private void toggleFollow(int position) {
        VideoUserBean userBean = videoList.get(position).getVideoUserDataVO();
        // The requested state is the opposite of what DataCache currently holds for this uid.
        final boolean followed = !DataCache.isFollowed(userBean.getUid());

        Map<String, Object> data = new HashMap<>();
        data.put("targetId", userBean.getUid());
        data.put("isFollow", followed);

        RetrofitManager.getInstance().create(HttpService.class)
                .follow(RequestBodyUtils.getBody(data))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<Follow>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<Follow>> root) {
                        // On success the cached follow list is replaced with the one the server
                        // returns.
                        DataCache.saveFollows(root.getData());
                        if (followed) {
                            try {
                                // The holder is null when the page is not attached, so the
                                // animation is skipped without any error.
                                VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                                if (holder != null) {
                                    playFollowAnimation(holder.followView);
                                }
                            } catch (Exception e) {
                                Log.e("follow: ", "Exception: " + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 在指定位置播放视频
     */
    private void playVideoAt(final int position) {
        // 获取视频信息
        com.live.fox.entity.VideoBean videoBean = videoList.get(position);
        // The old id is captured before it is overwritten, so the restart reports against the
        // video just left.
        String previousVideoId = currentVideoId;
        currentPosition = position;
        currentVideoId = videoBean.getVideoInfoDataVO().getVideoId();
        reportWatchAndRestart(previousVideoId, true);

        // 尝试获取ViewHolder
        try {
            VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            // Checking holder.position guards against a recycled holder that now shows another
            // item.
            if (holder != null && holder.position == position) {
                // 直接更新视图
                videoView.release();
                // The player must leave its old container before it can be added to a new one.
                PlayerUtils.removeViewFromParent(videoView);

                String proxyUrl = proxyCache.getPlayUrl(videoBean.getVideoInfoDataVO().getVideoUrl());
                Log.e("startPlay1: ", "position: " + position + "  url: " + proxyUrl);

                videoView.setUrl(proxyUrl);
                // Links the controller to this page's own view before the player joins the
                // container.
                tikTokController.addControlComponent(holder.videoView, true);
                // Index 0 places the player beneath the container's other children.
                holder.container.addView(videoView, 0);
                if (!firstLoad3)
                    videoView.start();
            } else {
                playVideoInVisibleItems(position);
            }
        } catch (Exception e) {
            Log.e("startPlay: ", "Exception: " + e.getMessage());
            playVideoInVisibleItems(position);
        }
    }

    /**
     * Used when the holder lookup fails. It scans the attached children by the holder stored in
     * each view's tag, and plays nothing if none matches the position.
     */
    private void playVideoInVisibleItems(int position) {
        int childCount = recyclerView.getChildCount();
        com.live.fox.entity.VideoBean videoBean = videoList.get(position);
        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            VideoAdapter.VideoViewHolder hold = (VideoAdapter.VideoViewHolder) childView.getTag();
            if (hold.position != position)
                continue;

            videoView.release();
            PlayerUtils.removeViewFromParent(videoView);
            String proxyUrl = proxyCache.getPlayUrl(videoBean.getVideoInfoDataVO().getVideoUrl());
            Log.e("startPlay2: ", "position: " + position + "  url: " + proxyUrl);
            videoView.setUrl(proxyUrl);
            tikTokController.addControlComponent(hold.videoView, true);
            hold.container.addView(videoView, 0);
            if (!firstLoad3)
                videoView.start();
            break;
        }
    }

    /**
     * 取消点赞视频
     */
    private void dislikeVideo(int position) {
        com.live.fox.entity.VideoBean videoBean = videoList.get(position);
        String videoId = videoBean.getVideoInfoDataVO().getVideoId();
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", videoId);

        RetrofitManager.getInstance().create(HttpService.class)
                .videoDislike(videoId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        videoBean.setIsLike(0);
                        // The count never goes below 0: a like count of 0 becomes -1 and is
                        // clamped back to 0.
                        int likeCount = videoBean.getVideoInfoDataVO().getLikeNum() - 1;
                        likeCount = likeCount < 0 ? 0 : likeCount;
                        videoBean.getVideoInfoDataVO().setLikeNum(likeCount);
                        adapter.notifyItemChanged(position, R.id.tvLikeNum);
                    }
                });


    }

    /**
     * 点赞视频
     */
    private void likeVideo(int position) {
        com.live.fox.entity.VideoBean videoBean = videoList.get(position);
        String videoId = videoBean.getVideoInfoDataVO().getVideoId();
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", videoId);

        RetrofitManager.getInstance().create(HttpService.class)
                .videoLike(videoId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        videoBean.setIsLike(1);
                        // A like adds 1 with no upper bound. Both like and dislike redraw only the
                        // like count through the R.id.tvLikeNum payload.
                        int likeCount = videoBean.getVideoInfoDataVO().getLikeNum() + 1;
                        videoBean.getVideoInfoDataVO().setLikeNum(likeCount);
                        adapter.notifyItemChanged(position, R.id.tvLikeNum);
                    }
                });
    }

    /**
     * 显示分享弹窗
     */
    public void showShareDialog(com.live.fox.entity.VideoBean videoBean) {
        // Created again for each video while no dialog is shown, so it carries this video's uid
        // and URL.
        if (shareDialog == null || !shareDialog.isAdded() && !shareDialog.showing) {
            shareDialog = ShareVideoDialogFragment.newInstance(videoBean.getVideoUserDataVO().getUid(), videoBean.getVideoInfoDataVO().getVideoUrl());
        }

        // Shows the dialog only when it is neither added nor flagged as showing, and sets the flag
        // right after show.
        if (!shareDialog.isAdded() && !shareDialog.showing) {
            shareDialog.show(getChildFragmentManager(), "share");
            shareDialog.setShowing(true);
        }
    }

    /**
     * The refresh indicator closes at once; the request keeps running and re-enables refresh when
     * it answers.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        dispatchUserVisible(true);
        refreshLayout.finishRefresh();
    }
    /**
     * Appends the next batch and closes the load-more indicator without waiting for the response.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        dispatchUserVisible(false);
        refreshLayout.finishLoadMore();
    }
    /**
     * Looks up the views itself and builds the player, controller and listeners. It must run
     * before initViewPager.
     */
    private void bindViews(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        ivHand = view.findViewById(R.id.ivHand);
        ivLocus = view.findViewById(R.id.ivLocus);
        layHand = view.findViewById(R.id.layHand);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(false);
        // 初始化播放器
        videoView = new VideoView<>(getActivity());
        // Looping keeps a single video playing while the watch window keeps counting.
        videoView.setLooping(true);
        videoView.setScreenScaleType(5);
        tikTokController = new TikTokController(getActivity());
        videoView.setVideoController(tikTokController);
        layHand.setOnClickListener(new VideoClickListener(this));
        // 设置刷新和加载监听
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new VideoLoadMoreListener(this));

        // Read here, before any window can start, because startCountdown is first reached through
        // playVideoAt.
        countdownSeconds = AppConfig.getVideoCountdownSeconds();
    }

    /**
     * Shows the swipe hint at most once, because the AppConfig flag is cleared after it is shown.
     */
    public void showSwipeHint() {
        // Returns when called before the views are bound.
        if (layHand == null)
            return;
        if (UserManager.isLogin() && AppConfig.getShowTopFirst()) {
            layHand.setVisibility(View.VISIBLE);
            HandAnimator.getInstance().loopMoveLeft(ivHand, 1500L);
            HandAnimator.getInstance().loopShrinkX(ivLocus, 1500L);
            AppConfig.setShowTopFirst(false);
        }
    }
    @Override
    protected void loadData() {
        loadCachedVideos();
    }
    @Override
    protected void onViewBound() {
        // proxyCache must exist before initViewPager registers callbacks that use it.
        proxyCache = VideoCacheManager.getInstance(getActivity());
        bindViews(getContentView());
        initViewPager();
    }

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }
    @Override
    public void onInvisible() {
        super.onInvisible();
        if (videoView != null)
            videoView.pause();
        stopCountdown();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Log.e("onFragmentResume", "===startPlay=========>" + firstLoad3);
        Log.e("onFragmentResume", "===isHidden=========>" + isHidden());
        Log.e("onFragmentResume", "===isVisible=========>" + isVisible());
        try {
            // Returns early when the fragment is not actually visible.
            if (!isVisible())
                return;
            if (videoView != null) {
                // On the first visible call only firstLoad3 is cleared, without resuming or
                // restarting the window.
                if (!firstLoad3) {
                    if (videoList.size() == 0) {
                        Log.e("onFragmentResume", "==mVideoList===0====>" + firstLoad3);
                        loadCachedVideos();
                    }
                    videoView.resume();
                    // The R.id.ivFollow payload limits the redraw to the follow part of the
                    // current page.
                    adapter.notifyItemChanged(currentPosition, R.id.ivFollow);
                    reportWatchAndRestart(currentVideoId, true);
                }
                firstLoad3 = false;
            }
            MainActivity.instance.setLightStatusBar(false);
            showSwipeHint();
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the proxy, clears its cache, and then reports any pending watch time.
        proxyCache.release();
        Log.e("onDestroyView", "============>" + firstLoad3);
        ProxyCacheUtils.clearAllCache(getActivity());
        stopCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 5525 stops the window and reports its count.
        if (event.getType() == 5525) {
            Log.e("JWSocketClient", "==暂停====playState=====>");
            stopCountdown();
        }
        if (event.getType() == 5526) {
            Log.e("JWSocketClient", "==播放====playState=====>");
            // Type 5526 restarts only a window that was disposed; a running window, or a null one
            // that never started, is left alone.
            if (countdownDisposable != null && countdownDisposable.isDisposed()) {
                startCountdown();
            }
        }
    }

}
