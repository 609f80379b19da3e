/*
 * Shows one live room's video and keeps the app-wide players in AppConfig3 in step with it. The
 * players are livePlayer, secondPlayer and vodPlayer, and the views they draw into come from
 * bindViews. onViewBound binds the views, loads the cover and creates the players. playStream,
 * setRoomInfo and onRoomSwitched then choose between a live stream, a second stream for game
 * rooms, and looped on-demand videos for rooms whose isAutoLive is 1. Player callbacks hide the
 * cover when frames arrive, choose fill modes from the video size, and raise the retry/exit dialog
 * on errors. EventBus subscribers show or hide the watermark and switch stream hosts after a DNS
 * refresh.
 */
package com.live.fox.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mmin18.widget.RealtimeBlurView;
import com.live.fox.AppConfig3;
import com.live.fox.ActivityStack;
import com.live.fox.R;
import com.live.fox.cache.LineCache;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.WsEntity;
import com.live.fox.event.crowdfunding.DnsReadyMessage;
import com.live.fox.event.crowdfunding.EnterRoomHolder;
import com.live.fox.event.crowdfunding.StringPair;
import com.live.fox.event.crowdfunding.WatermarkHolder;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.receiver.CallStateListener;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UrlValidator;
import com.live.fox.utils.dimens.ScreenUtils;
import com.live.fox.windowmanager.ActivityStackManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoFragment extends BaseStatusFragment implements ITXLivePlayListener, View.OnClickListener {
    /**
     * Static and filled from string resources in bindViews, so every instance shares the same
     * text; setRoomInfo shows it for rooms of type 3.
     */
    private static String liveChangeToPaidText;
    /**
     * Filled with liveChangeToPaidText in bindViews; setRoomInfo shows it for every room type
     * other than 0 and 3.
     */
    private static String liveChangeToPasswordText;
    /**
     * This class only disposes it: when the first frame plays, on on-demand event 2004, in
     * stopPlayers and in onDestroyView, each time after checking that it is non-null and not yet
     * disposed.
     */
    public Disposable playDisposable;
    /**
     * Set in onViewBound before the views are bound. hideLoading, onRoomSwitched and
     * playStream do nothing until then.
     */
    boolean isViewReady = false;
    /**
     * The current room. It is read from the fragment arguments in onCreate and replaced by
     * onRoomSwitched, setRoomInfo and playStream; most methods read it without a null check, so it
     * must be set before they run.
     */
    private LiveListV2Entity.ListDataVosBean anchorBean;
    /**
     * Background image that dispatchUserVisible shows in the small PK layout and hides in full
     * screen.
     */
    private ImageView bgImageView;
    /**
     * Render target of AppConfig3.livePlayer, set in startPlay; it is paused when a start or
     * switch returns a non-zero result.
     */
    private TXCloudVideoView playVideoView;
    /**
     * Render target of AppConfig3.secondPlayer for rooms whose first lottery has game type 2 or
     * more; playStream shows it only when screentype is 0.
     */
    private TXCloudVideoView liveVideoView;
    /**
     * Render target of AppConfig3.vodPlayer; startPlay makes it visible, in place of
     * playVideoView, for rooms whose isAutoLive is 1.
     */
    private TXCloudVideoView vodVideoView;
    // 封面
    private ImageView coverImageView;
    /**
     * Called with true on event 2003 by both the on-demand listener and onPlayEvent, with no null
     * check, so setOnVideoPlayStateListener must be called before playback reaches that event.
     */
    private OnVideoPlayStateListener playStateListener;
    // 毛玻璃
    private RealtimeBlurView blurView;
    /**
     * Container holding the video views; enterFloatingWindow hands it to the floating view, and
     * dispatchUserVisible rewrites its RelativeLayout rules.
     */
    private RelativeLayout pushVideoLayout;
    // 关闭悬浮窗
    private ImageView closeWindowView;
    // 付费/密码房提示文本
    private TextView windowTextView;
    /**
     * Hidden when the fragment enters the floating window.
     */
    private ImageView makerImageView;
    // 水印
    private TextView watermarkView;
    /**
     * Time of the last stutter toast shown by onWarning. It starts at 0, so the first gap check
     * always passes.
     */
    private long lastWarningTime;
    /**
     * Counts every stutter warning (code 2105) for as long as this instance lives; only counts 2
     * to 5 can produce a toast.
     */
    private long warningCount;
    /**
     * Last URL passed to livePlayer.startLivePlay; switchLineUrl rewrites it and must not run
     * before startPlay has set it.
     */
    private String currentStreamUrl;
    /**
     * Comma-split loop video URLs for rooms whose isAutoLive is 1; playStream fills it and the
     * on-demand listener walks it on event 2006.
     */
    private List<String> loopUrlList = new ArrayList<>();

    /**
     * Survives across playStream calls. playStream resets it to 0 when it points past the end of a
     * shorter list, for example index 4 with a list of 3.
     */
    private int loopIndex = 0;

    // 旋转角度
    private V2TXLiveDef.V2TXLiveRotation renderRotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
    // 默认铺满
    private V2TXLiveDef.V2TXLiveFillMode defaultFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    // 适应
    V2TXLiveDef.V2TXLiveFillMode fitFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;
    // 连接成功后播放器返回的流列表
    private ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> playUrlList = new ArrayList<>();

    // 播放回调
    private V2TXLivePlayerObserver playerObserver = new V2TXLivePlayerObserver() {
        // The fill mode is always applied to livePlayer, even when secondPlayer reports the
        // change, because this observer is registered on both. Portrait video (height greater than
        // width) always fills; landscape video fits only for game rooms or rooms whose isAutoLive
        // is 2.
        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            Log.e("mTXLivePlayer", "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);

            if (height > width) {
                Log.e("---------", "11111111111111111" + playVideoView.getWidth() + "-------" + playVideoView.getHeight());
                AppConfig3.livePlayer.setRenderFillMode(defaultFillMode);
            } else {
                // && binds tighter than ||, so this reads as (first lottery game type > 1) or
                // isAutoLive == 2. For example, 1920x1080 video with game type 2 gets fitFillMode,
                // and the same video with game type 1 and isAutoLive 0 gets defaultFillMode.
                if (anchorBean.getLiveListRoomLotterys() != null && anchorBean.getLiveListRoomLotterys().size() > 0 && anchorBean.getLiveListRoomLotterys().get(0).getGameType() > 1
                        || anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 2) {
                    AppConfig3.livePlayer.setRenderFillMode(fitFillMode);
                    Log.e("---------", "22222222222222" + fitFillMode.toString() + playVideoView.getWidth() + "-------" + playVideoView.getHeight());
                } else {
                    AppConfig3.livePlayer.setRenderFillMode(defaultFillMode);
                    Log.e("---------", "333333333333" + defaultFillMode.toString() + playVideoView.getWidth() + "-------" + playVideoView.getHeight());
                }
            }
        }

        @Override
        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {

            // Checked on every statistics callback, so a CPU load that stays above 80 can trigger
            // the toast again and again.
            if (statistics.systemCpu > 80) {
                ToastUtils.showToastIf(getActivity(), getString(R.string.app_cpu_max), Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onError(V2TXLivePlayer player, int i, String s, Bundle bundle) {
            Log.e("---ivApng---", "onError");
            Log.e("mTXLivePlayer", "[Player] onError: player-" + player + " code-" + i + " msg-" + s + " info-" + bundle);
            // Guarded because showNetworkErrorDialog uses requireActivity, which throws once the
            // fragment is detached. Playback is stopped, with the on-demand player cleared, before
            // the dialog is shown, and the error code is written to the crash log.
            if (isAdded()) {
                stopPlayers(true);
                showNetworkErrorDialog();
                UMCrash.generateCustomLog("LivePlayer---onError--code=", i + "---msg---" + s);
            }
        }

        @Override
        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.e("mTXLivePlayer", "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg);
            // Code 1101 toasts on every report. Code 2105 goes through the throttle below.
            if (code == 1101 /* 主播网络不稳定 */) {
                ToastUtils.showToast(getString(R.string.app_anchor_net_min));
            } else if (code == 2105 /* 观众卡顿 */) {
                long currTime = System.currentTimeMillis();
                // The interval grows with the count: count 2 needs 5 s since the last toast, 3
                // needs 30 s, 4 needs 60 s and 5 needs 180 s. A warning that comes too soon still
                // advances the counter. For example, after a toast at count 2, a warning 20 s
                // later (count 3) is dropped, so count 4 must then wait 60 s. From count 6 on, no
                // toast is shown.
                warningCount++;
                switch ((int) warningCount) {
                    case 2:
                        if (currTime - lastWarningTime > 5000) {
                            lastWarningTime = currTime;
                            if (getActivity() != null) {
                                ToastUtils.showToast(getString(R.string.app_fbs_min));
                            }
                        }
                        break;
                    case 3:
                        if (currTime - lastWarningTime > 30 * 1000) {
                            lastWarningTime = currTime;
                            if (getActivity() != null) {
                                ToastUtils.showToast(getString(R.string.app_fbs_min));
                            }
                        }
                        break;
                    case 4:
                        if (currTime - lastWarningTime > 60 * 1000) {
                            lastWarningTime = currTime;
                            if (getActivity() != null) {
                                ToastUtils.showToast(getString(R.string.app_fbs_min));
                            }
                        }
                        break;
                    case 5:
                        if (currTime - lastWarningTime > 180 * 1000) {
                            lastWarningTime = currTime;
                            if (getActivity() != null) {
                                ToastUtils.showToast(getString(R.string.app_fbs_min));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
            Log.e("---ivApng---", "onVideoLoading");
            checkAdded();
            Log.e("mTXLivePlayer", "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo);
        }

        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle bundle) {
            Log.e("mTXLivePlayer", "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + bundle);
            Log.e("---ivApng---", "onVideoPlaying");
            hideLoading();
            // Frames are playing, so the cover is removed and any pending disposable is dropped.
            // The activity's loading view is dismissed only while the fragment is attached, since
            // the cast needs requireActivity.
            if (playDisposable != null && !playDisposable.isDisposed()) {
                playDisposable.dispose();
            }
            if (isAdded()) {
                ((PlayLiveActivity) requireActivity()).dismissLoading();
            }
        }

        @Override
        public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
            Log.e("---ivApng---", "onConnected");
            // 保存播放地址到已播放列表
            playUrlList.clear();
            ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> streamList = AppConfig3.livePlayer.getStreamList();
            if (streamList != null && streamList.size() > 0) {
                playUrlList.addAll(streamList);
            }
            Log.e("mTXLivePlayer", "[Player] mPlayUrlList---" + playUrlList.toString());
        }


        @Override
        public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
            super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
            Log.e("mTXLivePlayer", "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame);
        }

    };

    /**
     * Fragments need a public no-argument constructor to be recreated; callers use newInstance so
     * that the room is passed in the arguments.
     */
    public LiveVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Acts only while floating. It finishes the running PlayLiveActivity, clears isFloating, sets
     * CommonApp.debugMode, hides the cover and the floating view, then starts a new
     * PlayLiveActivity for AppConfig3.currentAnchor from the top activity.
     */
    private void restoreFromFloatingWindow() {
        if (AppConfig3.isFloating) {
            ActivityStack.getInstance().finishActivity(PlayLiveActivity.class);
            AppConfig3.isFloating = false;
            CommonApp.debugMode = true;
            coverImageView.setVisibility(View.GONE);
            CommonApp.getInstance().getFloatView().setShowing(false, ActivityUtils2.getTopActivity());
            PlayLiveActivity.start(ActivityUtils2.getTopActivity(), AppConfig3.currentAnchor);
        }

    }

    private void initPlayers() {
        // livePlayer is created once and kept in AppConfig3 beyond this fragment, so cache params
        // (1, 1) are set only when it is created. requireContext throws if the fragment is
        // detached, which is why onViewBound wraps this call.
        if (AppConfig3.livePlayer == null) {
            AppConfig3.livePlayer = new V2TXLivePlayerImpl(requireContext());
            AppConfig3.livePlayer.setCacheParams(1, 1);
        }
        // secondPlayer is created here only for rooms whose first lottery has game type 2 or more;
        // otherwise it stays null until startSecondPlayer needs it.
        if (anchorBean.getLiveListRoomLotterys() != null && anchorBean.getLiveListRoomLotterys().size() > 0 && anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2 && AppConfig3.secondPlayer == null) {
            AppConfig3.secondPlayer = new V2TXLivePlayerImpl(requireContext());
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException when the text colour is not in a format it
     * accepts, so the watermark needs a valid colour string.
     */
    private void showWatermark(WsEntity.RoomWatermarkBean watermarkBean) {
        // 设置水印
        watermarkView.setVisibility(View.VISIBLE);
        watermarkView.setText(watermarkBean.getContent());
        watermarkView.setTextColor(Color.parseColor(watermarkBean.getTextColor()));
        watermarkView.setTextSize(watermarkBean.getFontSize());
        //将其改成粗体
        if (watermarkBean.isFontBold()) {
            watermarkView.setTypeface(null, Typeface.BOLD);
            watermarkView.invalidate();
        } else {
            watermarkView.setTypeface(Typeface.create(watermarkView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            watermarkView.invalidate();
        }
        // Style 1 removes the background, 2 sets plain white and 3 a white rounded shape. Style 4
        // picks a tinted rounded shape that matches the text colour. Any other style leaves the
        // previous background in place.
        switch (watermarkBean.getStyle()) {
            case 1:
                watermarkView.setBackgroundResource(0);
                break;
            case 2:
                watermarkView.setBackgroundResource(R.color.white);
                break;
            case 3:
                watermarkView.setBackgroundResource(R.drawable.shape_white_round_10);
                break;
            case 4:
                // TextUtils.equals is case-sensitive, so a colour such as "#ffffff" matches no
                // branch and the previous background stays.
                if (TextUtils.equals(watermarkBean.getTextColor(), "#FFFFFF")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_white15_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#000000")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_black15_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#EE494B")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_ee494b15_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#FE9F49")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_fe9f4915_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#77B560")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_77b56015_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#85D0B2")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_85d0b215_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#3FA1F4")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_3fa1f415_round_10);
                } else if (TextUtils.equals(watermarkBean.getTextColor(), "#AE9467")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_ae946715_round_10);
                }
                break;
        }
        Log.e("JWSocketClientvideo-->", "setX:" + watermarkBean.getX() * ScreenUtils.getScreenWidth(requireActivity()) + "------setY:" + watermarkBean.getY() * ScreenUtils.getScreenHeight(requireActivity()));
        // x and y are multiplied by the screen size, so they act as ratios. For example, x 0.5 on
        // a screen 1080 pixels wide puts the left edge at 540.
        watermarkView.setX(watermarkBean.getX() * ScreenUtils.getScreenWidth(requireActivity()));
        watermarkView.setY(watermarkBean.getY() * ScreenUtils.getScreenHeight(requireActivity()));
    }

    /**
     * The room is stored as a Serializable under "anchor", the key onCreate reads it back from.
     */
    public static LiveVideoFragment newInstance(LiveListV2Entity.ListDataVosBean anchorBean) {
        LiveVideoFragment liveVideoFragment = new LiveVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchorBean);
        liveVideoFragment.setArguments(bundle);
        return liveVideoFragment;
    }

    private void startPlay(String streamUrl) {

        // Returns quietly when the fragment is detached, since the checks below use
        // requireActivity and getString.
        if (!isAdded()) return;
        LogUtils.log("streamUrl " + streamUrl);
        LogUtils.log("streamUrl ---getLiveStatus--" + anchorBean.getLiveListRoomBaseVO().getLiveStatus());
        // flv或rtmp直播时判断播放器是否创建
        boolean isFlvOrRtmp = false;
        // Only rooms with live status 1 or 3 have their URL validated and the player checked for
        // null. For any other status neither check runs, so livePlayer must already exist.
        if ((1 == anchorBean.getLiveListRoomBaseVO().getLiveStatus()
                || 3 == anchorBean.getLiveListRoomBaseVO().getLiveStatus())) {
            if (!UrlValidator.isValidStreamUrl(streamUrl, requireActivity())) {
                ToastUtils.showToast(getString(R.string.illegalStreaming));
                return;
            }

            if (AppConfig3.livePlayer == null) {
                LogUtils.log("Constant.mTXLivePlayer为空");
                return;
            }
            // 只有当 url 以 http/https 开头，且包含 .flv 时，才是 flv 直播
            if ((streamUrl.startsWith("http://") || streamUrl.startsWith("https://")) && streamUrl.contains(".flv")) {
                isFlvOrRtmp = true;
            }
        }
        // 需要设置渲染的View
        AppConfig3.livePlayer.setRenderView(playVideoView);

        AppConfig3.livePlayer.setRenderFillMode(defaultFillMode);
        //播放声音
        AppConfig3.livePlayer.setPlayoutVolume(100);
        AppConfig3.livePlayer.setRenderRotation(renderRotation);
        // Game rooms override the defaults set above: they play at volume 55 and use the fit fill
        // mode.
        if (anchorBean.getLiveListRoomLotterys() != null && anchorBean.getLiveListRoomLotterys().size() > 0 && anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2) {
            AppConfig3.livePlayer.setRenderRotation(renderRotation);
            AppConfig3.livePlayer.setPlayoutVolume(55);
            AppConfig3.livePlayer.setRenderFillMode(fitFillMode);
        }

        int result = -1;
        checkAdded();
        LogUtils.log("直播流 " + streamUrl + "，" + isFlvOrRtmp);
        LogUtils.log("直播流 " + anchorBean.getLiveListRoomBaseVO().getIsAutoLive());
        // Rooms whose isAutoLive is 1 play on-demand video in vodVideoView; every other room plays
        // live on playVideoView, and only that path records currentStreamUrl.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            vodVideoView.setVisibility(View.VISIBLE);
            playVideoView.setVisibility(View.GONE);
            startVodPlay(streamUrl);

        } else {
            vodVideoView.setVisibility(View.GONE);
            playVideoView.setVisibility(View.VISIBLE);
            currentStreamUrl = streamUrl;
            result = AppConfig3.livePlayer.startLivePlay(streamUrl);
            Log.e("streamUrl===>", streamUrl);
            LogUtils.log("拉流返回值 result " + result);
        }
        // result starts at -1 and only the live path changes it. The on-demand path therefore
        // enters this block with -1, which skips the toast but still pauses playVideoView. A live
        // start that returns, say, -2 hides the cover and shows the failure toast.
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 != result) {
                hideLoading();
                ToastUtils.showResourceToast(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (playVideoView != null) {
                playVideoView.onPause();
            }
        }
        // The observer is registered after the start call, on every call to this method, whichever
        // path ran.
        AppConfig3.livePlayer.setObserver(playerObserver);

    }

    /**
     * Mirrors startPlay for AppConfig3.secondPlayer drawing into liveVideoView. It always uses fit
     * mode at full volume, and it has no isAdded guard, so requireContext throws if the fragment
     * is detached.
     */
    private void startSecondPlayer(String streamUrl) {
        LogUtils.log("streamUrl ---Sport--" + streamUrl);
        // flv或rtmp直播时判断播放器是否创建
        boolean isFlvOrRtmp = false;
        if ((1 == anchorBean.getLiveListRoomBaseVO().getLiveStatus()
                || 3 == anchorBean.getLiveListRoomBaseVO().getLiveStatus())) {
            if (!UrlValidator.isValidStreamUrl(streamUrl, requireContext())) {
                ToastUtils.showToast(getString(R.string.illegalStreaming));
                return;
            }

            if (AppConfig3.livePlayer == null) {
                LogUtils.log("Constant.mTXLivePlayer为空");
                return;
            }
            // 只有当 url 以 http/https 开头，且包含 .flv 时，才是 flv 直播
            if ((streamUrl.startsWith("http://") || streamUrl.startsWith("https://")) && streamUrl.contains(".flv")) {
                isFlvOrRtmp = true;
            }
        }
        // secondPlayer is created here when initPlayers has not created it yet, for example after
        // switching from an ordinary room into a dual-stream room.
        if (AppConfig3.secondPlayer == null) {
            AppConfig3.secondPlayer = new V2TXLivePlayerImpl(requireContext());
        }
        // secondPlayer is re-pointed at liveVideoView on every call, because the player object
        // outlives this fragment's views.
        AppConfig3.secondPlayer.setRenderView(liveVideoView);

        AppConfig3.secondPlayer.setRenderRotation(renderRotation);
        //适应
        AppConfig3.secondPlayer.setRenderFillMode(fitFillMode);
        //播放声音
        AppConfig3.secondPlayer.setPlayoutVolume(100);

        LogUtils.log("直播流 " + streamUrl + "，" + isFlvOrRtmp);
        // secondPlayer.startLivePlay is called here without any isAutoLive branch, unlike
        // startPlay; a non-zero result pauses liveVideoView.
        int result = AppConfig3.secondPlayer.startLivePlay(streamUrl);
        LogUtils.log("拉流返回值 result " + result);
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 != result) {
                ToastUtils.showResourceToast(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (liveVideoView != null) {
                liveVideoView.onPause();
            }
        }
        checkAdded();
        AppConfig3.secondPlayer.setObserver(playerObserver);

    }

    /**
     * Must run before any method that touches the views. Clicks on the close button, the video
     * view and the cover all go to onClick.
     */
    private void bindViews(View v) {
        bgImageView = v.findViewById(R.id.iv_bg);
        playVideoView = v.findViewById(R.id.live_play_video_view);
        vodVideoView = v.findViewById(R.id.playVideo);
        liveVideoView = v.findViewById(R.id.liveVideo);
        v.findViewById(R.id.loading);
        coverImageView = v.findViewById(R.id.iv_conver);
        blurView = v.findViewById(R.id.blur);
        pushVideoLayout = v.findViewById(R.id.frame_video_layout_push);
        closeWindowView = v.findViewById(R.id.iv_close_window);
        windowTextView = v.findViewById(R.id.tv_window);
        makerImageView = v.findViewById(R.id.ivMaker);
        watermarkView = v.findViewById(R.id.tvWatermark);

        v.findViewById(R.id.iv_close_window).setOnClickListener(this);
        v.findViewById(R.id.live_play_video_view).setOnClickListener(this);
        v.findViewById(R.id.iv_conver).setOnClickListener(this);

        // Resolved here because getString needs an attached fragment; the static fields are
        // overwritten on each bind.
        liveChangeToPaidText = getString(R.string.live_change_to_paid);
        liveChangeToPasswordText = getString(R.string.live_change_to_password);

    }

    public void stopAllPlayers() {
        LogUtils.log("clearStop");

        // Unlike stopPlayers, this stops each existing player without asking whether it is playing
        // and does not dispose playDisposable.
        if (AppConfig3.livePlayer != null) {
            AppConfig3.livePlayer.stopPlay();
        }
        if (AppConfig3.secondPlayer != null) {
            AppConfig3.secondPlayer.stopPlay();
        }

        // The on-demand listener is removed, so this fragment gets no more on-demand events from
        // that player.
        if (AppConfig3.vodPlayer != null) {
            AppConfig3.vodPlayer.stopPlay(false);
            AppConfig3.vodPlayer.setVodListener(null);
        }

    }

    public void hideLoading() {
        // Views are bound after this flag is set, so both checks are needed before the cover and
        // blur can be touched.
        if (!isViewReady) return;
        if (coverImageView != null) {
            LogUtils.log("dimissLiveLoadingAnimation()");
            coverImageView.setVisibility(View.GONE);
            blurView.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the view secondPlayer draws into.
     */
    public TXCloudVideoView getLiveVideoView() {
        return liveVideoView;
    }

    /**
     * Tries the cached lines in list order, keeps the first host that NetworkUtils reports
     * reachable, and leaves the URL alone when none is reachable or the room's isAutoLive is 1.
     */
    public void switchLineUrl() {
        List<String> jx = LineCache.getLineList();
        String jxItem = "";
        if (jx.size() > 0) {
            for (String s : jx) {
                if (NetworkUtils.isHostReachable(s)) {
                    jxItem = s;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(jxItem) && anchorBean.getLiveListRoomBaseVO().getIsAutoLive() != 1) {

            Log.e("streamUrl===>", Uri.parse(currentStreamUrl).getHost());
            // String.replace swaps every occurrence of the host for "line/host". For example, with
            // host H and line L, a URL whose path is /live/1.flv becomes one with host L and path
            // /H/live/1.flv.
            currentStreamUrl = currentStreamUrl.replace(Uri.parse(currentStreamUrl).getHost(), jxItem + "/" + Uri.parse(currentStreamUrl).getHost());
            // switchStream keeps the same livePlayer and observer. On a non-zero result it handles
            // failure the same way as startPlay.
            int result = AppConfig3.livePlayer.switchStream(currentStreamUrl);
            if (result != 0) {
                Intent intent = new Intent();
                if (-1 != result) {
                    hideLoading();
                    ToastUtils.showResourceToast(R.string.splbfsb);
                }
                intent.putExtra("activity_result", getString(R.string.linkRestrictions));
                if (playVideoView != null) {
                    playVideoView.onPause();
                }
            }
        }

    }

    public void pausePlayers() {
        // Only live players whose isPlaying() returns 1 are paused; audio and video are paused
        // separately.
        if (AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1) {
            AppConfig3.livePlayer.pauseAudio();
            AppConfig3.livePlayer.pauseVideo();
        }
        if (AppConfig3.secondPlayer != null && AppConfig3.secondPlayer.isPlaying() == 1) {
            AppConfig3.secondPlayer.pauseAudio();
            AppConfig3.secondPlayer.pauseVideo();
        }
        // The on-demand player is paused only for rooms whose isAutoLive is 1, and only when it is
        // playing.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (AppConfig3.vodPlayer != null && AppConfig3.vodPlayer.isPlaying()) {
                AppConfig3.vodPlayer.pause();
            }
        }
    }

    /**
     * Live players are resumed only when isPlaying() returns 1. The on-demand player is resumed
     * only for rooms whose isAutoLive is 1 and when it is not playing.
     */
    public void resumePlayers() {
        if (AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1) {
            AppConfig3.livePlayer.resumeVideo();
            AppConfig3.livePlayer.resumeAudio();

        }
        if (AppConfig3.secondPlayer != null && AppConfig3.secondPlayer.isPlaying() == 1) {
            AppConfig3.secondPlayer.resumeVideo();
            AppConfig3.secondPlayer.resumeAudio();
        }
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (AppConfig3.vodPlayer != null && !AppConfig3.vodPlayer.isPlaying()) {
                AppConfig3.vodPlayer.resume();
            }
        }
    }

    public void showNetworkErrorDialog() {
        // requireActivity throws when the fragment is detached, which is why every caller checks
        // isAdded first.
        if (requireActivity().isFinishing()) {
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());

        if (isAdded()) {
            ((PlayLiveActivity) requireActivity()).dismissLoading();
        }
        // The exit and retry buttons go to two delegates that are given this fragment.
        DialogHelper.showChoiceDialog(requireActivity(), getString(R.string.networkDelay),
                getString(R.string.exit), getString(R.string.retryConnect), new DialogClickDelegateOne(this), new DialogClickDelegateTwo(this));
    }

    public void enterFloatingWindow() {
        // canFloat is true from onViewBound until onDestroyView or closeWindow. isFloating makes
        // setVisible leave the layout alone and makes onResume dismiss the floating view.
        if (AppConfig3.canFloat) {
            closeWindowView.setVisibility(View.VISIBLE);
            AppConfig3.isFloating = true;
            makerImageView.setVisibility(View.GONE);
            // Moves the video container into the application's floating view, so playback keeps
            // rendering there.
            CommonApp.getInstance().getFloatView().setContentView(pushVideoLayout);
        }

    }

    public void closeWindow() {
        // Both flags are cleared before the activity closes, so enterFloatingWindow and
        // restoreFromFloatingWindow do nothing afterwards.
        AppConfig3.canFloat = false;
        AppConfig3.isFloating = false;
        if (AppConfig3.currentAnchor != null) {
            // The live room is removed from the activity stack by its live id, and only when a
            // current anchor is recorded.
            ActivityStack.getInstance().removeLiveRoom(String.valueOf(AppConfig3.currentAnchor.getLiveListRoomBaseVO().getLiveId()));
        }
        CommonApp.getInstance().getFloatView().setShowing(false, ActivityUtils2.getTopActivity());
        ActivityStackManager.closeActivity(PlayLiveActivity.class);
    }

    public void loadCover() {
        File file = new File(AppConfig3.basePath + ".pic/live" + "/" + anchorBean.getLiveListAnchorInfoVO().getAnchorId() + "/", StringUtils.toFileName(anchorBean.getLiveListAnchorInfoVO().getAvatar()) + ".jpg");

        if (getActivity() == null) return;
        // Rooms whose isAutoLive is neither 1 nor 2 load the cover from cache or download it;
        // other rooms get a blurred cached cover. Both use the anchor id as the cache key.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() != 1 && anchorBean.getLiveListRoomBaseVO().getIsAutoLive() != 2) {
            ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(anchorBean.getLiveListAnchorInfoVO().getAnchorId()), anchorBean.getLiveListRoomBaseVO().getLivePicUrl(), 0, coverImageView);
        } else {
            ImageLoader.loadCachedBlurImage(getActivity(), "live", String.valueOf(anchorBean.getLiveListAnchorInfoVO().getAnchorId()), anchorBean.getLiveListRoomBaseVO().getLivePicUrl(), coverImageView);
        }
    }

    public void hideWatermark() {
        watermarkView.setVisibility(View.GONE);
    }

    public void checkAdded() {
        if (!isAdded()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDnsData(DnsReadyMessage emptyMessage) {
        // Starts a new thread on every DnsReadyMessage, so the main thread does not wait for the
        // refresh; repeated messages start several threads.
        new Thread(new DnsRefreshTask(this)).start();
    }

    public void onRoomSwitched(int state, LiveListV2Entity.ListDataVosBean bean) {
        LogUtils.log("切换房间时 根据状态显示 不一样的界面" + state);
        // The new room is stored even when the view is not ready yet. onViewBound then
        // starts from it.
        anchorBean = bean;
        // Rooms that switch before the views are bound only update anchorBean.
        if (!isViewReady) return;
        // Every player is stopped whatever the state. Only state 1 also brings back the cover and
        // blur over the stopped video.
        stopAllPlayers();
        if (state == 1) {
            if (AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1) {
                AppConfig3.livePlayer.stopPlay();
            }
            if (AppConfig3.secondPlayer != null && AppConfig3.secondPlayer.isPlaying() == 1) {
                AppConfig3.secondPlayer.stopPlay();
            }
            if (coverImageView != null) {
                loadCover();
                coverImageView.setVisibility(View.VISIBLE);
                blurView.setVisibility(View.VISIBLE);
            }
            checkAdded();
        }
    }

    public void onRetryDialogConfirm(View v, ActionDialog dialog) {
        // While offline, the tip dialog opens and the choice dialog stays up, so the user can
        // retry later.
        if (!NetworkUtils.isConnected()) {
            TipCenterDialog.start(requireActivity());
            return;
        }
        dialog.dismiss();
        ((PlayLiveActivity) requireActivity()).retryConnect();
        LiveListHelper.refreshLiveList(null, null);
    }

    public void setRoomInfo(LiveListV2Entity.ListDataVosBean bean) {
        this.anchorBean = bean;

        // Type 3 shows the paid text and type 0 plays flvUrl. Every other type shows the password
        // text. The views must be bound, because there is no isViewReady check here.
        if (3 == anchorBean.getLiveListRoomBaseVO().getType()) {
            windowTextView.setVisibility(View.VISIBLE);
            windowTextView.setText(liveChangeToPaidText);
            coverImageView.setVisibility(View.VISIBLE);
            stopPlayers(true);
        } else if (anchorBean.getLiveListRoomBaseVO().getType() == 0) {
            windowTextView.setVisibility(View.GONE);
            coverImageView.setVisibility(View.GONE);
            startPlay(anchorBean.getLiveListRoomBaseVO().getFlvUrl());
        } else {
            windowTextView.setVisibility(View.VISIBLE);
            windowTextView.setText(liveChangeToPasswordText);
            coverImageView.setVisibility(View.VISIBLE);
            stopPlayers(true);
        }
    }

    public void playStream(LiveListV2Entity.ListDataVosBean bean, String streamUrl) {
        this.anchorBean = bean;
        if (!isViewReady) return;
        if (anchorBean == null) return;
        // Rooms whose isAutoLive is 1 ignore the passed URL and take the loop entry at loopIndex.
        // For example, "a,b,c" with loopIndex 1 plays b.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (TextUtils.isEmpty(anchorBean.getLiveListRoomBaseVO().getLoopVideoUrl())) {
                return;
            }
            // Arrays.asList gives a fixed-size list. split drops trailing empty strings, so a
            // value made only of commas gives an empty list and playback falls back to flvUrl.
            loopUrlList = Arrays.asList(anchorBean.getLiveListRoomBaseVO().getLoopVideoUrl().split(","));
            if (loopUrlList.size() > 0) {
                if (loopIndex >= loopUrlList.size()) {
                    loopIndex = 0;
                }
                streamUrl = loopUrlList.get(loopIndex);
            }else{
                streamUrl=anchorBean.getLiveListRoomBaseVO().getFlvUrl();
            }
            Log.e("------antoLives--", loopUrlList.toString());
        }
        // An empty URL, whether passed in or taken from the loop list or flvUrl, stops here
        // without touching the players.
        if (TextUtils.isEmpty(streamUrl)) return;
        // In game rooms the room URL goes to secondPlayer on liveVideoView, and the first
        // lottery's playMethod goes to livePlayer through startPlay.
        if (anchorBean.getLiveListRoomLotterys() != null && anchorBean.getLiveListRoomLotterys().size() > 0 && anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2) {
            String playUrl = anchorBean.getLiveListRoomLotterys().get(0).getPlayMethod();
            liveVideoView.setVisibility(View.VISIBLE);
            startSecondPlayer(streamUrl);
            startPlay(playUrl);
            // 按屏幕类型显示或隐藏第二路视频
            liveVideoView.setVisibility(anchorBean.getLiveListRoomBaseVO().getScreentype() == 0 ? View.VISIBLE : View.GONE);
        } else {
            liveVideoView.setVisibility(View.GONE);
            startPlay(streamUrl);
        }
    }

    public void dispatchUserVisible(boolean isVisible) {
        if (pushVideoLayout == null) return;
        // Layout rules change only when the container sits in a RelativeLayout; any other parent
        // is left as it is.
        if (pushVideoLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pushVideoLayout.getLayoutParams();
            // true gives full screen without the BELOW and ABOVE rules and hides the background.
            // false places the video between frame_layout_pross and vBtnCenter and shows the
            // background.
            if (isVisible) {
                LogUtils.log("全屏");
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.removeRule(RelativeLayout.ABOVE);
                bgImageView.setVisibility(View.GONE);

            } else {
                LogUtils.log("PK 小屏");
                layoutParams.addRule(RelativeLayout.BELOW, R.id.frame_layout_pross);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.vBtnCenter);
                bgImageView.setVisibility(View.VISIBLE);
            }
            pushVideoLayout.setLayoutParams(layoutParams);
        }
    }

    public void onExitDialogConfirm(View v, ActionDialog dialog) {
        // While offline, the dialog stays open. Otherwise the activity leaves the room and then
        // finishes it, in that order.
        if (!NetworkUtils.isConnected()) {
            TipCenterDialog.start(requireActivity());
            return;
        }
        dialog.dismiss();
        ((PlayLiveActivity) requireActivity()).leaveRoom();
        ((PlayLiveActivity) requireActivity()).finishRoom();
    }

    public void setVisible(boolean isVisible) {
        LogUtils.log("isPK==" + isVisible);
        // The flag is inverted for the layout: setVisible(true) marks PK and calls
        // dispatchUserVisible(false), the small layout. While floating, only the flag is stored.
        AppConfig3.isPk = isVisible;
        if (!AppConfig3.isFloating) {
            dispatchUserVisible(!isVisible);
        }
    }

    public void onPkModeChanged(boolean isPK) {

    }

    public void stopPlayers(boolean isClear) {
        LogUtils.log("stopPlay ");

        // Each player is stopped only when it reports playing. Exceptions are caught and dropped,
        // so one failing player does not stop the others from being stopped.
        if (AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1) {
            try {
                AppConfig3.livePlayer.stopPlay();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        if (AppConfig3.secondPlayer != null && AppConfig3.secondPlayer.isPlaying() == 1) {
            try {
                AppConfig3.secondPlayer.stopPlay();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        // isClear is passed only to the on-demand player; the live players have no equivalent
        // argument.
        if (AppConfig3.vodPlayer != null && AppConfig3.vodPlayer.isPlaying()) {
            try {
                AppConfig3.vodPlayer.stopPlay(isClear);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_fragment;
    }

    public void startVodPlay(String url) {
        // The old on-demand player is stopped and unhooked before being replaced, so its events
        // cannot reach this fragment after the new player is stored in AppConfig3.
        if (AppConfig3.vodPlayer != null) {
            AppConfig3.vodPlayer.stopPlay(false);
            AppConfig3.vodPlayer.setVodListener(null);
        }

        // A new TXVodPlayer is created on each call and replaces the static one; requireActivity
        // throws if the fragment is detached.
        AppConfig3.vodPlayer = new TXVodPlayer(requireActivity());
        // 设置填充模式
        AppConfig3.vodPlayer.setRenderMode(1);
        // 设置渲染View
        AppConfig3.vodPlayer.setPlayerView(vodVideoView);
        // 设置播放声音
        AppConfig3.vodPlayer.setAudioPlayoutVolume(100);
        // 设置事件监听
        AppConfig3.vodPlayer.setVodListener(new ITXVodPlayListener() {

            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

                // Event 2009's params are read as width and height. Portrait video switches render
                // mode from 1 to 0; landscape video keeps 1.
                if (event == 2009) {
                    int width = param.getInt("EVT_PARAM1");
                    int height = param.getInt("EVT_PARAM2");
                    Log.e("---分辨率--", width + "-----" + height);
                    if (height > width) {
                        AppConfig3.vodPlayer.setRenderMode(0);
                    }
                } else if (event == 2003) {
                    // The cover goes away and the listener is told playback started. The log below
                    // calls livePlayer, so livePlayer must exist even in on-demand rooms.
                    hideLoading();
                    LogUtils.log(AppConfig3.livePlayer.isPlaying() + ",");
                    LogUtils.log((AppConfig3.livePlayer == null) + ",");
                    LogUtils.log((playVideoView == null) + ",");
                    Log.e("---ivApng---", "playVod 2003");

                    playStateListener.onVideoPlayStateChanged(true);
                } else if (event == 2004) {
                    // hideLoading runs only when the cover is already hidden. A cover shown by
                    // setRoomInfo or onRoomSwitched therefore stays up.
                    if (playDisposable != null && !playDisposable.isDisposed()) {
                        playDisposable.dispose();
                    }
                    if (coverImageView.getVisibility() != View.VISIBLE) {
                        hideLoading();
                    }
                } else if (event == 2007) {
                    checkAdded();
                } else if (event == -2301) {
                    stopAllPlayers();
                    if (isAdded()) {
                        showNetworkErrorDialog();
                    }
                } else if (event == 2006) {
                    // Looping advances only for rooms whose isAutoLive is 1. With three URLs and
                    // loopIndex 2, the index becomes 3, wraps to 0, and the first URL plays again
                    // on the same player.
                    if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
                        ++loopIndex;
                        if (loopIndex == loopUrlList.size()) {
                            loopIndex = 0;
                        }
                        Log.e("----2006---", loopUrlList.get(loopIndex));
                        player.startVodPlay(loopUrlList.get(loopIndex));
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }

        });
        // Render mode is set to 1 again just before start, so playback begins in that mode until a
        // portrait size event switches it.
        AppConfig3.vodPlayer.setRenderMode(1);
        // 开始播放
        AppConfig3.vodPlayer.startVodPlay(url);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are dropped before the view is examined.
        if (ClickThrottle.isFastClick()) return;

        switch (v.getId()) {
            // 关闭悬浮窗
            case R.id.iv_close_window:
                closeWindow();
                break;

            // Tapping the cover or the video has the same effect: it restores the full activity
            // when the fragment is floating.
            case R.id.iv_conver:
            case R.id.live_play_video_view:
                restoreFromFloatingWindow();
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments anchorBean stays null, and onViewBound then skips cover loading,
        // player creation and the call-state listeners.
        Bundle arguments = getArguments();
        if (getArguments() != null) {
            anchorBean = (LiveListV2Entity.ListDataVosBean) arguments.getSerializable("anchor");
            arguments.getInt("type");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the container cannot be moved into the floating view after this
        // fragment's views are gone.
        AppConfig3.canFloat = false;
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
    }


    @Override
    public void onNetStatus( Bundle bundle) {

    }

    /**
     * Pauses rendering of both live views; vodVideoView is not paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Both render views come from bindViews. Lifecycle calls here assume onViewBound has
        // already run.
        playVideoView.onPause();
        liveVideoView.onPause();

    }


    /**
     * Handles the older listener's events. For event 2006 it only advances loopIndex without
     * starting the next video, unlike the on-demand listener, and -2301 stops all players and
     * raises the dialog.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        LogUtils.log("视频播放状态监听 " + event + ", " + param.getString("EVT_MSG"));
        LogUtils.log("---switchStream--- " + event + ", " + param.getString("EVT_MSG"));
        if (event == 2009) {
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
            Log.e("---分辨率--", width + "-----" + height);
            if (height > width) {
                // Portrait video is set to fill on livePlayer only outside game rooms, so game
                // rooms keep the fit mode that startPlay chose.
                if (anchorBean.getLiveListRoomLotterys() == null || anchorBean.getLiveListRoomLotterys().size() <= 0 || anchorBean.getLiveListRoomLotterys().get(0).getGameType() < 2)
                    AppConfig3.livePlayer.setRenderFillMode(defaultFillMode);
            }
        } else if (event == 2003) {
            hideLoading();
            LogUtils.log(AppConfig3.livePlayer.isPlaying() + ",");
            LogUtils.log((AppConfig3.livePlayer == null) + ",");
            LogUtils.log((playVideoView == null) + ",");
            Log.e("---ivApng---", "2003");

            playStateListener.onVideoPlayStateChanged(true);
        } else if (event == 2004) {
            // As in the on-demand listener, a visible cover is left up.
            if (coverImageView.getVisibility() != View.VISIBLE) {
                hideLoading();
            }
        } else if (event == 2007) {
            checkAdded();
        }
        if (event == 2006) {
            Log.e("----------------", " 2006 視頻播放結束");
            if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
                ++loopIndex;
            }
        } else if (event == -2301) {
            stopAllPlayers();
            if (isAdded()) {
                showNetworkErrorDialog();
            }
        }

    }

    /**
     * Resumes rendering of both live views. When floating, it dismisses the floating view and
     * hides the close button; isFloating itself stays set until restoreFromFloatingWindow or
     * closeWindow.
     */
    @Override
    public void onResume() {
        super.onResume();
        playVideoView.onResume();
        liveVideoView.onResume();
        if (AppConfig3.isFloating) {
            CommonApp.getInstance().getFloatView().dismiss();
            closeWindowView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    // 根据进房数据显示或隐藏水印
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EnterRoomHolder holder) {
        WsEntity.RoomWatermarkBean watermarkBean = holder.enterRoom.getAnchorCardReq();
        // The watermark comes from anchorCardReq. A null bean or empty content hides it, so a room
        // entered without a watermark clears the previous one.
        if (holder.enterRoom.getAnchorCardReq() != null) {
            if (!TextUtils.isEmpty(watermarkBean.getContent())) {
                showWatermark(watermarkBean);
            } else {
                hideWatermark();
            }
        } else {
            hideWatermark();
        }
    }


    // 刷新水印
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(WatermarkHolder holder) {
        WsEntity.RoomWatermarkBean watermarkBean = holder.watermark;
        // The holder must carry a non-null watermark; empty content hides it, and any other
        // content replaces the current style and position.
        if (TextUtils.isEmpty(watermarkBean.getContent())) {
            hideWatermark();
        } else {
            showWatermark(watermarkBean);
        }
    }

    @Override
    protected void onViewBound() {
        // Set before bindViews, so the view-ready guards pass from here on. canFloat lets
        // enterFloatingWindow work until onDestroyView.
        isViewReady = true;
        AppConfig3.canFloat = true;
        bindViews(getRootLayout());
        if (anchorBean != null) {
            loadCover();
            // A player creation failure is turned into a toast, and setup continues with whichever
            // players exist.
            try {
                initPlayers();
            } catch (Exception e) {
                ToastUtils.showToast(getString(R.string.playerInitialException));
            }
            // Runs once per process while the static listener field is null. Two listeners are
            // registered, one for livePlayer and one for secondPlayer, but only the second stays
            // in CommonApp.phoneStateListener. secondPlayer may still be null here for ordinary
            // rooms.
            if (CommonApp.phoneStateListener == null && isAdded()) {
                CommonApp.phoneStateListener = new CallStateListener(AppConfig3.livePlayer);
                TelephonyManager tm = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(CommonApp.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                CommonApp.phoneStateListener = new CallStateListener(AppConfig3.secondPlayer);
                TelephonyManager telephonyManager = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // A failure while registering the second listener is swallowed, and the first
                // listener stays registered.
                try {
                    telephonyManager.listen(CommonApp.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Exception e) {
                }
            }
        }

    }

    // 刷新DNS后切换播放地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDnsIp(StringPair stringPair) {
        Log.e("streamUrl===DnsIp>", Uri.parse(stringPair.first).getHost() + "=====" + stringPair.second);
        // The first value is the new stream URL; an empty one is ignored. currentStreamUrl is not
        // updated, so a later switchLineUrl works from the URL set by startPlay.
        if (!TextUtils.isEmpty(stringPair.first)) {
            int result = AppConfig3.livePlayer.switchStream(stringPair.first);
            Log.e("streamUrl===switch>", stringPair.first + "======拉流返回值：" + result);

            // Non-zero results are handled as in startPlay. -1 only pauses playVideoView, and any
            // other code also hides the cover and toasts.
            if (result != 0) {
                Intent intent = new Intent();
                if (-1 != result) {
                    hideLoading();
                    ToastUtils.showResourceToast(R.string.splbfsb);
                }
                intent.putExtra("activity_result", getString(R.string.linkRestrictions));
                if (playVideoView != null) {
                    playVideoView.onPause();
                }
            }

        }
    }

    public void setOnVideoPlayStateListener(OnVideoPlayStateListener playStateListener) {
        // Must be called before playback reaches event 2003, because both event handlers call the
        // listener without a null check.
        this.playStateListener = playStateListener;
    }

    /**
     * In this class the callback is only ever made with true, when the player reports that
     * playback has started.
     */
    public interface OnVideoPlayStateListener {
        void onVideoPlayStateChanged(boolean isPlaying);
    }
}
