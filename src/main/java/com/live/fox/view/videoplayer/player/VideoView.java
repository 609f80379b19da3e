/*
 * Stand-in for the short-video player view: it decodes nothing (Robolectric has no media
 * pipeline), but runs the player's states on the main thread: start plays a fixed-length clip
 * whose position advances each second, the controller hears every state change and progress
 * tick, and the end of the clip completes it or, when looping, starts it again.
 */
package com.live.fox.view.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.live.fox.view.player.util.PlayerUtils;
import com.live.fox.view.videoplayer.controller.TikTokController;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** Length of the clip the stand-in plays, in ms. */
    static final int CLIP_MS = 15000;
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private TikTokController controller;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;
    private int position;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The stand-in draws no picture, so the scale type has nothing to scale. */
    public void setScreenScaleType(int screenScaleType) {
    }

    public void setVideoController(TikTokController controller) {
        PlayerUtils.removeViewFromParent(this.controller);
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Plays from the start; without a URL nothing happens.
     */
    public void start() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        position = 0;
        setState(STATE_PLAYING);
        schedule();
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            handler.removeCallbacks(tick);
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
            schedule();
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        position = 0;
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return state;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return state == STATE_IDLE ? 0 : CLIP_MS;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        position = Math.min(CLIP_MS, position + TICK_MS);
        if (controller != null) {
            controller.setProgress(CLIP_MS, position);
        }
        if (position < CLIP_MS) {
            schedule();
        } else if (looping) {
            start();
        } else {
            setState(STATE_PLAYBACK_COMPLETED);
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
