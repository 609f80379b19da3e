/*
 * Builds JSON messages for live-room and video events and sends them through the shared
 * WebSocketClient. It also prunes stopped anchors from the cached live list. Every send method
 * follows one pattern: set a protocol constant and a message id on a WsEntity or WsEntity2,
 * serialize a DataBean with Gson, store that string in the data field, then serialize the whole
 * envelope. As a result, data travels as a JSON string nested inside the outer JSON.
 * removeAnchorFromList uses DataCache rather than the socket, and it tells listeners about the
 * change through EventBus.
 */
package com.live.fox.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.entity.WsEntity;
import com.live.fox.entity.WsEntity2;
import com.live.fox.cache.DataCache;
import com.live.fox.event.crowdfunding.EmptyMessageG;
import com.live.fox.event.crowdfunding.EmptyMessageH;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.StringUtils2;
import com.live.fox.websocket.WebSocketClient;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WsMessageSender {
    public static void sendEnterInterRoom(long liveId) {
        // 构建 WsEntity
        WsEntity wsEntity = new WsEntity();
        wsEntity.setProtocol(WsEntity.BUSINESS_LIST_INTER_ROOM);
        // Time and liveId are added as numbers before being turned into a string. For example,
        // time 1000 and liveId 5 give "1005" before encoding. So two sends in the same millisecond
        // for the same room produce the same id input.
        wsEntity.setMessageId(StringUtils2.encode(String.valueOf(System.currentTimeMillis() + liveId)));

        // 构建 DataBean
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);
        // The user returned here is dereferenced with no null check, so a user must be available
        // before entering a room.
        User user = UserManager.getUser();
        dataBean.setAvatar(user.getAvatar());
        dataBean.setUserExp(user.getUserExp());
        dataBean.setUserLevel(user.getUserLevel());
        dataBean.setNickname(user.getNickname());
        dataBean.setSex(user.getSex());
        dataBean.setCarId(user.getCarId());
        dataBean.setRoomHide(user.getRoomHide());
        dataBean.setBadgeList(user.getBadgeList());
        dataBean.setType(user.getCarType());
        dataBean.setBimgs(user.getBimgs());
        dataBean.setResourceUrl(user.getResourceUrl());

        wsEntity.setData(new Gson().toJson(dataBean));

        // 序列化为 JSON 并发送消息
        String jsonData = new Gson().toJson(wsEntity);
        WebSocketClient.getInstance().send(jsonData);
    }

    /**
     * The exit, heartbeat and room-info messages carry only liveId in their data bean.
     */
    public static void sendExitRoom(long liveId) {
        // 构建 WsEntity
        WsEntity wsEntity = new WsEntity();
        wsEntity.setProtocol(WsEntity.BUSINESS_LIST_EXIT_ROOM);
        wsEntity.setMessageId(StringUtils2.encode(String.valueOf(System.currentTimeMillis() + liveId)));

        // 构建 DataBean
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);

        wsEntity.setData(new Gson().toJson(dataBean));

        // 序列化为 JSON 并发送消息
        String jsonData = new Gson().toJson(wsEntity);
        WebSocketClient.getInstance().send(jsonData);
    }

    public static void sendHeartbeat(long liveId) {
        // 构建 WsEntity
        WsEntity wsEntity = new WsEntity();
        wsEntity.setProtocol(WsEntity.BUSINESS_USER_HEART);
        wsEntity.setMessageId(StringUtils2.encode(String.valueOf(System.currentTimeMillis() + liveId)));
        // 构建 DataBean
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);

        wsEntity.setData(new Gson().toJson(dataBean));

        // 序列化为 JSON 并发送消息
        String jsonData = new Gson().toJson(wsEntity);
        WebSocketClient.getInstance().send(jsonData);
    }

    public static void sendLiveRoomInfo(long liveId) {
        // 构建 WsEntity
        WsEntity wsEntity = new WsEntity();
        wsEntity.setProtocol(WsEntity.BUSINESS_LIVE_ROOM_INFO);
        wsEntity.setMessageId(StringUtils2.encode(String.valueOf(System.currentTimeMillis() + liveId)));

        // 构建 DataBean
        WsEntity.DataBean dataBean = new WsEntity.DataBean();
        dataBean.setLiveId(liveId);

        wsEntity.setData(new Gson().toJson(dataBean));

        // 序列化为 JSON 并发送消息
        String jsonData = new Gson().toJson(wsEntity);
        WebSocketClient.getInstance().send(jsonData);
    }

    public static void sendVideoWatched(String videoId, int watchTime) {
        // 构建 WsEntity
        WsEntity2 wsEntity = new WsEntity2();
        wsEntity.setProtocol(WsEntity2.BUSINESS_VIDEO_USER_WATCHED);
        // No liveId is involved here, so the id input is the time alone.
        wsEntity.setMessageId(StringUtils2.encode(String.valueOf(System.currentTimeMillis())));

        // 构建 DataBean
        WsEntity2.DataBean dataBean = new WsEntity2.DataBean();
        dataBean.setVideoId(videoId);
        dataBean.setWatchTime(watchTime);

        wsEntity.setData(new Gson().toJson(dataBean));

        // 序列化为 JSON 并发送消息
        String jsonData = new Gson().toJson(wsEntity);
        WebSocketClient.getInstance().send(jsonData);
    }

    public static void removeAnchorFromList(String arrayData) {
        // 将 arrayData 转换为 List<String>
        List<String> anchorIds = Arrays.asList(arrayData.split(","));
        // The cached entity and its list are used without null checks, so the cache must already
        // hold a live list.
        LiveListV2Entity liveListEntity = DataCache.loadLiveListV2();

        for (int i = 0; i < liveListEntity.getListDataVos().size(); i++) {
            if (anchorIds.contains(String.valueOf(liveListEntity.getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId()))) {
                Log.e("anchorStop-->",""+liveListEntity.getListDataVos().get(i).getLiveListRoomBaseVO().getLiveId());

                Log.e("anchorStop-LiveHead->",""+liveListEntity.getListDataVos().get(i).getLiveListAnchorInfoVO().getAnchorId());
                // 删除该元素
                liveListEntity.getListDataVos().remove(i);
                i--;
            }
        }
        // The changed list is saved back to the cache before the two events are posted.
        DataCache.saveLiveListV2(liveListEntity);
        EventBus.getDefault().post(new EmptyMessageH());
        EventBus.getDefault().post(new EmptyMessageG());
    }

}
