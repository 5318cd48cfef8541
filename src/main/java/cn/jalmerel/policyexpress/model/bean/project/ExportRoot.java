/*
 * Wraps a page of ExportBean rows in a response envelope with paging counters, status ints and a
 * message string, all through plain accessors. The list sits in PageContent, and there is no
 * JsonContent or otherInfo slot.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ExportRoot {
    private int canGetNextPage;
    /**
     * The curPage field is lower-case here, unlike the capitalised CurPage field in the other root
     * classes, while PageCount, LoginState and PageContent keep the capital; the accessor names
     * are the same in both cases.
     */
    private int curPage;
    private int msg;
    private String msgBox;
    /**
     * A String here, where the other root classes hold responseTime as a long.
     */
    private String responseTime;
    private int total;
    private int PageCount;
    private int LoginState;
    private List<ExportBean> PageContent;

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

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

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public List<ExportBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ExportBean> pageContent) {
        PageContent = pageContent;
    }
}
