package com.live.fox.entity;

/**
 * The answer to a live-status check.
 */
public class CheckLiveEntity {
}
