package com.live.fox.view.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.live.fox.R;
import com.live.fox.view.videoplayer.player.VideoView;

/**
 * A page of the video feed holding the cover and the texts of one video. While the player plays
 * this page's video the cover is hidden; stopped or finished, the cover shows again.
 */
public class CustomVideoView extends FrameLayout {
    private int progress;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPlayStateChanged(int playState) {
        View thumb = findViewById(R.id.ivThumb);
        if (thumb != null) {
            boolean showing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
            thumb.setVisibility(showing ? View.GONE : View.VISIBLE);
        }
    }

    public void setProgress(int duration, int position) {
        progress = duration == 0 ? 0 : position * 100 / duration;
    }

    /** Percent of the video played. */
    public int getProgress() {
        return progress;
    }
}
