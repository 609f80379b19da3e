package com.live.fox.config;

/**
 * Paths of the two resource description files on the resource domain; the socket's update
 * messages make LiveResourceManager fetch them again.
 */
public class ResourceConfig {
    public static final String rsvJsonOnePath = "/rsv2023_1.json";
    public static final String rsvJsonTwoPath = "/rsv2023_2.json";
}
