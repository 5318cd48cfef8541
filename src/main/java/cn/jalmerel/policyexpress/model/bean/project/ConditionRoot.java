/*
 * Holds a paged response envelope whose payload is a list of PageContentDTO entries, each carrying
 * a name string, an int type and a nested list of ListDeclareConditionBean items. JsonContent and
 * otherInfo are untyped Object slots, so only PageContent carries structured data. Data is reached
 * from the root through PageContentDTO to its inner list, all through plain getters and setters
 * that store references as given.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ConditionRoot {
    private int CurPage;
    /**
     * Left as Object, so a caller expecting structure must check its runtime type before casting.
     */
    private Object JsonContent;
    private int LoginState;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    private long responseTime;
    private int total;
    /**
     * Null until set, so callers iterating it need a null check; an empty list and a missing one
     * are different states.
     */
    private List<PageContentDTO> PageContent;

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

    public List<PageContentDTO> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<PageContentDTO> pageContent) {
        PageContent = pageContent;
    }

    /**
     * Static nested class, so entries can be built without a ConditionRoot instance.
     */
    public static class PageContentDTO {
        private String declareConditionName;
        /**
         * Defaults to 0 when unset, which cannot be told apart from an explicit 0.
         */
        private int declareConditionType;
        private List<ListDeclareConditionBean> listDeclareConditionConfigVO;

        public String getDeclareConditionName() {
            return declareConditionName;
        }

        public void setDeclareConditionName(String declareConditionName) {
            this.declareConditionName = declareConditionName;
        }

        public int getDeclareConditionType() {
            return declareConditionType;
        }

        public void setDeclareConditionType(int declareConditionType) {
            this.declareConditionType = declareConditionType;
        }

        public List<ListDeclareConditionBean> getListDeclareConditionConfigVO() {
            return listDeclareConditionConfigVO;
        }

        /**
         * Stores the given list reference, so the caller and this entry share one list.
         */
        public void setListDeclareConditionConfigVO(List<ListDeclareConditionBean> listDeclareConditionConfigVO) {
            this.listDeclareConditionConfigVO = listDeclareConditionConfigVO;
        }
    }
}
