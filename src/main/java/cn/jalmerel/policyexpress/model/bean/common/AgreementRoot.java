/*
 * Holds a result envelope whose JsonContent carries two agreement version codes, with plain
 * getters and setters for every field and no logic. The counters CurPage, PageCount, total and
 * canGetNextPage are ints that read 0 until set. PageContent and otherInfo are untyped Objects, so
 * a reader must cast them to whatever was stored. Unlike RootBean, msg is an int here and
 * responseTime a long.
 */
package cn.jalmerel.policyexpress.model.bean.common;

public class AgreementRoot {

    private int CurPage;
    /**
     * Null until setJsonContent is called, so a reader must check it before asking for the version
     * codes.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private Object PageContent;
    private int PageCount;
    /**
     * canGetNextPage is an int, not a boolean, and this class gives its values no meaning.
     */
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
     * Nested holder for two version codes kept as strings; nothing here compares or parses them.
     */
    public static class JsonContentDTO {

        private String registerAgreementVersionCode;
        private String privacyAgreementVersionCode;

        public String getRegisterAgreementVersionCode() {
            return registerAgreementVersionCode;
        }

        public void setRegisterAgreementVersionCode(String registerAgreementVersionCode) {
            this.registerAgreementVersionCode = registerAgreementVersionCode;
        }

        public String getPrivacyAgreementVersionCode() {
            return privacyAgreementVersionCode;
        }

        public void setPrivacyAgreementVersionCode(String privacyAgreementVersionCode) {
            this.privacyAgreementVersionCode = privacyAgreementVersionCode;
        }
    }
}
