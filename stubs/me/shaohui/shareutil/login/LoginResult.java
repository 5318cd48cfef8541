// Stand-in for ShareUtil (not served on Maven Central): only the members this app calls. Sharing and third-party login are outside services: every request reports that the platform client is not installed.
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseToken;

public class LoginResult {
    private final String code;
    private final BaseToken token;

    public LoginResult(String code, BaseToken token) {
        this.code = code;
        this.token = token;
    }

    /** WeChat authorisation code. */
    public String getCode() { return code; }
    /** QQ token. */
    public BaseToken getToken() { return token; }
}
