package com.live.fox.view.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.live.fox.view.videoplayer.view.CustomVideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Controller of the vertical video feed: it hands the player's state and progress to its control
 * components, the page views that show the video's cover and texts. A component added as
 * dissociated stays in its own page instead of being added to the controller.
 */
public class TikTokController extends FrameLayout {
    private final Map<CustomVideoView, Boolean> components = new LinkedHashMap<>();

    public TikTokController(Context context) {
        super(context);
    }

    /**
     * The feed adds the current page's component each time the player moves to a page; the
     * previous pages' components stop hearing the player.
     */
    public void addControlComponent(CustomVideoView component, boolean isDissociate) {
        components.clear();
        components.put(component, isDissociate);
        if (!isDissociate) {
            addView(component);
        }
    }

    public void onPlayStateChanged(int playState) {
        for (CustomVideoView component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setProgress(int duration, int position) {
        for (CustomVideoView component : components.keySet()) {
            component.setProgress(duration, position);
        }
    }
}
