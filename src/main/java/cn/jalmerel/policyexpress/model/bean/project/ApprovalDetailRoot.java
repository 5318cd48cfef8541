/*
 * Wraps a single ApprovalDetailBean in a paged response envelope made of paging counters, status
 * ints, a message string, two untyped Object slots and a long value, all reached through plain
 * accessors. The one-record payload sits in JsonContent, while PageContent stays an untyped
 * Object, unlike ConditionRoot and DeclareRoot, where PageContent is a typed list. A nested
 * JsonContentDTO repeats the bean's fields but is not the type that the JsonContent field uses.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ApprovalDetailRoot {
    /**
     * Several field names keep a leading capital (CurPage, JsonContent, LoginState, PageContent,
     * PageCount) while their accessors use the usual getCurPage/setCurPage form. Anything that
     * maps by field name must match the capitalised spelling, and anything that maps by accessor
     * sees the lower-case property.
     */
    private int CurPage;
    private ApprovalDetailBean JsonContent;
    private int LoginState;
    /**
     * Typed as Object, so no structure is imposed and callers must check the runtime type and cast
     * whatever was stored.
     */
    private Object PageContent;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * A long here, unlike ExportRoot, where the field of the same name is a String, so values do
     * not pass between the two classes without conversion.
     */
    private long responseTime;
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        // The parameter name differs from the field only in capitalisation, which is why the
        // assignment needs no this. qualifier.
        CurPage = curPage;
    }

    public ApprovalDetailBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(ApprovalDetailBean jsonContent) {
        // Stores the given bean reference without copying, so later edits to that bean show
        // through getJsonContent.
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
        this.responseTime = responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so it can be created without an ApprovalDetailRoot instance. Its fields
     * and accessors match ApprovalDetailBean one for one, but the two types are unrelated: a value
     * of one cannot be assigned to the other, and edits to one class do not carry over to the
     * other.
     */
    public static class JsonContentDTO {
        private int approvedAmount;
        private String approvedAmountStr;
        private int attentionState;
        private int browseCount;
        private String cityName;
        private String detailPageUrl;
        private int displayMode;
        private String fieldName;
        private String id;
        private boolean isRead;
        private String postDep;
        private String projectName;
        private String projectNoticeId;
        private String projectNoticeTitle;
        private String year;
        private List<?> listEnterpriseVO;

        public int getApprovedAmount() {
            return approvedAmount;
        }

        public void setApprovedAmount(int approvedAmount) {
            this.approvedAmount = approvedAmount;
        }

        public String getApprovedAmountStr() {
            return approvedAmountStr;
        }

        public void setApprovedAmountStr(String approvedAmountStr) {
            this.approvedAmountStr = approvedAmountStr;
        }

        public int getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(int attentionState) {
            this.attentionState = attentionState;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDetailPageUrl() {
            return detailPageUrl;
        }

        public void setDetailPageUrl(String detailPageUrl) {
            this.detailPageUrl = detailPageUrl;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Same isIsRead naming as in ApprovalDetailBean, giving a JavaBeans property called
         * isRead.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getPostDep() {
            return postDep;
        }

        public void setPostDep(String postDep) {
            this.postDep = postDep;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectNoticeId() {
            return projectNoticeId;
        }

        public void setProjectNoticeId(String projectNoticeId) {
            this.projectNoticeId = projectNoticeId;
        }

        public String getProjectNoticeTitle() {
            return projectNoticeTitle;
        }

        public void setProjectNoticeTitle(String projectNoticeTitle) {
            this.projectNoticeTitle = projectNoticeTitle;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<?> getListEnterpriseVO() {
            return listEnterpriseVO;
        }

        /**
         * Keeps the given list reference as is, just as the top-level bean does.
         */
        public void setListEnterpriseVO(List<?> listEnterpriseVO) {
            this.listEnterpriseVO = listEnterpriseVO;
        }


    }
}
