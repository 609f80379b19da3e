/*
 * Plays one of two local MP4 animation files in an AnimView. Each Play tap switches to the other
 * file, and Stop or pausing the screen stops playback. Setup looks up the view, installs a
 * resource fetcher and this listener, then starts the first play at once. The fetcher answers
 * image and text requests with a fixed drawable and a fixed string when the resource tag is
 * non-empty, and recycles returned bitmaps on release. The listener callbacks only log.
 */
package com.live.fox.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TestMP4Activity extends BaseActivity implements View.OnClickListener, IAnimListener {

    private AnimView animView;
    private String basePath = AppConfig3.storagePath;
    /**
     * Flipped by the Play button before each replay, so the first tap moves from vap1.mp4 to
     * vap2.mp4 and the next tap moves back.
     */
    private boolean useSecondVideo = false;
	/**
	 * Written by chooseVideoFile on the UI thread and read by the playback thread, so it has to be
	 * set before that thread starts.
	 */
	private String videoFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_mp4);
        initViews();
    }

	private void chooseVideoFile() {
		if (useSecondVideo) {
			videoFileName = "vap2.mp4";
		}else{
			videoFileName = "vap1.mp4";
		}
	}
	
    /**
     * Stops the running animation first, then picks the file, then starts it on a new thread.
     */
    private void playVideo() {
        animView.stopPlay();
		TestMP4Activity.this.chooseVideoFile();
        new Thread(new Runnable() { // 在子线程中开始播放视频文件
            @Override
            public void run() {
				// ".mp4/" is appended straight onto basePath with no separator before it, so a
				// base path of "/data/x" with the second video gives "/data/x.mp4/vap2.mp4".
				String filePath = basePath + ".mp4/" + videoFileName;
				Log.e("AnimView", "==play=filePath==>" + filePath);
				File file = new File(filePath);
				animView.startPlay(file);
            }
        }).start();
    }

    public void initViews() {
        ActivityUtils.addActivity(this);
        StatusBarUtils.setLightMode(this, false);
        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnStop).setOnClickListener(this);
        animView = findViewById(R.id.playerView);
        init();
    }


    /**
     * Needs animView already looked up by initViews. The fetcher and listener are set before the
     * initial playVideo, so the first animation's callbacks reach them.
     */
    private void init() {
        animView.setScaleType(ScaleType.FIT_CENTER);
		animView.setFetchResource(new IFetchResource() {
			@Override
			public void fetchImage(Resource resource, Function1<? super Bitmap, Unit> consumer) {
				// 本地测试fetchImage
				String srcTag = resource.getTag();
				Log.e("AnimView", "=====fetchImage======>" + srcTag);
				// Any non-empty tag gets the same default drawable decoded from resources. A null
				// or empty tag passes null to the consumer.
				if (!TextUtils.isEmpty(srcTag)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_default, options);
					consumer.invoke(bitmap);
				}else{
					consumer.invoke(null);
				}
			}

			@Override
			public void fetchText(Resource resource, Function1<? super String, Unit> consumer) {
				// 本地测试fetchText
				String mTag = resource.getTag();
				Log.e("AnimView", "=====fetchText======>" + mTag);
				// A non-empty tag receives the fixed congratulation text, and an empty tag
				// receives null.
				if (mTag.length() > 0) {
					consumer.invoke("恭喜 uuuu 用户 升级");
				}else{
					consumer.invoke(null);
				}
			}

			@Override
			public void releaseResource(List<Resource> resources) {
				Log.e("AnimView", "=====releaseResource======>" + resources);
				// Recycles the bitmaps that fetchImage created once the player hands the resources
				// back, which frees their pixel memory.
				for (Resource r : resources) {
					Bitmap bitmap = r.getBitmap();
					Log.e("AnimView", "=====bitmap======>" + bitmap);
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
			}
		});
        animView.setAnimListener(this);
        
        playVideo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPlay:
                useSecondVideo = !useSecondVideo;
                playVideo();
                break;
            case R.id.btnStop:
                animView.stopPlay();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        animView.stopPlay();
    }

    //配置就绪回调
    @Override
    public boolean onVideoConfigReady(AnimConfig config) {
 		Log.e("AnimView", "=====onVideoConfigReady==1====>");
	    // Always returns true and leaves the config unchanged.
	    return true;  
    }

    //开始播放回调
    @Override
    public void onVideoStart() {
 		Log.e("AnimView", "=====onVideoStart==2====>");
    }

    //每一帧的回调
    @Override
    public void onVideoRender(int frameIndex, AnimConfig config) {
    }

    //错误回调
    @Override
    public void onFailed(int errorType, String errorMsg) {
        Log.e("onFailed", "=AnimView==errorType==>" + errorType);
        Log.e("onFailed", "=AnimView==errorMsg===>" + errorMsg);
    }

    //视频播放完成
    @Override
    public void onVideoComplete() {
 		Log.e("AnimView", "=====onVideoComplete==4====>");
    }

    //动画销毁
    @Override
    public void onVideoDestroy() {
 		Log.e("AnimView", "=====onVideoDestroy===5===>");
    }
}
