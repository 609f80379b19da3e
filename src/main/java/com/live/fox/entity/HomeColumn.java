package com.live.fox.entity;

/**
 * A home page column.
 */
public class HomeColumn {
}
