package com.live.fox.livelist.event;

import com.live.fox.event.crowdfunding.EmptyMessageG;

/**
 * Posted after a fresh live list was loaded and cached, following LiveListUpdateEvent.
 */
public class LiveListLoadedEvent extends EmptyMessageG {
}
