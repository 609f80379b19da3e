package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Carries the one entry whose state is paused or started; stored as given.
 */
public class DownloadEvent$PauseOrStartSingeDownloadEvent extends DownloadEvent$DownloadCommonEvent implements Serializable {
    public DownLoadFileInfo downLoadFileInfo;

    public DownloadEvent$PauseOrStartSingeDownloadEvent(DownLoadFileInfo downLoadFileInfo) {
        this.downLoadFileInfo = downLoadFileInfo;
    }
}
