/*
 * Holds one page of banner entries as a List of BannerBean, together with paging numbers, a total
 * and status fields. Its msg is an int, and JsonContent and otherInfo are left as Object. Every
 * method is a plain getter or setter.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

/**
 * description :  获取广告栏
 */
public class BannerRoot {

    private int msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    /**
     * total and PageCount are separate ints that no method here keeps consistent with the size of
     * PageContent.
     */
    private int total;
    private Object JsonContent;
    private int CurPage;
    private int PageCount;
    /**
     * Null until setPageContent runs; the setter stores the caller's list reference without
     * copying it.
     */
    private List<BannerBean> PageContent;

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

    /**
     * Declared after its accessors; Java lets methods use a field declared later in the class, so
     * this order has no effect.
     */
    private int canGetNextPage;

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

    /**
     * Typed Object like JsonContent, so readers must check the runtime type before casting.
     */
    private Object otherInfo;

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

    public List<BannerBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<BannerBean> PageContent) {
        this.PageContent = PageContent;
    }

}
