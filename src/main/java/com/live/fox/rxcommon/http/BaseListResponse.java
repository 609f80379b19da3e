/*
 * Paged response holder with a total count, a like count and four alternative list fields.
 */
package com.live.fox.rxcommon.http;

import java.util.List;

public class BaseListResponse<T> {

    public int total_count;

    public int likeNum;


    public List<T> list;


    public List<T> records;

    public List<T> result;

    public List<T> results;


}
