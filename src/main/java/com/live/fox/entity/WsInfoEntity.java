package com.live.fox.entity;

/**
 * A message received on the socket: protocol and data as a JSON string.
 */
public class WsInfoEntity {

    private int protocol;
    private String data;

    public int getProtocol() {
        return protocol;
    }

    public String getData() {
        return data;
    }
}
