package com.live.fox.livelist.event;

import com.live.fox.event.crowdfunding.EmptyMessageH;

/**
 * Posted after the cached live list changed; the lists subscribed to EmptyMessageH redraw from
 * the cache.
 */
public class LiveListUpdateEvent extends EmptyMessageH {
}
