/*
 * Holds a paged response whose PageContent is a list of HonorBean items, with JsonContent and
 * otherInfo left as untyped Object. The envelope fields come first and the list field sits at the
 * end, but field order in the source has no effect on the accessors, which only read and write.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class HonorRoot {

    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int canGetNextPage;
    /**
     * msg is an int here, while NewPushIdRoot holds msg as a String, so the same name is typed
     * differently across these classes.
     */
    private int msg;
    private String msgBox;
    private Object otherInfo;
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
     * getPageContent returns this list itself rather than a copy, so edits by one caller reach all
     * others, and it reads null until setPageContent is called.
     */
    private List<HonorBean> PageContent;

    public List<HonorBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<HonorBean> PageContent) {
        this.PageContent = PageContent;
    }

}
