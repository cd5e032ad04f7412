/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.sybetra.ly.android.model.wq;

public class PersonState {
}
