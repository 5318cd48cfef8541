/*
 * Holds a single-record response whose JsonContent is typed as ParkDetailBean, while PageContent
 * and otherInfo stay untyped Object. Unlike DataTypeRoot or ParkCityRoot it has no canGetNextPage
 * field, so paging beyond CurPage and PageCount is not carried here.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class ParkDetailRoot {
    private int CurPage;
    /**
     * Null until set; getJsonContent returns the stored reference, so a caller must null-check it,
     * and any change to the returned object is shared.
     */
    private ParkDetailBean JsonContent;
    private int LoginState;
    private Object PageContent;
    private int PageCount;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    /**
     * total is a plain int next to a single record, with nothing here tying it to JsonContent.
     */
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public ParkDetailBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(ParkDetailBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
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
}
