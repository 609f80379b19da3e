package com.live.fox.rxcommon.download;

import java.io.Serializable;

/**
 * Carries one file entry; the reference is stored as given, null included.
 */
public class DownloadEvent$Delete extends DownloadEvent$DownloadCommonEvent implements Serializable {
    public DownLoadFileInfo downLoadFileInfo;

    public DownloadEvent$Delete(DownLoadFileInfo downLoadFileInfo) {
        this.downLoadFileInfo = downLoadFileInfo;
    }
}
