/*
 * Holds a paged server reply whose page is a list of ProjectPrepareBean items in PageContent,
 * together with paging and status values. It has the same shape as ProjectApprovalRoot except for
 * the list's element type and the absence of a canGetNextPage field. Paging code written against
 * that class therefore cannot read that flag here.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ProjectPrepareRoot {

    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;
    /**
     * Returned by reference and null until set, so a caller that adds to the returned list changes
     * this object.
     */
    private List<ProjectPrepareBean> PageContent;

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
     * Assigns without "this." because the lowercase parameter name differs from the capitalized
     * field.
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

    public List<ProjectPrepareBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ProjectPrepareBean> pageContent) {
        PageContent = pageContent;
    }

}
