// Stand-in for the Tencent live player SDK (not served, a player): the live stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setPlayoutVolume(int volume);

    int setCacheParams(float minTime, float maxTime);

    int startLivePlay(String url);

    int switchStream(String url);

    int stopPlay();

    /** 1 while a stream plays, 0 otherwise. */
    int isPlaying();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();

    ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> getStreamList();
}
