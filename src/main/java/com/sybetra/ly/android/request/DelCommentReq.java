/*
 * Carries a list of ids that is created empty, so callers can add ids without a null check.
 */
package com.sybetra.ly.android.request;

import java.util.ArrayList;
import java.util.List;

public class DelCommentReq {

    public List<String> ids = new ArrayList<>();

}
