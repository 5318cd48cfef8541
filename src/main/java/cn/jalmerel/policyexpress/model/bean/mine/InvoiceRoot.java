/*
 * Wraps a list of InvoiceBean records with the msg, LoginState, responseTime and msgBox status
 * fields. It has the same shape as InvoiceOrderRoot but a different element type.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class InvoiceRoot {
    private String msg;
    private int LoginState;
    private long responseTime;
    private String msgBox;
    /**
     * Returned by getPageContent without copying and null until set, so callers need a null check
     * before iterating.
     */
    private List<InvoiceBean> PageContent;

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

    public List<InvoiceBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<InvoiceBean> PageContent) {
        this.PageContent = PageContent;
    }
}
