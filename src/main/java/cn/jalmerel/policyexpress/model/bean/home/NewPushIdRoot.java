/*
 * Holds a response envelope whose JsonContent carries a user id and a total count of new messages,
 * read and written through plain accessors.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class NewPushIdRoot {
    /**
     * msg is a String here, while the other roots in this package use int for the same name.
     */
    private String msg;
    private int LoginState;
    /**
     * responseTime is a boxed Double, so it can be null, and unboxing it into a double while null
     * throws NullPointerException; the other roots use a primitive long.
     */
    private Double responseTime;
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

    public Double getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Double responseTime) {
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
        private int userId;
        private int newMessageCountTotal;

        public int getNewMessageCountTotal() {
            return newMessageCountTotal;
        }

        public void setNewMessageCountTotal(int newMessageCountTotal) {
            this.newMessageCountTotal = newMessageCountTotal;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
