/*
 * Plain data holder for a paged result: msg, PageCount, LoginState, responseTime and msgBox, plus
 * a list of ReadBean entries in PageContent. It has no logic beyond getters and setters.
 */
package cn.jalmerel.policyexpress.model.bean.read;

import java.util.List;

public class ReadRoot {

    private String msg;
    /**
     * PageCount is stored on its own and is never computed from the size of PageContent, so the
     * two can differ.
     */
    private int PageCount;
    private int LoginState;
    private String responseTime;
    private String msgBox;
    /**
     * The list is kept as the reference that was passed in. getPageContent returns that same list,
     * which is null if it was never set, and edits to it show through to this object.
     */
    private List<ReadBean> PageContent;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public List<ReadBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<ReadBean> PageContent) {
        this.PageContent = PageContent;
    }


}
