// Stand-in for the Aliyun phone-number auth SDK (not served on Maven Central): only the members this app calls. One-tap login is a sign-in service: it refuses.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
