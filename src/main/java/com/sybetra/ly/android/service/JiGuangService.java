/*
 * Subclasses the JPush JCommonService without overriding or adding anything.
 */
package com.sybetra.ly.android.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {




}
