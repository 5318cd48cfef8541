/*
 * Wraps a list of InvoiceOrderBean entries with the msg, LoginState, responseTime and msgBox
 * status fields, exposing each through a plain getter and setter.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class InvoiceOrderRoot {
    private String msg;
    private int LoginState;
    private long responseTime;
    private String msgBox;
    /**
     * Null until set; getPageContent returns this list itself, so edits through the returned list
     * change this object's contents.
     */
    private List<InvoiceOrderBean> PageContent;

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

    public List<InvoiceOrderBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<InvoiceOrderBean> PageContent) {
        this.PageContent = PageContent;
    }
}
