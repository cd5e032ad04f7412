/*
 * Holds a result list of QaBean from the mine model package, not the QaBean nested in
 * WqQuestionDetailRes, and the list starts empty.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.QaBean;

import java.util.ArrayList;
import java.util.List;

public class WqQuestionListRes {

    public List<QaBean> result = new ArrayList<>();
}
