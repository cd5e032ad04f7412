/*
 * Describes a user entry as a MineCare subclass with public String fields.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineCare;

public class MineCareUserRes extends MineCare {
    /**
     * Unlike Lyh and MineFansRes, attention here is a String, not a boolean.
     */
    public String attention;
    public String id;
    public String nickname;
    public String headUrl;
    public String sign;
    public String tag;
    public String level;
    public String levelName;

    /**
     * Passes 1 to MineCare; the sibling subclasses pass 2 and 3.
     */
    public MineCareUserRes() {
        super(1);
    }
}
