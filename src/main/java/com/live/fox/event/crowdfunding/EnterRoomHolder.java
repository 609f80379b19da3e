/*
 * Wraps one WsEntity.EnterRoomBean in a public field, stored by reference through the constructor.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.WsEntity;

public class EnterRoomHolder {
    public WsEntity.EnterRoomBean enterRoom;

    public EnterRoomHolder(WsEntity.EnterRoomBean enterRoom) {
        this.enterRoom = enterRoom;
    }
}
