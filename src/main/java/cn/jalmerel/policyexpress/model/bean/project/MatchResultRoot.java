/*
 * Holds a paged server reply whose payload is the summary of one match: paging and status values
 * sit at the top level and the match record sits in JsonContentDTO. All members are plain getters
 * and setters that store and return values as given, with no checks or copying, so nulls and any
 * numbers pass straight through. The nested JsonContentDTO is its own type, distinct from the ones
 * in MatchDetailRoot and MatchRoot, so an instance of one cannot be assigned to another even where
 * the fields match.
 */
package cn.jalmerel.policyexpress.model.bean.project;

public class MatchResultRoot {

    /**
     * The capitalized names follow the reply's keys. Where a mapper that binds by field name fills
     * this object, renaming a field would leave it at its default value.
     */
    private int CurPage;
    private JsonContentDTO JsonContent;
    private int LoginState;
    private Object PageContent;
    private int PageCount;
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * Declared as a long, so values past the int range are held without overflow.
     */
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
     * Unlike the detail in MatchDetailRoot, this record carries no enterprise parameters, money
     * totals or lists, only scalar fields.
     */
    public static class JsonContentDTO {

        private String createTime;
        private String enterpriseName;
        /**
         * id is an int here but a String in MatchRoot, so code that moves an id between the two
         * must convert it, and a non-numeric id will not fit this field.
         */
        private int id;
        private String matchFileUrl;
        private String matchRemark;
        /**
         * matchState is an int code kept beside its display text in matchStateName. The two are
         * set independently, so changing one does not change the other.
         */
        private int matchState;
        private String matchStateName;
        private String matchTime;
        /**
         * The name userId here, versus userid in MatchDetailRoot, gives the two classes
         * differently named accessors: getUserId and getUserid.
         */
        private int userId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMatchFileUrl() {
            return matchFileUrl;
        }

        public void setMatchFileUrl(String matchFileUrl) {
            this.matchFileUrl = matchFileUrl;
        }

        public String getMatchRemark() {
            return matchRemark;
        }

        public void setMatchRemark(String matchRemark) {
            this.matchRemark = matchRemark;
        }

        public int getMatchState() {
            return matchState;
        }

        public void setMatchState(int matchState) {
            this.matchState = matchState;
        }

        public String getMatchStateName() {
            return matchStateName;
        }

        public void setMatchStateName(String matchStateName) {
            this.matchStateName = matchStateName;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
