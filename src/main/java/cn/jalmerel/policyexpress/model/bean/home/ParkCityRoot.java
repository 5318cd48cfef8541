/*
 * Holds a paged response whose PageContent is a list of ParkCityBean items, adding a lastTime long
 * to the envelope fields shared with the other roots. The accessors only store and return values,
 * so lastTime, CurPage and canGetNextPage carry no rules here, and any paging logic lives in the
 * caller.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class ParkCityRoot {

    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    /**
     * canGetNextPage is an int, so the caller decides which values mean that more pages exist.
     */
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;
    /**
     * lastTime is a long that defaults to 0, so a reader cannot tell an unset value from an
     * explicit zero.
     */
    private long lastTime;



    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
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


    /**
     * The list is returned by reference, so a caller appending to it changes what every later
     * getPageContent call sees.
     */
    private List<ParkCityBean> PageContent;

    public List<ParkCityBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ParkCityBean> PageContent) {
        this.PageContent = PageContent;
    }


}
