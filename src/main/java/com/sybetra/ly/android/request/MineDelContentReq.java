/*
 * Carries deleteIds, a list created empty so ids can be appended directly.
 */
package com.sybetra.ly.android.request;

import java.util.ArrayList;
import java.util.List;

public class MineDelContentReq {
    public List<String > deleteIds=new ArrayList<>();
}
