/*
 * Holds one page of HistoryBean entries with the paging figures CurPage, PageCount and total, plus
 * status fields msg, msgBox, LoginState and responseTime. Unlike the String msg in several sibling
 * roots, msg here is an int. Every accessor only reads or writes its field, and nothing checks
 * that CurPage stays within PageCount.
 */
package cn.jalmerel.policyexpress.model.bean.mine;

import java.util.List;

public class HistoryRoot {
    private int msg;
    private String msgBox;
    private int total;
    private long responseTime;
    private Object otherInfo;
    /**
     * Typed Object, so a boolean, string or number all fit; a caller must check the runtime type,
     * and the field is null when never set.
     */
    private Object canGetNextPage;
    private int CurPage;
    private int PageCount;
    private Object JsonContent;
    private int LoginState;
    /**
     * getPageContent returns this same list object, so changes a caller makes to it show through
     * this root; it is null until set.
     */
    private List<HistoryBean> PageContent;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public Object getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(Object canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public Object getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(Object JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public List<HistoryBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<HistoryBean> PageContent) {
        this.PageContent = PageContent;
    }


}
