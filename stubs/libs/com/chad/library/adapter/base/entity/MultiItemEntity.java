/*
 * Stand-in for the MultiItemEntity interface of the RecyclerView adapter library
 * com.chad.library.adapter.base (not served by any registry here): written from this project's
 * callers. An item of a BaseMultiItemQuickAdapter names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
