package com.sybetra.ly.android.request;

import java.io.Serializable;

public class BusOrderReq implements Serializable {
}
