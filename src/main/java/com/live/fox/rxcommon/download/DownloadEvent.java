/*
 * Each nested class is one message type. DeleteAll, NeedDownloadList, OneDownloadTaskComplete,
 * PauseAll and StartAll have no fields and carry meaning by their type alone. Delete,
 * PauseOrStartSingeDownloadEvent, StartDownloadEvent and UpdateDownloadProgress carry the
 * DownLoadFileInfo records they act on. All of them extend DownloadCommonEvent, so a receiver can
 * accept one base type and branch on the subclass.
 */
package com.live.fox.rxcommon.download;

import java.io.Serializable;
import java.util.List;

/**
 * The download events, one nested class each.
 */
public class DownloadEvent {

    /**
     * Because the base type is Serializable, every subclass is serializable through it, whether or
     * not it repeats the clause.
     */
    public static class DownloadCommonEvent implements Serializable {
    }

    public static class Delete extends DownloadCommonEvent implements Serializable {
        public DownLoadFileInfo downLoadFileInfo;

        public Delete(DownLoadFileInfo downLoadFileInfo) {
            this.downLoadFileInfo = downLoadFileInfo;
        }
    }

    public static class DeleteAll extends DownloadCommonEvent implements Serializable {

    }

    public static class NeedDownloadList extends DownloadCommonEvent implements Serializable {
    }

    public static class OneDownloadTaskComplete extends DownloadCommonEvent implements Serializable {

    }

    public static class PauseAll extends DownloadCommonEvent implements Serializable {

    }

    /**
     * Carries no flag for direction, so the receiver has to decide between pausing and starting
     * this one record.
     */
    public static class PauseOrStartSingeDownloadEvent extends DownloadCommonEvent implements Serializable {
        public DownLoadFileInfo downLoadFileInfo;

        public PauseOrStartSingeDownloadEvent(DownLoadFileInfo downLoadFileInfo) {
            this.downLoadFileInfo = downLoadFileInfo;
        }
    }

    /**
     * 全部开始下载
     */
    public static class StartAll extends DownloadCommonEvent implements Serializable {

    }

    public static class StartDownloadEvent extends DownloadCommonEvent implements Serializable {
        /**
         * A public field holding the caller's list by reference, so changes the sender makes to
         * that list after posting are visible to the receiver.
         */
        public List<DownLoadFileInfo> downLoadFileInfos;

        public StartDownloadEvent(List<DownLoadFileInfo> downLoadFileInfos) {
            this.downLoadFileInfos = downLoadFileInfos;
        }
    }

    /**
     * 更新下载进度
     */
    public static class UpdateDownloadProgress extends DownloadCommonEvent implements Serializable {
        /**
         * Carries a whole list rather than one record, so one event refreshes the progress of
         * several downloads at once.
         */
        public List<DownLoadFileInfo> downLoadFileInfos;

        public UpdateDownloadProgress(List<DownLoadFileInfo> downLoadFileInfos) {
            this.downLoadFileInfos = downLoadFileInfos;
        }
    }
}
