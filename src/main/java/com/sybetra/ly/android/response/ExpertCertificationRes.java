/*
 * Wraps a public list of ExpertCertification entries.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.ExpertCertification;

import java.util.List;

public class ExpertCertificationRes {
    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<ExpertCertification> list;


}
