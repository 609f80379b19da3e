/*
 * Wraps one WsEntity.RoomInfoBean in a public field, stored by reference through the constructor.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.WsEntity;

public class RoomInfoHolder {
    public WsEntity.RoomInfoBean roomInfo;

    public RoomInfoHolder(WsEntity.RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }
}
