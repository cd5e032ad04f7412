/*
 * Holds a list of CaredPerson that starts as an empty ArrayList, not null.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.wq.CaredPerson;

import java.util.ArrayList;
import java.util.List;

public class WqLikesRes {
    public List<CaredPerson> postLikesList = new ArrayList<>();
}
