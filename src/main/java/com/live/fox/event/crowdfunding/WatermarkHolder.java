/*
 * Wraps one WsEntity.RoomWatermarkBean in a public field, stored by reference through the
 * constructor.
 */
package com.live.fox.event.crowdfunding;

import com.live.fox.entity.WsEntity;

public class WatermarkHolder {
    public WsEntity.RoomWatermarkBean watermark;

    public WatermarkHolder(WsEntity.RoomWatermarkBean watermark) {
        this.watermark = watermark;
    }
}
