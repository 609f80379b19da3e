/*
 * Part of the stand-in for the app's backend server: the media its seeded data links to
 * (avatars, covers, banners, icons, the ad's video), drawn on request. A picture is a small PNG
 * of one solid colour that its name picks, so that each looks its own; a video is the first box
 * of an MP4 file, which is all the player stand-in (it decodes nothing) needs.
 */
package com.live.fox.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private static final int SIZE = 32;

    private Media() {
    }

    static String contentType(String name) {
        return name.endsWith(".mp4") ? "video/mp4" : "image/png";
    }

    static byte[] bytes(String name) {
        if (name.endsWith(".mp4")) {
            // the "ftyp" box: its size, type, brand "isom", version, compatible brand "isom"
            return ByteBuffer.allocate(20).putInt(20).put(ascii("ftypisom")).putInt(0x200).put(ascii("isom")).array();
        }
        int rgb = colour(name);
        byte[] rows = new byte[SIZE * (1 + SIZE * 3)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % (1 + SIZE * 3);
            // each row starts with filter byte 0, then red, green, blue a pixel
            rows[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // width, height, 8 bits, colour type 2 (RGB), deflate, filter 0, no interlace
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(SIZE).putInt(SIZE).put(new byte[]{8, 2, 0, 0, 0}).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(packed)) {
                deflate.write(rows);
            }
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /**
     * The name's colour: a hue that its spread hash picks (names one letter apart lie far apart), at
     * a middle brightness that keeps white text on it and the page's white around it readable.
     */
    static int colour(String name) {
        int hash = name.hashCode() * 0x9E3779B1;
        double h = (hash >>> 8) * 6.0 / (1 << 24);
        double v = 0.5 + (hash & 0xff) / 255.0 * 0.2;
        double low = v * 0.4;
        double f = h - Math.floor(h);
        double[] rise = {v, v - (v - low) * f, low, low, low + (v - low) * f, v};
        int i = (int) h;
        // red, green and blue each follow the hue's wheel two sixths apart
        double r = rise[i];
        double g = rise[(i + 4) % 6];
        double b = rise[(i + 2) % 6];
        return (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(ascii(type));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
