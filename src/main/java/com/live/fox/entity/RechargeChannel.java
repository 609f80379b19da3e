/*
 * Describes one recharge channel by name, logs, image, type, a min and max amount and the banks it
 * supports.
 */
package com.live.fox.entity;

/**
 * A recharge channel.
 */
public class RechargeChannel {

    /**
     * The only field with a setter; as a primitive boolean it is false unless something assigns
     * it.
     */
    private boolean check;
    private String name;
    private String logs;
    private String channelImage;
    private int type;
    private long min;
    private long max;
    /**
     * Written with the fully qualified java.util.List because the file has no imports; getBanks
     * returns this list itself, or null if unset.
     */
    private java.util.List<SupportBankEntity> banks;

    public boolean isCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public String getLogs() {
        return logs;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public int getType() {
        return type;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

    public java.util.List<SupportBankEntity> getBanks() {
        return banks;
    }
}
