/*
 * Holds one update record: a version string, a description, download and channel locations, and an
 * int update flag. All values are set and read through plain accessors with no checks.
 */
package com.live.fox.entity;

public class AppUpdate {
    private String channelUrl;
    private String descript;
    private String downUrl;
    /**
     * An int, not a boolean; this class gives its values no meaning and it defaults to 0, so
     * callers decide which numbers ask for an update.
     */
    private int isUpdate;
    /**
     * Kept as a String, so callers must parse it to compare versions, because plain string order
     * puts "10" before "9".
     */
    private String version;

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getDescript() {
        return descript;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
