/*
 * Same shape as RoomInfoHolder, one WsEntity.RoomInfoBean, yet a distinct, unrelated class.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.WsEntity;

public class RoomInfoWrapper {
    public WsEntity.RoomInfoBean roomInfo;

    public RoomInfoWrapper(WsEntity.RoomInfoBean roomInfo) { this.roomInfo = roomInfo; }
}
