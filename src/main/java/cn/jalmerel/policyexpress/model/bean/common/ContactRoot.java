/*
 * Holds a list of ContactBean entries in PageContent, with CurPage, LoginState, msg, msgBox and
 * responseTime beside it, each exposed by a plain getter and setter with no checks. CurPage is an
 * int that stays 0 until set, and responseTime is a long. The PageContent getter returns the
 * stored list itself, not a copy.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

public class ContactRoot {

    private int CurPage;
    private int LoginState;
    private String msg;
    private long responseTime;
    private String msgBox;
    private List<ContactBean> PageContent;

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

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public List<ContactBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ContactBean> PageContent) {
        this.PageContent = PageContent;
    }
}
