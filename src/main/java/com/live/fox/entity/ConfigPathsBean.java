package com.live.fox.entity;

/**
 * A configured path served by the backend.
 */
public class ConfigPathsBean {
}
