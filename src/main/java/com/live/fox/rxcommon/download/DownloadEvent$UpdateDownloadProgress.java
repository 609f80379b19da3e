package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

/**
 * 更新下载进度
 */
public class DownloadEvent$UpdateDownloadProgress extends DownloadEvent$DownloadCommonEvent implements Serializable {
    /**
     * Holds the caller's list reference as given, with no copy or null check; later changes to
     * that list show through.
     */
    public List<DownLoadFileInfo> downLoadFileInfos;

    public DownloadEvent$UpdateDownloadProgress(List<DownLoadFileInfo> downLoadFileInfos) {
        this.downLoadFileInfos = downLoadFileInfos;
    }
}
