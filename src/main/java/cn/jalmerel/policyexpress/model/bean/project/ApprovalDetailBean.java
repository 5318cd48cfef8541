/*
 * Holds one record's values in private fields, each read and written through a plain getter and
 * setter pair with no validation, conversion or side effects. Nothing is computed or cross-checked
 * between fields, so approvedAmount and approvedAmountStr can disagree if they are set separately.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ApprovalDetailBean {
    /**
     * An int that defaults to 0 when never set, so a stored 0 cannot be told apart from a value
     * that was never assigned; the same holds for the other int fields here.
     */
    private int approvedAmount;
    private String approvedAmountStr;
    private int attentionState;
    private int browseCount;
    private String cityName;
    private String detailPageUrl;
    private int displayMode;
    private String fieldName;
    private String id;
    /**
     * Defaults to false when never set.
     */
    private boolean isRead;
    private String postDep;
    private String projectName;
    private String projectNoticeId;
    private String projectNoticeTitle;
    private String year;
    /**
     * Declared with a wildcard element type, so callers read elements only as Object and cannot
     * add typed elements without a cast.
     */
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
     * The accessor pair is isIsRead/setIsRead, so JavaBeans-style introspection derives a property
     * named isRead, whereas DeclareBean's isRead/setRead pair yields one named read.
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
     * Stores the caller's list reference directly without copying, and getListEnterpriseVO returns
     * that same reference, so a change made through either side shows on both; null is stored as
     * given.
     */
    public void setListEnterpriseVO(List<?> listEnterpriseVO) {
        this.listEnterpriseVO = listEnterpriseVO;
    }
}
