// Stand-in for the VAP animation player (not served, a renderer): how the video fits its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
