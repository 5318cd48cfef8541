/*
 * Holds a response whose nested JsonContentDTO carries a single secret string, alongside msg,
 * LoginState, responseTime and msgBox; every member is a plain accessor with no checks.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class AuthInfoRoot {
    //刷新的secret码-登录使用

    private String msg;
    /**
     * An int, so LoginState reads 0 when never set, and a reader can't tell an unset state from a
     * zero one.
     */
    private int LoginState;
    private long responseTime;
    /**
     * secret : YOUR_SECRET
     */

    private JsonContentDTO JsonContent;
    private String msgBox;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public static class JsonContentDTO {
        /**
         * Null until set, and getSecret returns it unchanged; a caller must null-check
         * getJsonContent() before reaching it.
         */
        private String secret;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
