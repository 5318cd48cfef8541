// Stand-in for the WeChat open SDK (a billing/sign-in service): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
