/*
 * Holds a paged response whose PageContent is a list of DataTypeBean items, with JsonContent and
 * otherInfo left as untyped Object. The accessors only read and write fields, so paging values
 * such as CurPage, PageCount and canGetNextPage are carried without any check that they agree.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class DataTypeRoot {
    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    /**
     * total is an int kept apart from the list; nothing checks it against the list size.
     */
    private int total;
    /**
     * getPageContent hands back this same list reference, so changes a caller makes to it are seen
     * by every other holder of this object, and it stays null until set.
     */
    private List<DataTypeBean> PageContent;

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

    public List<DataTypeBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<DataTypeBean> PageContent) {
        this.PageContent = PageContent;
    }

}
