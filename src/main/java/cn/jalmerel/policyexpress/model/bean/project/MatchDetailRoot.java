/*
 * Holds a paged server reply whose payload is one match detail: paging and status values sit at
 * the top level and the detail sits in JsonContentDTO. The detail nests the matched declare
 * projects as DeclareBean items and the per-condition results as ListDeclareConditionResultVODTO
 * items. Every member is a plain getter or setter over a field with no checks, so any value,
 * including null, is stored as given. Lists are returned by reference, so a caller that changes a
 * returned list changes this object's state.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class MatchDetailRoot {

    /**
     * The field names keep the capitalization of their keys. If a mapper that binds by field name
     * fills this object, renaming CurPage or JsonContent would stop those fields from being
     * filled.
     */
    private int CurPage;
    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * PageContent is left as Object here, whereas ProjectApprovalRoot and ProjectPrepareRoot type
     * it as a list; the detail itself lives in JsonContent.
     */
    private Object PageContent;
    private int PageCount;
    /**
     * canGetNextPage is an int rather than a boolean, so callers compare it to a number; this
     * class gives no meaning to any value.
     */
    private int canGetNextPage;
    private int msg;
    private String msgBox;
    private Object otherInfo;
    /**
     * Declared as a long, so values beyond the int range are held without overflow.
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
     * The fields are primitives or strings, apart from the nested enterprise object and two lists.
     * Primitives start at 0 and references at null until set, so callers should check the lists
     * for null before iterating.
     */
    public static class JsonContentDTO {

        private String createTime;
        private String enterpriseName;
        private EnterpriseParamVODTO enterpriseParamVO;
        private int id;
        private String matchFileUrl;
        private String matchRemark;
        private int matchState;
        private String matchStateName;
        private String matchTime;
        /**
         * Spelled userid, unlike userId in the JsonContentDTO of MatchResultRoot and MatchRoot.
         * The getter is therefore getUserid, so code shared across these types cannot use one
         * accessor name.
         */
        private int userid;
        /**
         * matchMaxSumMoney (an int) and matchMaxSumMoneyStr (a string) are separate fields, and
         * setting one does not update the other. A caller who changes the amount must set both.
         */
        private int matchMaxSumMoney;
        private int matchTotal;
        private String matchMaxSumMoneyStr;
        private List<DeclareBean> listProjectDeclareVO;
        private List<ListDeclareConditionResultVODTO> listDeclareConditionResultVO;

        public int getMatchMaxSumMoney() {
            return matchMaxSumMoney;
        }

        public void setMatchMaxSumMoney(int matchMaxSumMoney) {
            this.matchMaxSumMoney = matchMaxSumMoney;
        }

        public int getMatchTotal() {
            return matchTotal;
        }

        public void setMatchTotal(int matchTotal) {
            this.matchTotal = matchTotal;
        }

        public String getMatchMaxSumMoneyStr() {
            return matchMaxSumMoneyStr;
        }

        public void setMatchMaxSumMoneyStr(String matchMaxSumMoneyStr) {
            this.matchMaxSumMoneyStr = matchMaxSumMoneyStr;
        }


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

        public EnterpriseParamVODTO getEnterpriseParamVO() {
            return enterpriseParamVO;
        }

        public void setEnterpriseParamVO(EnterpriseParamVODTO enterpriseParamVO) {
            this.enterpriseParamVO = enterpriseParamVO;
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

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Returns the stored list itself, not a copy, so it returns null until the list is set.
         */
        public List<DeclareBean> getListProjectDeclareVO() {
            return listProjectDeclareVO;
        }

        public void setListProjectDeclareVO(List<DeclareBean> listProjectDeclareVO) {
            this.listProjectDeclareVO = listProjectDeclareVO;
        }

        public List<ListDeclareConditionResultVODTO> getListDeclareConditionResultVO() {
            return listDeclareConditionResultVO;
        }

        public void setListDeclareConditionResultVO(List<ListDeclareConditionResultVODTO> listDeclareConditionResultVO) {
            this.listDeclareConditionResultVO = listDeclareConditionResultVO;
        }

        public static class EnterpriseParamVODTO {
        }

        /**
         * Holds one per-condition result: the same code, name and value as
         * ListDeclareConditionBean, but all as strings and without the two type codes. It is not
         * Parcelable, so it cannot be written to a Parcel the way ListDeclareConditionBean can.
         */
        public static class ListDeclareConditionResultVODTO {

            private String declareConditionConfigCode;
            private String declareConditionConfigValue;
            private String declareConditionName;

            public String getDeclareConditionConfigCode() {
                return declareConditionConfigCode;
            }

            public void setDeclareConditionConfigCode(String declareConditionConfigCode) {
                this.declareConditionConfigCode = declareConditionConfigCode;
            }

            public String getDeclareConditionConfigValue() {
                return declareConditionConfigValue;
            }

            public void setDeclareConditionConfigValue(String declareConditionConfigValue) {
                this.declareConditionConfigValue = declareConditionConfigValue;
            }

            public String getDeclareConditionName() {
                return declareConditionName;
            }

            public void setDeclareConditionName(String declareConditionName) {
                this.declareConditionName = declareConditionName;
            }
        }
    }
}
