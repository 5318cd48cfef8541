/*
 * Holds a paged server reply whose page of results is a list of ProjectApprovalBean items in
 * PageContent, alongside the paging and status values. Members only store and return fields. The
 * list is handed out by reference and is null until set, so callers should check it before
 * iterating.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ProjectApprovalRoot {

    private int CurPage;
    /**
     * JsonContent is an untyped Object, while the typed results live in PageContent.
     */
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    /**
     * An int rather than a boolean; comparing it to a value is left to the caller.
     */
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;
    private List<ProjectApprovalBean> PageContent;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }


    public Object getJsonContent() {
        return JsonContent;
    }

    /**
     * The setter assigns the capitalized field directly without "this." This works because the
     * parameter's lowercase name does not shadow JsonContent.
     */
    public void setJsonContent(Object jsonContent) {
        JsonContent = jsonContent;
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

    public List<ProjectApprovalBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ProjectApprovalBean> pageContent) {
        PageContent = pageContent;
    }

}
