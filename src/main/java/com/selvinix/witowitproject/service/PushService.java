package com.selvinix.witowitproject.service;

import cn.jpush.android.service.JCommonService;

/**
 * 保活service
 */
public class PushService extends JCommonService {
}
