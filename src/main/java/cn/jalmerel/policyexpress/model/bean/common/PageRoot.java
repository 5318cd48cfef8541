/*
 * Holds a response that carries a single JsonContentBean of a url string and a content string,
 * along with msg, msgBox, an int login state and a long response time. The accessors only read and
 * write fields, so nothing here fetches the url or parses the content.
 */
package cn.jalmerel.policyexpress.model.bean.common;

/**
 * description : 静态内容
 */
public class PageRoot {

    private String msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    /**
     * Stays null until setJsonContent is called, so a call such as getJsonContent().getUrl() on an
     * unset root throws a NullPointerException.
     */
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

    public static class JsonContentBean {

        private String url;
        private String content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
