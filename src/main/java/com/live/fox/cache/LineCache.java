package com.live.fox.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The spare stream lines (hosts) a room may switch to when its stream host fails.
 */
public class LineCache {
    private static final List<String> lines = new ArrayList<>();

    public static List<String> getLineList() {
        return new ArrayList<>(lines);
    }
}
