// Stand-in for the BaseRecyclerViewAdapterHelper library (not served): a row that tells
// BaseMultiItemQuickAdapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
