// Stand-in for ShareUtil (not served on Maven Central): only the members this app calls. Sharing and third-party login are outside services: every request reports that the platform client is not installed.
package me.shaohui.shareutil.login.result;

public class BaseToken {
    private String accessToken, payToken, pfkey, openid;
    private long expiresIn;

    public BaseToken(String accessToken, String openid, String payToken, long expiresIn, String pfkey) {
        this.accessToken = accessToken;
        this.openid = openid;
        this.payToken = payToken;
        this.expiresIn = expiresIn;
        this.pfkey = pfkey;
    }

    public String getAccessToken() { return accessToken; }
    public String getPayToken() { return payToken; }
    public long getExpiresIn() { return expiresIn; }
    public String getPfkey() { return pfkey; }
    public String getOpenid() { return openid; }
}
