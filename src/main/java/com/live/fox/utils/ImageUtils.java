/*
 * Identifies an image file's format from its header by passing an open stream to
 * ImageHeaderParser. Any failure, including a missing file, is logged and yields null, and the
 * stream is closed in every case.
 */
package com.live.fox.utils;

import android.util.Log;

import com.live.fox.utils.utilconstants.ImageHeaderParser;

import java.io.File;
import java.io.FileInputStream;

public class ImageUtils {
  private static String TAG = "ImageUtil";

  /**
   * 获取图片的类型
   */
  public static ImageHeaderParser.ImageType getImageType(String filePath) {
    FileInputStream in = null;
    try {
      in = new FileInputStream(new File(filePath));
      ImageHeaderParser p = new ImageHeaderParser(in);
      return p.getType();
    } catch (Exception e) {
      Log.e(TAG, String.valueOf(e.getMessage()));
      return null;
    } finally {
      IoUtils.close(in);
    }
  }

  /**
   * 是否为gif文件
   */
  public static boolean isGifFile(String filePath) {
    ImageHeaderParser.ImageType imageType = getImageType(filePath);
    // A null type from a failed read counts as not GIF.
    if (imageType != null && imageType == ImageHeaderParser.ImageType.GIF) {
      return true;
    }
    return false;
  }
}
