/*
 * Plays a live stream from the "url" intent extra through one player object kept in the static
 * AppConfig3.livePlayer, so it outlives this screen. onCreate marks the window secure and
 * keep-screen-on, creates the player only if none exists yet, and binds a phone-call listener to
 * it. It then starts playback and shows a loading animation. Player events arrive in onPlayEvent:
 * the first frame hides the spinner, and a network disconnect releases the player. Close and Back
 * release the player; onDestroy unregisters the call listener and detaches the observer.
 */
package com.live.fox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.receiver.CallStateListener;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UrlValidator;
import com.live.fox.windowmanager.ActivityStackManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VidoPlayActivity extends BaseActivity implements ITXLivePlayListener {

    private TXCloudVideoView videoView;
    private TXLivePlayConfig playConfig;

    private ImageView loadingView;//加载视频

    private ImageView closeButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // hideLoading returns early while this flag is false, so setting it here lets this screen
        // hide its spinner.
        loadingShown = true;
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        // Keep-screen-on stops the display from sleeping during playback.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        ActivityUtils.addActivity(this);
        StatusBarUtils.setTranslucent(this, true);
        StatusBarUtils.setLightMode(this, true);
        closeButton = findViewById(R.id.ivFinish);
        videoView = findViewById(R.id.liveVideo);
        loadingView = findViewById(R.id.loading);
        initPlayer();
		getIntent().getIntExtra("type", 0);
        String streamUrl = getIntent().getStringExtra("url");
		startPlay(streamUrl);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }
	
    @Override
    protected void onDestroy() {
        // Undoes the two registrations from initPlayer and startPlay: the call listener stops
        // receiving call-state changes, and the static player no longer calls back into this
        // activity.
        if (CommonApp.phoneStateListener != null)
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
                    CommonApp.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (AppConfig3.livePlayer != null)
            AppConfig3.livePlayer.setObserver(null);
        super.onDestroy();
    }

    /**
     * Reuses an existing shared player rather than creating another. The call listener is built
     * around that same instance.
     */
    private void initPlayer() {
        if (AppConfig3.livePlayer == null)
            AppConfig3.livePlayer = new V2TXLivePlayerImpl(this);
        playConfig = new TXLivePlayConfig();
		
        // Mode 2 lets the cache time adjust automatically between 1 and 5.
        setCacheMode(2);

        //  监听电话变化
        CommonApp.phoneStateListener = new CallStateListener(AppConfig3.livePlayer);
        ( (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
                                                                                 CommonApp.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
	
    private V2TXLiveDef.V2TXLiveRotation renderRotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;

    private void startPlay(String streamUrl) {
        LogUtils.debug("streamUrl " + streamUrl);

        // An invalid URL shows a toast and returns before showLoading, so no spinner is started.
        if (!UrlValidator.isValid(streamUrl, this)) {
            ToastUtils.showToast(getString(R.string.illegalStreaming));
            return;
        }

        if (AppConfig3.livePlayer == null) {
            LogUtils.debug("Constant.mTXLivePlayer为空");
            return;
        }

        boolean isHttp = streamUrl.startsWith("http://") || streamUrl.startsWith("https://");
        int liveType;
        if (streamUrl.contains(".flv") && isHttp) {
            liveType = 1;
        } else {
            liveType = 0;
        }

		AppConfig3.livePlayer.setRenderView(videoView);
        AppConfig3.livePlayer.setRenderRotation(renderRotation);
        AppConfig3.livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeScaleFill);

        LogUtils.debug("直播流 " + streamUrl + "，" + liveType);

        // The player tells this screen, its play listener, when the first frame is shown.
        AppConfig3.livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                onPlayEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, extraInfo);
            }
        });
        int result = AppConfig3.livePlayer.startLivePlay(streamUrl);
        LogUtils.debug("拉流返回值 result " + result);
        // A non-zero result pauses the video view, with a toast unless the result is -1. The
        // spinner is still shown afterwards.
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 != result) {
                ToastUtils.showResourceToast(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (videoView != null)
                videoView.onPause();  //拉流失败，暂停画面
        }
		showLoading();
    }
	
    // 显示加载动画
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }


    /**
     * Removes this activity from the stack manager, stops the shared player and destroys the
     * render view. The player object itself stays in AppConfig3 for reuse.
     */
    public void releasePlayer() {
        LogUtils.debug("clearStop>>>>>>>");
        ActivityStackManager.remove(VidoPlayActivity.class);
        if (AppConfig3.livePlayer != null)
            AppConfig3.livePlayer.stopPlay();
        videoView.onDestroy();
    }


    public void hideLoading() {
        if (!loadingShown) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            ((AnimationDrawable) loadingView.getDrawable()).stop();
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        LogUtils.debug("视频播放状态监听 " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG));
        // The first I-frame and event 2004 both hide the spinner, and 2007 shows it again. Event
        // 2002 and every other code change nothing.
        switch (event) {
            //网络断连
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                // Stops playback and destroys the render view, but the activity stays open.
                releasePlayer();
                break;
            //视频播放中...
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                hideLoading();
                LogUtils.debug(AppConfig3.livePlayer.isPlaying() + ",");
                LogUtils.debug((AppConfig3.livePlayer == null) + ",");
                LogUtils.debug((videoView == null) + ",");
                break;
            case 2004:
                //播放开始
                hideLoading();
                break;
            case 2007:
                showLoading();
                break;
            case 2002:
                break;
            default:
                break;
        }

    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Stops the shared player before finishing, so playback ends with this screen.
     */
    public void onCloseClicked(View view) {
        releasePlayer();
        finish();
    }

	//切换 拉流 加速 或低延迟 模式
    public void setCacheMode(int mode) {
        if (null == playConfig) return;
        switch (mode) {
            case 0: //极速模式
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMinAutoAdjustCacheTime(1);
                playConfig.setMaxAutoAdjustCacheTime(1);
                break;
            case 1: // 流畅模式
                playConfig.setAutoAdjustCacheTime(false);
                playConfig.setMinAutoAdjustCacheTime(5);
                playConfig.setMaxAutoAdjustCacheTime(5);
                break;
            case 2://自动模式
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMinAutoAdjustCacheTime(1);
                playConfig.setMaxAutoAdjustCacheTime(5);
                break;
        }
    }

    /**
     * Starts false and is set to true in onCreate before any player event can arrive.
     */
    boolean loadingShown = false;

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("onPause");
        // Keeps the render view in step with the activity lifecycle, pausing here and resuming in
        // onResume.
        videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("onResume");
        videoView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the player and finishes, then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
