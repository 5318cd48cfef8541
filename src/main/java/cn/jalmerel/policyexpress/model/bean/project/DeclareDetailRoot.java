/*
 * Wraps a single DeclareDetailBean in the same envelope layout that ApprovalDetailRoot uses:
 * paging counters, status ints, a message string, two Object slots and a long value. The detail
 * record sits in JsonContent, while PageContent is an untyped Object.
 */
package cn.jalmerel.policyexpress.model.bean.project;

public class DeclareDetailRoot {

    /**
     * Field names are capitalised while accessor names are conventional, as in the other root
     * classes, so field-based and accessor-based mapping see different spellings.
     */
    private int CurPage;
    private DeclareDetailBean JsonContent;
    private int LoginState;
    /**
     * Typed as Object, so callers must check any content and cast it.
     */
    private Object PageContent;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public DeclareDetailBean getJsonContent() {
        return JsonContent;
    }

    /**
     * Stores the bean reference as given; a null leaves the envelope without a payload, and
     * getJsonContent then returns null.
     */
    public void setJsonContent(DeclareDetailBean jsonContent) {
        JsonContent = jsonContent;
    }


    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public Object getPageContent() {
        return PageContent;
    }

    public void setPageContent(Object pageContent) {
        PageContent = pageContent;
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
        // A long that defaults to 0 when unset.
        this.responseTime = responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
