/*
 * Carries one quiz category as four read-only strings, typeno, typename, imageurl and desc; no
 * method here writes them, and each is null if never filled.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * A quiz category.
 */
public class AnswerType implements Serializable {
    private String typeno;
    private String typename;
    private String imageurl;
    private String desc;

    public String getTypeno() {
        return typeno;
    }

    public String getTypename() {
        return typename;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getDesc() {
        return desc;
    }
}
