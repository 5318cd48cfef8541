/*
 * Holds a response with msg, msgBox, an int login state, a long response time and a
 * JsonContentBean that carries one url string; every method is a plain getter or setter.
 */
package cn.jalmerel.policyexpress.model.bean.common;

public class ShareRoot {

    private String msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    private JsonContentBean JsonContent;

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

    /**
     * Static nested holder whose url stays null until set; an outer root with no JsonContent set
     * returns null from getJsonContent.
     */
    public static class JsonContentBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
