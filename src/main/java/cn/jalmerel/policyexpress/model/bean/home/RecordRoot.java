/*
 * Wraps one page of a paged server reply: paging counters (CurPage, PageCount, total,
 * canGetNextPage), status values (msg, LoginState, msgBox, responseTime), two untyped Object slots
 * and the list of RecordBean items for that page. Each member is a plain getter or setter.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class RecordRoot {
    private int CurPage;
    /**
     * Typed as Object, so any JSON value it holds comes back without a fixed type and callers must
     * cast or inspect it.
     */
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    /**
     * Kept as an int, not a boolean; no value is checked or mapped here.
     */
    private int canGetNextPage;
    /**
     * msg is an int here, while PolicyDetailRoot keeps msg as a String.
     */
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * long, unlike the String responseTime in PolicyDetailRoot.
     */
    private long responseTime;
    private int total;
    /**
     * Items of the current page; the list stays null until set, and the getter returns the stored
     * list itself rather than a copy.
     */
    private List<RecordBean> PageContent;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public Object getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(Object jsonContent) {
        JsonContent = jsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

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

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<RecordBean> pageContent) {
        PageContent = pageContent;
    }
}
