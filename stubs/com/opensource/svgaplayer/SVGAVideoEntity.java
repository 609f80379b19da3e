// Stand-in for the SVGA animation player (not served, a renderer): a parsed animation file, kept
// as its bytes; frames are not decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private byte[] data;
    public final int frames;
    public final int fps;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
        this.fps = 20;
        this.frames = 20;
    }

    public int size() {
        return data == null ? 0 : data.length;
    }

    /** Drops the held file data. */
    public void clear() {
        data = null;
    }
}
