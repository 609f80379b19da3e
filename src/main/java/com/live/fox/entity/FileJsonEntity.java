/*
 * Groups four resource sections, each a VersionBean with one version string, so each group's
 * version is read as getX().getVersion().
 */
package com.live.fox.entity;

/**
 * The resource manifest: the version of each resource group.
 */
public class FileJsonEntity {

    private VersionBean ad;
    private VersionBean activity;
    private VersionBean game;
    private VersionBean quickComment;

    public VersionBean getAd() {
        return ad;
    }

    public VersionBean getActivity() {
        return activity;
    }

    public VersionBean getGame() {
        return game;
    }

    public VersionBean getQuickComment() {
        return quickComment;
    }

    /**
     * All four groups share this class. getVersion returns null if the version was never set.
     */
    public static class VersionBean {

        private String version;

        public String getVersion() {
            return version;
        }
    }
}
