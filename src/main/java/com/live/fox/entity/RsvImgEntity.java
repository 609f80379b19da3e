/*
 * Groups eight image sets, one per slot such as banner, gift or car. Each set is a PicBean holding
 * a version string and a list of picture entries with an id and a URL. Getters return the stored
 * objects directly, so a caller that changes a returned list changes this entity. toString nests:
 * each slot prints through PicBean.toString, which prints its list, whose elements print through
 * PublicePicBean.toString.
 */
package com.live.fox.entity;

import java.util.List;

public class RsvImgEntity {

    private PicBean activity;
    private PicBean badge;
    private PicBean banner;
    private PicBean car;
    private PicBean game;
    private PicBean gameList;
    private PicBean gift;
    private PicBean propList;

    public PicBean getActivity() {
        return activity;
    }

    public PicBean getBadge() {
        return badge;
    }

    public PicBean getBanner() {
        return banner;
    }

    public PicBean getCar() {
        return car;
    }

    public PicBean getGame() {
        return game;
    }

    public PicBean getGameList() {
        return gameList;
    }

    public PicBean getGift() {
        return gift;
    }

    public PicBean getPropList() {
        return propList;
    }

    public void setActivity(PicBean activity) {
        this.activity = activity;
    }

    public void setBadge(PicBean badge) {
        this.badge = badge;
    }

    public void setBanner(PicBean banner) {
        this.banner = banner;
    }

    public void setCar(PicBean car) {
        this.car = car;
    }

    public void setGame(PicBean game) {
        this.game = game;
    }

    public void setGameList(PicBean gameList) {
        this.gameList = gameList;
    }

    public void setGift(PicBean gift) {
        this.gift = gift;
    }

    public void setPropList(PicBean propList) {
        this.propList = propList;
    }

    /**
     * Slots are printed in a different order from their declaration, and an unset slot prints as
     * null through string concatenation rather than throwing.
     */
    @Override
    public String toString() {
        return "RsvImgEntity{" +
                "badge=" + badge +
                ", game=" + game +
                ", gift=" + gift +
                ", propList=" + propList +
                ", activity=" + activity +
                ", car=" + car +
                ", gameList=" + gameList +
                ", banner=" + banner +
                '}';
    }

    /**
     * An unset pic list prints as pic=null, while an empty one prints as pic=[].
     */
    public static class PicBean {
        private List<PublicePicBean> pic;
        private String version;

        public List<PublicePicBean> getPic() {
            return pic;
        }

        public String getVersion() {
            return version;
        }

        public void setPic(List<PublicePicBean> pic) {
            this.pic = pic;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "PicBean{" +
                    "version=" + version +
                    ", pic=" + pic +
                    '}';
        }

        /**
         * id is an int, so an entry whose id was never set reports 0. toString wraps picUrl in
         * single quotes but leaves id bare, for example PublicePicBean{picUrl='a.png', id=3}.
         */
        public static class PublicePicBean {
            private String picUrl;
            private int id;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            @Override
            public String toString() {
                return "PublicePicBean{" +
                        "picUrl='" + picUrl + '\'' +
                        ", id=" + id +
                        '}';
            }
        }
    }
}
