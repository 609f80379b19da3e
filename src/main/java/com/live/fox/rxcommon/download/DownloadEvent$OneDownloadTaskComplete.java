package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Carries no data and does not say which task finished.
 */
public class DownloadEvent$OneDownloadTaskComplete extends DownloadEvent$DownloadCommonEvent implements Serializable {

}
