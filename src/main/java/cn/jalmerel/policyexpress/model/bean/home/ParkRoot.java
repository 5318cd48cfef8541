/*
 * Holds a paged response whose PageContent is a list of ParkBean items, with JsonContent and
 * otherInfo left as Object. Like ParkDetailRoot it has no canGetNextPage field, so only CurPage,
 * PageCount and total describe paging here.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class ParkRoot {
    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * responseTime is a long, wide enough for values past the int limit of 2147483647.
     */
    private long responseTime;
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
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

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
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

    /**
     * Declared after the accessors of the other fields; getPageContent returns the same list,
     * which is null until setPageContent runs, and callers share any edits made to it.
     */
    private List<ParkBean> PageContent;

    public List<ParkBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ParkBean> PageContent) {
        this.PageContent = PageContent;
    }

}
