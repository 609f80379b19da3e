package com.live.fox.livelist.event;

import com.live.fox.event.crowdfunding.DnsReadyMessage;

/**
 * Posted once HTTPDNS has resolved the stream hosts; the room's DnsReadyMessage subscriber then
 * refreshes its addresses.
 */
public class HttpDnsReadyEvent extends DnsReadyMessage {
}
