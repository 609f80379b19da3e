package com.live.fox.utils;

import android.content.res.TypedArray;

import com.live.fox.common.CommonApp;

/**
 * Reads the resource ids held at the given indexes of a typed array resource.
 */
public class ResourceIdResolver {

    public int[] resolveResourceIds(int arrayRes, int[] indexes) {
        TypedArray array = CommonApp.getInstance().getResources().obtainTypedArray(arrayRes);
        int[] ids = new int[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            ids[i] = array.getResourceId(indexes[i], 0);
        }
        array.recycle();
        return ids;
    }
}
