/*
 * Bundles the data used for sharing. A list of AppInfoVOSBean entries each hold an app name, icon,
 * jump address, Android open address and type string, and one ShareUserInfoVOBean holds an avatar,
 * copyWriting text and several addresses. Both nested types are plain holders: nothing here builds
 * or checks a URL, and the list and the user bean stay null until their setters run.
 */
package com.live.fox.entity;

import java.util.List;

public class ShareEntity {


    /**
     * Stored and returned by reference, so changes made through the returned list show up in this
     * entity.
     */
    private List<AppInfoVOSBean> appInfoVOS;
    private ShareUserInfoVOBean shareUserInfoVO;

    public List<AppInfoVOSBean> getAppInfoVOS() {
        return appInfoVOS;
    }

    public ShareUserInfoVOBean getShareUserInfoVO() {
        return shareUserInfoVO;
    }

    public void setAppInfoVOS(List<AppInfoVOSBean> appInfoVOS) {
        this.appInfoVOS = appInfoVOS;
    }

    public void setShareUserInfoVO(ShareUserInfoVOBean shareUserInfoVO) {
        this.shareUserInfoVO = shareUserInfoVO;
    }

    /**
     * type is a String rather than a number, so comparisons against it must use equals, not ==.
     */
    public static class AppInfoVOSBean {

        private String appName;
        private String iconUrl;
        private String jumpUrl;
        private String openAndroidUrl;
        private String type;

        public String getAppName() {
            return appName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getOpenAndroidUrl() {
            return openAndroidUrl;
        }

        public String getType() {
            return type;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setOpenAndroidUrl(String openAndroidUrl) {
            this.openAndroidUrl = openAndroidUrl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * downloadAndroidUrl, fansUrl and shareUrl are separate strings; none is derived from another,
     * so each must be set on its own.
     */
    public static class ShareUserInfoVOBean {

        private String avatar;
        private String copyWriting;
        private String downloadAndroidUrl;
        private String fansUrl;
        private String shareUrl;

        public String getAvatar() {
            return avatar;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public String getDownloadAndroidUrl() {
            return downloadAndroidUrl;
        }

        public String getFansUrl() {
            return fansUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public void setDownloadAndroidUrl(String downloadAndroidUrl) {
            this.downloadAndroidUrl = downloadAndroidUrl;
        }

        public void setFansUrl(String fansUrl) {
            this.fansUrl = fansUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
