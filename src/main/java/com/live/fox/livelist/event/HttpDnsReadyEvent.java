package com.live.fox.livelist.event;

import com.live.fox.event.crowdfunding.EmptyMessageE;

/**
 * Posted once HTTPDNS has resolved the stream hosts; the room's EmptyMessageE subscriber then
 * refreshes its addresses.
 */
public class HttpDnsReadyEvent extends EmptyMessageE {
}
