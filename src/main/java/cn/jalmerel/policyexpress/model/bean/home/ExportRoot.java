/*
 * Holds a response envelope whose JsonContent carries only the location of a generated file,
 * through the nested JsonContentDTO. The outer fields repeat the paging and message layout of the
 * other roots in this package and are read and written through plain accessors with no validation.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class ExportRoot {

    private int CurPage;
    private JsonContentDTO JsonContent;
    private int LoginState;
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

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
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
     * A separate static nested class from DataPriceRoot.JsonContentDTO despite the same simple
     * name; inside this file the name resolves to this one, and code importing both must qualify
     * them.
     */
    public static class JsonContentDTO {
        /**
         * Stored as a plain String with no format check; it is null until set, so callers must
         * test it before building a download from it.
         */
        private String generateFileUrl;

        public String getGenerateFileUrl() {
            return generateFileUrl;
        }

        public void setGenerateFileUrl(String generateFileUrl) {
            this.generateFileUrl = generateFileUrl;
        }
    }
}
