// Stand-in for the VAP animation player (not served, a renderer): the played file's settings.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 25;
    public int totalFrames;
}
