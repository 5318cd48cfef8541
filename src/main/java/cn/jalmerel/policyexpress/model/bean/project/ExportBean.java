/*
 * Holds one row of values through plain accessors: an int id, an int state with a separate name
 * string, several time strings and a link string. The numeric matchState and the text
 * matchStateName are stored independently, so nothing keeps them consistent.
 */
package cn.jalmerel.policyexpress.model.bean.project;

public class ExportBean {
    private String createTime;
    private String enterpriseName;
    /**
     * An int here, whereas the id fields in the other beans are Strings, so ids cannot be compared
     * across these classes without conversion.
     */
    private int id;
    private String matchFileUrl;
    private String matchRemark;
    private int matchState;
    private String matchStateName;
    /**
     * Times are kept as Strings with no parsing or format check.
     */
    private String matchTime;
    private int userid;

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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
