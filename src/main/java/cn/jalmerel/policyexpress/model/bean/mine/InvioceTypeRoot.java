/*
 * Holds a list of invoice types, each a PageContentBean that pairs a name string with an int code,
 * beside the msg, LoginState, responseTime and msgBox status fields. The accessors only store and
 * return values.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class InvioceTypeRoot {
    private String msg;
    private int LoginState;
    private long responseTime;
    private String msgBox;
    /**
     * Null until set; getPageContent hands back this list itself rather than a copy.
     */
    private List<PageContentBean> PageContent;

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

    public List<PageContentBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<PageContentBean> PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Static nested, so instances need no enclosing root.
     */
    public static class PageContentBean {
        /**
         * invoiceTypeName : 增值税电子普通发票
         * invoiceType : 1
         */

        private String invoiceTypeName;
        /**
         * The int code stored next to invoiceTypeName; it reads 0 if never set, and nothing checks
         * that the code and the name agree.
         */
        private int invoiceType;

        public String getInvoiceTypeName() {
            return invoiceTypeName;
        }

        public void setInvoiceTypeName(String invoiceTypeName) {
            this.invoiceTypeName = invoiceTypeName;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }
    }
}
