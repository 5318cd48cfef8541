/*
 * Holds a login response: msg, LoginState, responseTime and msgBox plus a nested JsonContentBean
 * with a tokenKey, nickName and int userId. The classes only store and return what is set on them,
 * with no checks on the token or the id.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

public class LoginRoot {

    private String msg;
    private int LoginState;
    private long responseTime;
    /**
     * Null until set, so getJsonContent().getTokenKey() needs a null check on the outer value
     * first.
     */
    private JsonContentBean JsonContent;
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

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public static class JsonContentBean {

        /**
         * tokenKey : YOUR_TOKEN_KEY
         * nickName : 138****0000
         * userId : 319
         */

        private String tokenKey;
        private String nickName;
        /**
         * A primitive int, so an unset userId reads 0 rather than null and can't be told from an
         * id of 0.
         */
        private int userId;

        public String getTokenKey() {
            return tokenKey;
        }

        public void setTokenKey(String tokenKey) {
            this.tokenKey = tokenKey;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }


    }
}
