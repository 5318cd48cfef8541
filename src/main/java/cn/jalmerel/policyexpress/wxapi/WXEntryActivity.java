package cn.jalmerel.policyexpress.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信授权
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
