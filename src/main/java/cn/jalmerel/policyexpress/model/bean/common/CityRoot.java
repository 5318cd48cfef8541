/*
 * Holds a list of CityPageContent entries in PageContent together with the values LoginState, msg,
 * msgBox, responseTime and lastTime, each with a plain getter and setter. Both lastTime and
 * responseTime are longs. PageContent is null until set, and its getter returns the stored list
 * itself, so edits made through it change this object.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

public class CityRoot {

    private long lastTime;
    private int LoginState;
    private String msg;
    private long responseTime;
    private String msgBox;
    private List<CityPageContent> PageContent;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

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

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public List<CityPageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<CityPageContent> PageContent) {
        this.PageContent = PageContent;
    }


}
