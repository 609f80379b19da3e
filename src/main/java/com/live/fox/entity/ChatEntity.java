/*
 * Carries one chat message as an org.json object, along with its sender, live room id and a
 * translation. After creation only the translation flag, loading flag and translated text can
 * change, through their setters.
 */
package com.live.fox.entity;

import org.json.JSONObject;

/**
 * A chat line being translated: the message JSON, its user and the translated text.
 */
public class ChatEntity {

    private boolean showTran;
    private boolean showLoading;
    private JSONObject jsonObject;
    /**
     * This is a CharSequence rather than a String, so a styled translation can be stored as it is.
     */
    private CharSequence contentTran;
    private User user;
    private long liveId;

    public boolean isShowTran() {
        return showTran;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public CharSequence getContentTran() {
        return contentTran;
    }

    public User getUser() {
        return user;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setShowTran(boolean showTran) {
        this.showTran = showTran;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setContentTran(CharSequence contentTran) {
        this.contentTran = contentTran;
    }
}
