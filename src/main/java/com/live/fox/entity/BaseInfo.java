package com.live.fox.entity;

/**
 * The base configuration that DataCache keeps.
 */
public class BaseInfo {
}
