/*
 * Extends the JPush JCommonService without overriding or adding any behaviour.
 */
package cn.jalmerel.policyexpress.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
