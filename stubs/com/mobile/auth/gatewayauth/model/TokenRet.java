// Stand-in for the Aliyun phone-number auth SDK (not served on Maven Central): only the members this app calls. One-tap login is a sign-in service: it refuses.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code, token;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
