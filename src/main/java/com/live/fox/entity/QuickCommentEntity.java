package com.live.fox.entity;

/**
 * A quick comment offered in the live room chat.
 */
public class QuickCommentEntity {
}
