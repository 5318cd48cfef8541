/*
 * Wraps a list of OrderBean entries with msg, responseTime and msgBox; unlike InvoiceRoot and
 * MemberRoot, it has no LoginState field.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class OrderRoot {
    private String msg;
    private long responseTime;
    private String msgBox;
    /**
     * Null until set and returned by getPageContent without copying, so callers need a null check
     * before iterating.
     */
    private List<OrderBean> PageContent;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public List<OrderBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<OrderBean> PageContent) {
        this.PageContent = PageContent;
    }
}
