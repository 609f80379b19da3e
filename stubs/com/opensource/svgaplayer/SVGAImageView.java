// Stand-in for the SVGA animation player (not served, a renderer): an image view that "plays" an
// animation for its frame count and then tells the callback it finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /**
     * Plays once: onFinished after frames*1000/fps ms (20 at 20 fps, 1000 ms), never onStep; the
     * library loops endlessly by default.
     */
    public void startAnimation() {
        removeCallbacks(finish);
        animating = true;
        SVGAVideoEntity item = currentItem();
        long duration = item == null ? 0 : item.frames * 1000L / item.fps;
        postDelayed(finish, duration);
    }

    /**
     * Ignores the frame; play always restarts from the start.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    private SVGAVideoEntity currentItem() {
        if (videoItem != null) return videoItem;
        return getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).getVideoItem() : null;
    }
}
