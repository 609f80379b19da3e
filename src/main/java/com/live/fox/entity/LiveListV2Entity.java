/*
 * Models one live-room list result: a list of room entries and a list of tags, with nested beans
 * for each room's activity flags, anchor profile, room and stream settings, lottery games and
 * visible users. Values only enter through setters and leave through getters; no method computes
 * or checks anything. Unset references stay null and unset primitives stay 0 or false. Room
 * entries extend the adapter library's SectionEntity, so the same objects can fill a sectioned
 * list, either as an item wrapping an Anchor or as a header row. Every bean type here is
 * Serializable, so the whole tree can go through Java serialization as long as the list objects
 * placed in it are serializable too.
 */
package com.live.fox.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder that only groups the two lists; it does not check them against each other.
 */
public class LiveListV2Entity implements Serializable {

    /**
     * Room entries in the order they were set; null until setListDataVos is called.
     */
    private List<ListDataVosBean> listDataVos;

    /**
     * Tag entries, kept apart from the room entries; nothing in this class joins a tag's liveIds
     * to the rooms in listDataVos.
     */
    private List<TagListVOSBean> tagListVOS;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public List<ListDataVosBean> getListDataVos() {
        return listDataVos;
    }

    public List<TagListVOSBean> getTagListVOS() {
        return tagListVOS;
    }

    /**
     * Stores the given reference as is; a null argument clears the list, and later changes made by
     * the caller to that list show up here.
     */
    public void setListDataVos(List<ListDataVosBean> listDataVos) {
        this.listDataVos = listDataVos;
    }

    public void setTagListVOS(List<TagListVOSBean> tagListVOS) {
        this.tagListVOS = tagListVOS;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, which calls ListDataVosBean.toString and
        // TagListVOSBean.toString on each element; a list that was never set prints as null.
        return "LiveListV2Entity{" +
                "listDataVos=" + listDataVos +
                ", tagListVOS=" + tagListVOS +
                '}';
    }

    /**
     * One room entry that doubles as a SectionEntity row, so an adapter can treat it as a header
     * or as an item carrying an Anchor; the room data fields are separate from that section state.
     */
    public static class ListDataVosBean extends SectionEntity implements Serializable {

        /**
         * Boxed Long, so it can be null when never set; unboxing it into a long then throws
         * NullPointerException, unlike the primitive liveId in LiveListRoomBaseVOBean, which
         * defaults to 0.
         */
        private Long liveId;

        private LiveListActivityInfoVOBean liveListActivityInfoVO;

        private LiveListAnchorInfoVOBean liveListAnchorInfoVO;

        private LiveListRoomBaseVOBean liveListRoomBaseVO;

        private List<LiveListRoomLotterysBean> liveListRoomLotterys;

        private List<LiveListRoomUsersBean> liveListRoomUsers;

        /**
         * Primitive, so it reads 0 when never set; nothing here relates it to payviewTime.
         */
        private long previewTime;

        private long payviewTime;

        /**
         * Builds an item row whose SectionEntity payload is the given anchor; none of the room
         * fields are filled, so they stay null or 0 until their setters are called.
         */
        public ListDataVosBean(Anchor anchor) {
            super(anchor);
        }

        /**
         * Builds a row flagged by isHeader with no header title of its own. There is no no-arg
         * constructor, so any code that builds these must pick one of the two constructors.
         */
        public ListDataVosBean(boolean isHeader) {
            super(isHeader, "");
        }

        /**
         * Returns the boxed value as stored, which may be null.
         */
        public Long getLiveId() {
            return liveId;
        }

        public LiveListActivityInfoVOBean getLiveListActivityInfoVO() {
            return liveListActivityInfoVO;
        }

        public LiveListAnchorInfoVOBean getLiveListAnchorInfoVO() {
            return liveListAnchorInfoVO;
        }

        public LiveListRoomBaseVOBean getLiveListRoomBaseVO() {
            return liveListRoomBaseVO;
        }

        /**
         * Returns the stored lottery list itself; null when never set rather than empty.
         */
        public List<LiveListRoomLotterysBean> getLiveListRoomLotterys() {
            return liveListRoomLotterys;
        }

        public List<LiveListRoomUsersBean> getLiveListRoomUsers() {
            return liveListRoomUsers;
        }

        public long getPayviewTime() {
            return payviewTime;
        }

        public long getPreviewTime() {
            return previewTime;
        }

        public void setLiveId(Long liveId) {
            this.liveId = liveId;
        }

        public void setLiveListActivityInfoVO(LiveListActivityInfoVOBean liveListActivityInfoVO) {
            this.liveListActivityInfoVO = liveListActivityInfoVO;
        }

        public void setLiveListAnchorInfoVO(LiveListAnchorInfoVOBean liveListAnchorInfoVO) {
            this.liveListAnchorInfoVO = liveListAnchorInfoVO;
        }

        public void setLiveListRoomBaseVO(LiveListRoomBaseVOBean liveListRoomBaseVO) {
            this.liveListRoomBaseVO = liveListRoomBaseVO;
        }

        public void setLiveListRoomLotterys(List<LiveListRoomLotterysBean> liveListRoomLotterys) {
            this.liveListRoomLotterys = liveListRoomLotterys;
        }

        public void setLiveListRoomUsers(List<LiveListRoomUsersBean> liveListRoomUsers) {
            this.liveListRoomUsers = liveListRoomUsers;
        }

        public void setPayviewTime(long payviewTime) {
            this.payviewTime = payviewTime;
        }

        public void setPreviewTime(long previewTime) {
            this.previewTime = previewTime;
        }

        /**
         * Leaves out the SectionEntity state (header flag and payload). Nested beans without their
         * own toString, such as LiveListRoomBaseVOBean, print through Object.toString as their
         * class name, an at sign and a hash code, and list elements print the same way.
         */
        @Override
        public String toString() {
            return "ListDataVosBean{" +
                    "liveId=" + liveId +
                    ", liveListActivityInfoVO=" + liveListActivityInfoVO +
                    ", liveListAnchorInfoVO=" + liveListAnchorInfoVO +
                    ", liveListRoomBaseVO=" + liveListRoomBaseVO +
                    ", liveListRoomLotterys=" + liveListRoomLotterys +
                    ", liveListRoomUsers=" + liveListRoomUsers +
                    ", previewTime=" + previewTime +
                    ", payviewTime=" + payviewTime +
                    '}';
        }

        /**
         * Activity switches for one room, kept as int rather than boolean, so each reads 0 when
         * never set and callers compare numbers.
         */
        public static class LiveListActivityInfoVOBean implements Serializable {
            // 直播间是否支持转盘
            private int isActivityRoulette;
            // 是否支持红包
            private int isLuckBag;

            public int getIsActivityRoulette() {
                return isActivityRoulette;
            }

            public int getIsLuckBag() {
                return isLuckBag;
            }

            public void setIsActivityRoulette(int isActivityRoulette) {
                this.isActivityRoulette = isActivityRoulette;
            }

            public void setIsLuckBag(int isLuckBag) {
                this.isLuckBag = isLuckBag;
            }
        }

        /**
         * Profile data for the room's anchor, plus the viewer's follow state and a manager id
         * list.
         */
        public static class LiveListAnchorInfoVOBean implements Serializable {

            private long anchorId;

            private String avatar;

            private int contactFlag;

            private String nickname;

            private String signature;

            private String tag;

            /**
             * Primitive boolean, false until setFollow is called.
             */
            private boolean follow;

            /**
             * The accessors are named isRecommedChoose and setRecommedChoose, so a JavaBeans-style
             * tool sees a property named recommedChoose while the field keeps the is prefix;
             * renaming either side changes what name is used.
             */
            private boolean isRecommedChoose;

            /**
             * Has no access modifier, so any class in com.live.fox.entity can read or replace it
             * directly, not only through the setter.
             */
            List<Long> roomManagerList;

            /**
             * Returns the stored list itself; a null result means it was never set.
             */
            public List<Long> getRoomManagerList() {
                return roomManagerList;
            }

            public void setRoomManagerList(List<Long> roomManagerList) {
                this.roomManagerList = roomManagerList;
            }

            public boolean isRecommedChoose() {
                return isRecommedChoose;
            }

            public void setRecommedChoose(boolean recommedChoose) {
                isRecommedChoose = recommedChoose;
            }

            public long getAnchorId() {
                return anchorId;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getContactFlag() {
                return contactFlag;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }

            public String getTag() {
                return tag;
            }

            public boolean isFollow() {
                return follow;
            }

            /**
             * Reads zb although it is declared further down; Java allows a method to use a field
             * declared later in the class.
             */
            public long getZb() {
                return zb;
            }

            private long zb;

            public void setAnchorId(long anchorId) {
                this.anchorId = anchorId;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setContactFlag(int contactFlag) {
                this.contactFlag = contactFlag;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setZb(long zb) {
                this.zb = zb;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so a nickname that was never set
                // prints as 'null'; roomManagerList prints through the list's own toString.
                return "LiveListAnchorInfoVOBean{" +
                        "anchorId=" + anchorId +
                        ", avatar='" + avatar + '\'' +
                        ", contactFlag=" + contactFlag +
                        ", nickname='" + nickname + '\'' +
                        ", signature='" + signature + '\'' +
                        ", tag='" + tag + '\'' +
                        ", follow=" + follow +
                        ", zb=" + zb +
                        ", roomManagerList=" + roomManagerList +
                        ", isRecommedChoose=" + isRecommedChoose +
                        '}';
            }
        }

        /**
         * Per-room settings and stream addresses. It has no toString of its own, so printing a
         * ListDataVosBean shows only its class name and hash code for this part.
         */
        public static class LiveListRoomBaseVOBean implements Serializable {

            /**
             * Kept separate from the anchorId in LiveListAnchorInfoVOBean; no code here makes the
             * two agree.
             */
            private long anchorId;
            // 轮播地址
            private String loopVideoUrl;

            private String livePicUrl;

            private String liveRoomLabel;

            private String liveTitle;

            /**
             * int flag that pairs with adJumpUrl; nothing stops adJumpUrl from being null while
             * isAd is set.
             */
            private int isAd;

            private String adJumpUrl;

            /**
             * Each stream address is an independent String; a getter returns null for any address
             * that was never set, with no fallback to another one.
             */
            private  String flvUrl;

            private  int type;
            private String pushStreamUrl;

            private long rq;

            private int videoType;
            private String roomPwd;
            /**
             * Held as a double, so decimal amounts such as 0.1 are stored only approximately in
             * binary floating point.
             */
            private double roomPrice;
            private boolean pking; //是否是在pk
            /**
             * Set apart from hotSportInfo; nothing here keeps the flag and the list consistent, so
             * either can be set without the other.
             */
            private int isHotSports;

            private String pullStreamUrl;

            private String webRtcUrl;

            private String hlsUrl;

            private int toy; // 是否开通娃娃机

            private int isAutoLive;
            private int screentype;

            /**
             * Null until setHotSportInfo is called; getHotSportInfo hands back this same list
             * object.
             */
            private List<HotSportInfoBean> hotSportInfo;

            /**
             * Returns pushStreamRtcUrl, whose field is declared just below; in Java, declaration
             * order does not limit use inside methods.
             */
            public String getPushStreamRtcUrl() {
                return pushStreamRtcUrl;
            }

            public void setPushStreamRtcUrl(String pushStreamRtcUrl) {
                this.pushStreamRtcUrl = pushStreamRtcUrl;
            }

            private String pushStreamRtcUrl;

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            /**
             * Primitive int, so it reads 0 when never set.
             */
            private int liveStatus;

            public void setAdJumpUrl(String adJumpUrl) {
                this.adJumpUrl = adJumpUrl;
            }

            public void setAnchorId(long anchorId) {
                this.anchorId = anchorId;
            }

            public void setFlvUrl(String flvUrl) {
                this.flvUrl = flvUrl;
            }

            public void setIsAd(int isAd) {
                this.isAd = isAd;
            }

            public void setIsHotSports(int isHotSports) {
                this.isHotSports = isHotSports;
            }

            public void setLiveId(long liveId) {
                this.liveId = liveId;
            }

            public void setLivePicUrl(String livePicUrl) {
                this.livePicUrl = livePicUrl;
            }

            public void setHotSportInfo(List<HotSportInfoBean> hotSportInfo) {
                this.hotSportInfo = hotSportInfo;
            }

            public void setLiveRoomLabel(String liveRoomLabel) {
                this.liveRoomLabel = liveRoomLabel;
            }

            public void setLiveTitle(String liveTitle) {
                this.liveTitle = liveTitle;
            }

            /**
             * Primitive long here, unlike the boxed liveId on ListDataVosBean, so a missing value
             * reads as 0, not null.
             */
            private long liveId;

            public void setLoopVideoUrl(String loopVideoUrl) {
                this.loopVideoUrl = loopVideoUrl;
            }

            public String getAdJumpUrl() {
                return adJumpUrl;
            }

            public long getAnchorId() {
                return anchorId;
            }

            public String getFlvUrl() {
                return flvUrl;
            }

            public int getIsAd() {
                return isAd;
            }

            public int getIsHotSports() {
                return isHotSports;
            }

            public long getLiveId() {
                return liveId;
            }

            public String getLivePicUrl() {
                return livePicUrl;
            }

            public List<HotSportInfoBean> getHotSportInfo() {
                return hotSportInfo;
            }

            public String getLiveRoomLabel() {
                return liveRoomLabel;
            }

            public String getLiveTitle() {
                return liveTitle;
            }

            public String getLoopVideoUrl() {
                return loopVideoUrl;
            }

            public String getPushStreamUrl() {
                return pushStreamUrl;
            }

            public String getRoomPwd() {
                return roomPwd;
            }

            public int getType() {
                return type;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setPushStreamUrl(String pushStreamUrl) {
                this.pushStreamUrl = pushStreamUrl;
            }

            public void setRoomPwd(String roomPwd) {
                this.roomPwd = roomPwd;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public long getRq() {
                return rq;
            }

            public void setRq(long rq) {
                this.rq = rq;
            }

            public double getRoomPrice() {
                return roomPrice;
            }

            public void setRoomPrice(double roomPrice) {
                this.roomPrice = roomPrice;
            }

            public boolean isPking() {
                return pking;
            }

            public void setPking(boolean pking) {
                this.pking = pking;
            }

            public String getPullStreamUrl() {
                return pullStreamUrl;
            }

            public String getWebRtcUrl() {
                return webRtcUrl;
            }

            public String getHlsUrl() {
                return hlsUrl;
            }

            public int getToy() {
                return toy;
            }

            public int getIsAutoLive() {
                return isAutoLive;
            }

            public int getScreentype() {
                return screentype;
            }

            public void setWebRtcUrl(String webRtcUrl) {
                this.webRtcUrl = webRtcUrl;
            }

            public void setHlsUrl(String hlsUrl) {
                this.hlsUrl = hlsUrl;
            }

            public void setPullStreamUrl(String pullStreamUrl) {
                this.pullStreamUrl = pullStreamUrl;
            }

            public void setToy(int toy) {
                this.toy = toy;
            }

            public void setIsAutoLive(int isAutoLive) {
                this.isAutoLive = isAutoLive;
            }

            public void setScreentype(int screentype) {
                this.screentype = screentype;
            }

            /**
             * One entry of hotSportInfo, holding its league and two opponent names plus a match
             * time.
             */
            public static class HotSportInfoBean implements Serializable {
                private String liga;
                private String opp1;
                private String opp2;
                /**
                 * Copies of the ids on the enclosing room bean; nothing here checks that they
                 * match.
                 */
                private long anchorId;
                private long liveId;

                /**
                 * Stored as a raw long and never converted in this class.
                 */
                private long matchtime;

                public String getLiga() {
                    return liga;
                }

                public void setLiga(String liga) {
                    this.liga = liga;
                }

                public String getOpp1() {
                    return opp1;
                }

                public void setOpp1(String opp1) {
                    this.opp1 = opp1;
                }

                public String getOpp2() {
                    return opp2;
                }

                public void setOpp2(String opp2) {
                    this.opp2 = opp2;
                }

                public long getAnchorId() {
                    return anchorId;
                }

                public void setAnchorId(long anchorId) {
                    this.anchorId = anchorId;
                }

                public long getLiveId() {
                    return liveId;
                }

                public void setLiveId(long liveId) {
                    this.liveId = liveId;
                }

                public long getMatchtime() {
                    return matchtime;
                }

                public void setMatchtime(long matchtime) {
                    this.matchtime = matchtime;
                }
            }
        }

        /**
         * One lottery game linked to a room; like the other nested beans, it has no toString and
         * no checks on its values.
         */
        public static class LiveListRoomLotterysBean implements Serializable {

            private long id;

            private String lotteryName;
            // 游戏类型
            private int gameType;

            /**
             * A second name field, stored independently of lotteryName.
             */
            private String cpName;

            /**
             * The field and its getter and setter share the spelling lorretyIcon, so renaming one
             * without the others changes the property name tools see.
             */
            private String lorretyIcon;

            //玩法对应的简介信息
            private String playMethod;
            //分析页地址
            private String ludanUrl;

            public String getCpName() {
                return cpName;
            }

            public int getGameType() {
                return gameType;
            }

            public long getId() {
                return id;
            }

            public String getLorretyIcon() {
                return lorretyIcon;
            }

            public String getLotteryName() {
                return lotteryName;
            }

            public void setCpName(String cpName) {
                this.cpName = cpName;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public String getLudanUrl() {
                return ludanUrl;
            }

            public void setLudanUrl(String ludanUrl) {
                this.ludanUrl = ludanUrl;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLorretyIcon(String lorretyIcon) {
                this.lorretyIcon = lorretyIcon;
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

        /**
         * One user shown in a room's user list, with level, experience and badges.
         */
        public static class LiveListRoomUsersBean implements Serializable {

            private String avatar;

            private String nickname;

            private long uid;
            /**
             * int code that reads 0 when never set.
             */
            private int sex;
            /**
             * userLevel and userExp are set separately; nothing here works out one from the other.
             */
            private int userLevel;
            private long userExp;

            /**
             * Boxed Integer elements, so an entry can be null and unboxing it would throw.
             */
            private List<Integer> badgeList;

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getSex() {
                return sex;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public long getUid() {
                return uid;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public long getUserExp() {
                return userExp;
            }

            public void setUserExp(long userExp) {
                this.userExp = userExp;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public List<Integer> getBadgeList() {
                return badgeList;
            }

            public void setBadgeList(List<Integer> badgeList) {
                this.badgeList = badgeList;
            }
        }
    }

    /**
     * One tag: an id, a display name and the live ids filed under it.
     */
    public static class TagListVOSBean implements Serializable {

        private int tagId;

        private String tagName;

        /**
         * Long values of the same type as ListDataVosBean.liveId; matching them to room entries is
         * left to callers.
         */
        private List<Long> liveIds;

        public List<Long> getLiveIds() {
            return liveIds;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setLiveIds(List<Long> liveIds) {
            this.liveIds = liveIds;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public String toString() {
            // tagName is quoted, so an unset name prints as 'null', while liveIds prints through
            // the list's own toString.
            return "TagListVOSBean{" +
                    "tagId=" + tagId +
                    ", tagName='" + tagName + '\'' +
                    ", liveIds=" + liveIds +
                    '}';
        }
    }
}
