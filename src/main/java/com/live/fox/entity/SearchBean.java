/*
 * Carries search results as two lists: liveResponses of Anchor objects, and anchorResponses of
 * AnchorResponsesDTO entries with id, avatar, nickname, sex, signature, level and a follow flag.
 * It also declares LiveResponsesDTO, a room record with stream addresses, status numbers and a
 * nested list of LiveStartLotteryDTO entries. All types are plain mutable holders with one getter
 * and one setter per field. Lists are stored and returned by reference, and no field is checked or
 * given any value beyond Java's own defaults.
 */
package com.live.fox.entity;

import java.util.List;

public class SearchBean {

    /**
     * Holds Anchor elements rather than LiveResponsesDTO.
     */
    private List<Anchor> liveResponses;
    private List<AnchorResponsesDTO> anchorResponses;

    public List<AnchorResponsesDTO> getAnchorResponses() {
        return anchorResponses;
    }

    public List<Anchor> getLiveResponses() {
        return liveResponses;
    }

    public void setAnchorResponses(List<AnchorResponsesDTO> anchorResponses) {
        this.anchorResponses = anchorResponses;
    }

    public void setLiveResponses(List<Anchor> liveResponses) {
        this.liveResponses = liveResponses;
    }

    /**
     * Room record whose ids, flags and counters are ints and whose pking flag is a boolean, so
     * every unset number reads 0 and pking reads false.
     */
    public static class LiveResponsesDTO {

        /**
         * Fields typed Object (adJumpUrl, livePicUrl, liveRoomLabel, price, liveTitle and
         * loopVideoUrl) accept a value of any type. Code reading them must check the runtime type
         * with instanceof before casting, or a ClassCastException follows.
         */
        private Object adJumpUrl;
        private int anchorId;
        private String avatar;
        /**
         * Three stream addresses are kept side by side in flvUrl, hlsUrl and webRtcUrl; nothing
         * here picks one or checks that any is set.
         */
        private String flvUrl;
        private String hlsUrl;
        /**
         * isAutoLive and isAd are ints rather than booleans, so any integer can be stored, and
         * their getters are getIsAutoLive and getIsAd rather than isAutoLive and isAd.
         */
        private int isAutoLive;
        private int isAd;
        private Object livePicUrl;
        private Object liveRoomLabel;
        private int liveId;
        private int liveStatus;
        private Object price;
        private Object liveTitle;
        private Object loopVideoUrl;
        private String nickname;
        /**
         * The only boolean field here; its getter is isPking, so JavaBeans introspection names the
         * property pking.
         */
        private boolean pking;
        private int rq;
        private String signature;
        private int toy;
        private int type;
        private int videoType;
        private String webRtcUrl;
        /**
         * Stays null until setLiveStartLottery is called, so callers iterating it must check for
         * null first.
         */
        private List<LiveStartLotteryDTO> liveStartLottery;

        public Object getAdJumpUrl() {
            return adJumpUrl;
        }

        public void setAdJumpUrl(Object adJumpUrl) {
            this.adJumpUrl = adJumpUrl;
        }

        public Object getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(Object livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public Object getLiveRoomLabel() {
            return liveRoomLabel;
        }

        public void setLiveRoomLabel(Object liveRoomLabel) {
            this.liveRoomLabel = liveRoomLabel;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(Object liveTitle) {
            this.liveTitle = liveTitle;
        }

        public Object getLoopVideoUrl() {
            return loopVideoUrl;
        }

        public void setLoopVideoUrl(Object loopVideoUrl) {
            this.loopVideoUrl = loopVideoUrl;
        }

        public int getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFlvUrl() {
            return flvUrl;
        }

        public void setFlvUrl(String flvUrl) {
            this.flvUrl = flvUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public int getIsAd() {
            return isAd;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public int getIsAutoLive() {
            return isAutoLive;
        }

        public void setIsAutoLive(int isAutoLive) {
            this.isAutoLive = isAutoLive;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isPking() {
            return pking;
        }

        public void setPking(boolean pking) {
            this.pking = pking;
        }

        public int getRq() {
            return rq;
        }

        public void setRq(int rq) {
            this.rq = rq;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getToy() {
            return toy;
        }

        public void setToy(int toy) {
            this.toy = toy;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getWebRtcUrl() {
            return webRtcUrl;
        }

        public void setWebRtcUrl(String webRtcUrl) {
            this.webRtcUrl = webRtcUrl;
        }

        public List<LiveStartLotteryDTO> getLiveStartLottery() {
            return liveStartLottery;
        }

        public void setLiveStartLottery(List<LiveStartLotteryDTO> liveStartLottery) {
            this.liveStartLottery = liveStartLottery;
        }

        /**
         * Entry in a room's lottery list, with gameType as an int that defaults to 0 and the other
         * four fields as strings. The icon field and its accessors are spelled lorretyIcon, so
         * anything that looks this field up by name must use that spelling.
         */
        public static class LiveStartLotteryDTO {

            private String cpName;
            private int gameType;
            private String lorretyIcon;
            private String lotteryName;
            private String playMethod;

            public String getCpName() {
                return cpName;
            }

            public void setCpName(String cpName) {
                this.cpName = cpName;
            }

            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public String getLorretyIcon() {
                return lorretyIcon;
            }

            public void setLorretyIcon(String lorretyIcon) {
                this.lorretyIcon = lorretyIcon;
            }

            public String getLotteryName() {
                return lotteryName;
            }

            public void setLotteryName(String lotteryName) {
                this.lotteryName = lotteryName;
            }

            public String getPlayMethod() {
                return playMethod;
            }

            public void setPlayMethod(String playMethod) {
                this.playMethod = playMethod;
            }
        }
    }

    /**
     * anchorId here is a long, unlike the int anchorId in LiveResponsesDTO, so moving an id from
     * this type into that one needs an explicit narrowing cast.
     */
    public static class AnchorResponsesDTO {

        private long anchorId;
        private String avatar;
        private boolean isFollow;
        private String nickname;
        /**
         * sex and userLevel are ints with no range check, so any integer is stored as given and an
         * unset value reads 0.
         */
        private int sex;
        private String signature;
        private int userLevel;

        public long getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(long anchorId) {
            this.anchorId = anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * For a boolean field named isFollow, the getter is isIsFollow and the setter is
         * setIsFollow, so JavaBeans introspection reports a property named isFollow.
         */
        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }
    }
}
