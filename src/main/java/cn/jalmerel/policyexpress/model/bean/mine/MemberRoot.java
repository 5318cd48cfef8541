/*
 * Wraps a list of MemberPageContent entries with the msg, LoginState, responseTime and msgBox
 * status fields, each behind a plain getter and setter with no checks.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class MemberRoot {

    private String msg;
    private int LoginState;
    private long responseTime;
    private String msgBox;
    /**
     * Null until set; getPageContent returns this same list, so changes made through it are seen
     * by every holder of this root.
     */
    private List<MemberPageContent> PageContent;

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

    public List<MemberPageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<MemberPageContent> PageContent) {
        this.PageContent = PageContent;
    }

}
