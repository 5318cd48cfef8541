/*
 * Holds a list of Label entries with msg, msgBox, an int login state and a String response time,
 * all through plain getters and setters.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

/**
 * description : 快速入口,频道
 */
public class ChaneelRoot {

    private String msg;
    private String msgBox;
    private int LoginState;
    /**
     * Stored as a String, as in PriceRoot, rather than the long used by the other roots.
     */
    private String responseTime;
    /**
     * Null until set; the setter keeps the given list reference rather than a copy.
     */
    private List<Label> PageContent;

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

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public List<Label> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<Label> PageContent) {
        this.PageContent = PageContent;
    }

}
