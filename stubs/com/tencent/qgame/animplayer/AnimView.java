// Stand-in for the VAP animation player (not served, a renderer): decodes no video; playing a file
// reports start and completion to the listener (or a failure when the file is missing).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {

    /** The SDK's error type for a file that can't be read. */
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void startPlay(File file) {
        handler.post(() -> {
            if (listener == null) return;
            if (file == null || !file.canRead()) {
                listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "file can't be read: " + file);
                return;
            }
            AnimConfig config = new AnimConfig();
            if (!listener.onVideoConfigReady(config)) return;
            running = true;
            listener.onVideoStart();
            listener.onVideoRender(0, config);
            running = false;
            listener.onVideoComplete();
            listener.onVideoDestroy();
        });
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
