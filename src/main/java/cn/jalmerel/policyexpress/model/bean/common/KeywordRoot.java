/*
 * Holds one page of a keyword search result: paging numbers, status fields and a list of
 * PageContentBean entries that each pair a keyword string with an int count. Every field has a
 * plain getter and setter with no checks, so int fields read 0 and reference fields read null
 * until something sets them.
 */
package cn.jalmerel.policyexpress.model.bean.common;

import java.util.List;

/**
 * description : 搜索关键词
 */
public class KeywordRoot {

    private String msg;
    private int PageCount;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    private int CurPage;
    /**
     * Null until set; setPageContent stores the list it is given rather than a copy, so later
     * edits to that list show through getPageContent.
     */
    private List<PageContentBean> PageContent;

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

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public List<PageContentBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<PageContentBean> PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Static nested, so instances can be created without a KeywordRoot; each holds one keyword and
     * its count, and the count is 0 by default.
     */
    public static class PageContentBean {

        private int searchCount;
        private String searchKeyword;

        public int getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }
    }
}
