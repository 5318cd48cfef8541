/*
 * Wraps a page of DeclareBean entries in a response envelope, with the list held in PageContent
 * and an OtherInfoDTO carrying one productCode string. Unlike the other root classes here, it has
 * no canGetNextPage field, and it types otherInfo instead of leaving it as Object.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class DeclareRoot {

    private int CurPage;
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int msg;
    private String msgBox;
    private OtherInfoDTO otherInfo;
    private long responseTime;
    private int total;
    /**
     * Null until set, so callers should tell a null list from an empty one before iterating.
     */
    private List<DeclareBean> PageContent;

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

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

    public List<DeclareBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<DeclareBean> pageContent) {
        // Keeps the caller's list reference, so entries added or removed through either reference
        // appear in both.
        PageContent = pageContent;
    }

    /**
     * Static nested class holding a single string; its accessors read and write that string with
     * no checks, and it is null when never set.
     */
    public static class OtherInfoDTO {
        private String productCode;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }
}
