package com.live.fox.event.bus;

/**
 * EventBus event asking the live lists to reload.
 */
public class RefreshLiveEvent {
}
