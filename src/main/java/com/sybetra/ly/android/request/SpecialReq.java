/*
 * Wraps a single specialId string, null until the caller assigns it.
 */
package com.sybetra.ly.android.request;

public class SpecialReq {


    public String  specialId;
}
