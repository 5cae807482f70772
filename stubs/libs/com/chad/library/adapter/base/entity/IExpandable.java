// Stand-in for BaseRecyclerViewAdapterHelper 2.x: IExpandable, an item whose sub items the
// adapter inserts below it when it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 如果父类item需要展开, 收起的折叠功能, 请实现此接口, 并声明其对应的子类数据
 */

public interface IExpandable<T> {
    /**
     * 设置是否展开
     */
    void setExpanded(boolean expanded);

    /**
     * 是否展开中
     */
    boolean isExpanded();

    /**
     * 返回对应的子级数据
     */
    List<T> getSubItems();
}
