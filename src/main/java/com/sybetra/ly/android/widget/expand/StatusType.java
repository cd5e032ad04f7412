package com.sybetra.ly.android.widget.expand;

/**
 * 下面是 枚举类型 Expand 状态
 */
public enum StatusType {
    /**
     * Whether the expandable text is shown in full or cut short.
     */
    STATUS_EXPAND,//展开状态
    STATUS_CONTRACT//闭合状态
}
