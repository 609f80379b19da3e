package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the caller's list reference as given; later changes to that list are visible here.
 */
public class DownloadEvent$StartDownloadEvent extends DownloadEvent$DownloadCommonEvent implements Serializable {
    public List<DownLoadFileInfo> downLoadFileInfos;

    public DownloadEvent$StartDownloadEvent(List<DownLoadFileInfo> downLoadFileInfos) {
        this.downLoadFileInfos = downLoadFileInfos;
    }
}
