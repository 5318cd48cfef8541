/*
 * Holds a company detail response whose JsonContent is a CompanyDetailBean, alongside paging
 * fields, a total and the status fields shared with the other roots. Each field has a plain getter
 * and setter, and nothing checks that CurPage stays within PageCount.
 */
package cn.jalmerel.policyexpress.model.bean.home;

/**
 * description : 公司详情
 */
public class CompanyDetailRoot {

    /**
     * An int msg, matching BannerRoot and DataDetailRoot rather than the String msg of
     * KeywordRoot.
     */
    private int msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    private int total;
    /**
     * Null until setJsonContent is called, so read it with a null check.
     */
    private CompanyDetailBean JsonContent;
    private int CurPage;
    private int PageCount;
    /**
     * PageContent and otherInfo are typed Object, so values set here come back uncast, and callers
     * must check their type.
     */
    private Object PageContent;
    private Object otherInfo;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CompanyDetailBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(CompanyDetailBean JsonContent) {
        this.JsonContent = JsonContent;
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

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }
}
