/*
 * Describes a fan entry as a MineCare subclass with profile strings and a boolean attention flag.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineCare;

public class MineFansRes extends MineCare{
    public String headUrl;
    public String sign;
    public String nickname;
    public String level;
    public String levelName;
    public String id;
    public String tag;//身份标签：雷锋会员，内部会员
    public boolean attention;

    /**
     * Passes 3 to MineCare, distinct from the 1 and 2 passed by MineCareUserRes and Lyh.
     */
    public MineFansRes() {
        super(3);
    }
}
