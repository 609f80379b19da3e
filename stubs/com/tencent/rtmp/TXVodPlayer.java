// Stand-in for the Tencent live player SDK (not served, a player): a video-on-demand player that
// decodes nothing; starting a URL reports to the listener that playback began and showed its first
// frame, as the real player would.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;
    private int renderMode;
    private int volume = 100;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when playback starts, -1 for an empty URL. */
    public int startVodPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playing = true;
        handler.post(() -> {
            if (!playing) return;
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
            report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        });
        return 0;
    }

    private void report(int event, String msg) {
        if (listener == null) return;
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, msg);
        listener.onPlayEvent(this, event, param);
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }
}
