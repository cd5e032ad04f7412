/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.sybetra.ly.android.response;

public class ServerRes {
}
