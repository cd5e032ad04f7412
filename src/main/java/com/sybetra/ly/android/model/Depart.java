package com.sybetra.ly.android.model;

/**
 * A hospital department row; the list is not filled from data yet.
 */
public class Depart {
}
