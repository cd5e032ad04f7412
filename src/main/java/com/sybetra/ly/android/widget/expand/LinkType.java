package com.sybetra.ly.android.widget.expand;

/**
 * expend type 分为下面的几种类型
 */
public enum LinkType {
    /**
     * Kinds of span the expandable text can mark.
     */
    LINK_TYPE,//链接
    MENTION_TYPE,//@ 对象
    SELF//自定义 类型
}
