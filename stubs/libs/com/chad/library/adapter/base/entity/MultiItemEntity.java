// Stand-in for BaseRecyclerViewAdapterHelper 2.x: MultiItemEntity, an item that tells
// BaseMultiItemQuickAdapter which of its registered layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
