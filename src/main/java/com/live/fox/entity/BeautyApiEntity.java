package com.live.fox.entity;

/**
 * A beauty-filter plan served to the live room.
 */
public class BeautyApiEntity {
}
