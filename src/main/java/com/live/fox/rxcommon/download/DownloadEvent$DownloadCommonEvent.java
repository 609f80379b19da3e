package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Common supertype, so one subscriber can accept every download event.
 */
public class DownloadEvent$DownloadCommonEvent implements Serializable {
}
