package com.live.fox.svga;

import com.live.fox.AppConfig3;

/**
 * Where the downloaded animation resources (gifts, cars) are kept: under the app's storage folder.
 */
public class SvgaCache {
    public static String dirPath = AppConfig3.storagePath;
}
