package com.sybetra.ly.android.model;

/**
 * A hospital row; the list is not filled from data yet.
 */
public class Hospital {
}
