/*
 * Wraps a paged reply whose items are plain Strings, with the same paging and status fields as
 * RecordRoot except canGetNextPage. Every member is a simple getter or setter with no logic.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import java.util.List;

public class SearchKeywordRoot {
    private int CurPage;
    /**
     * Object-typed slot, so callers must cast or inspect whatever it holds.
     */
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    /**
     * int msg, matching RecordRoot and ShopGoodsRoot rather than the String form in
     * PolicyDetailRoot.
     */
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;
    /**
     * Page items are bare Strings; the list is null until set and is returned as stored, not
     * copied.
     */
    private List<String> PageContent;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public Object getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(Object jsonContent) {
        JsonContent = jsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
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

    public List<String> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<String> pageContent) {
        PageContent = pageContent;
    }
}
