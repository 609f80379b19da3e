/*
 * A plain persistent bean. LitePalSupport gives it its database save and query methods, and the
 * download code reads and writes its fields through the getters and setters. Every field has both
 * a getter and a setter except id, which has only a getter.
 */
package com.live.fox.rxcommon.download;

import org.litepal.crud.LitePalSupport;

/**
 * One file of the download list, saved in the LitePal database so progress survives a restart.
 * status: -1 waiting, 0 started, 1 paused, 2 downloading, 3 complete, 4 failed.
 */
public class DownLoadFileInfo extends LitePalSupport {

    /**
     * No setter exists here, so this class only ever reads this value.
     */
    private int id;
    private String url;
    private String fileName;
    private String filePath;
    /**
     * Kept apart from id, so a record has both a database identity and a task identity.
     */
    private int taskId;
    private int status;
    /**
     * soFarBytes against totalBytes gives the progress. totalBytes stays 0 until it is set, so any
     * ratio computed from them must handle that case.
     */
    private long soFarBytes;
    private long totalBytes;
    private int speed;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
