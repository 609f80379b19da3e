/*
 * Reads up to the first 12 bytes of the stream and compares them with the fixed signatures of GIF,
 * JPEG, PNG and WebP, answering UNKNOWN when none match. Those bytes stay consumed; the stream is
 * not reset or closed here.
 */
package com.live.fox.utils.utilconstants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's type from the first bytes of its stream.
 */
public class ImageHeaderParser {

    public enum ImageType {
        GIF, JPEG, PNG, WEBP, UNKNOWN
    }

    private final InputStream in;

    public ImageHeaderParser(InputStream in) {
        this.in = in;
    }

    public ImageType getType() throws IOException {
        byte[] head = new byte[12];
        int n = 0;
        // read may return fewer bytes than asked, so it loops until 12 are in or the stream ends;
        // a 5-byte stream leaves n at 5, which rules out WebP.
        while (n < head.length) {
            int r = in.read(head, n, head.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return ImageType.GIF;
        }
        // & 0xff turns the signed byte into 0..255 so it can equal the hex constants; without it,
        // the byte 0xFF reads as -1.
        if (n >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return ImageType.JPEG;
        }
        if (n >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return ImageType.PNG;
        }
        // WebP needs "RIFF" at bytes 0 to 3 and "WEBP" at bytes 8 to 11; bytes 4 to 7 are not
        // checked.
        if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }
}
