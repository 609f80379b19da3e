/*
 * Holds one read-only content string with the rule text.
 */
package com.live.fox.entity;

/**
 * A rule text.
 */
public class RuleBean {

    private String content;

    public String getContent() {
        return content;
    }
}
