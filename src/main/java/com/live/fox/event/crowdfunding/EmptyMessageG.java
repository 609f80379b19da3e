package com.live.fox.event.crowdfunding;

import com.live.fox.event.bus.RefreshLiveEvent;

/**
 * Has no fields; only its class type distinguishes this message. The live list's category pages
 * reload on it, as on any RefreshLiveEvent.
 */
public class EmptyMessageG extends RefreshLiveEvent {
}
