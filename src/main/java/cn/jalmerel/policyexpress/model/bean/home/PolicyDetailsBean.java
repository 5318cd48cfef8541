/*
 * Plain data holder for the fields of one policy document: title, types, issuing department, city,
 * categories, file level, several time values, counters and link strings. Each field has a getter
 * and setter that only read or assign it, with no checks or conversions. Timestamps appear both
 * raw and as a Str variant, each stored separately.
 */
package cn.jalmerel.policyexpress.model.bean.home;

public class PolicyDetailsBean {
    /**
     * Capitalised field; its accessors are getDisplayMode and setDisplayMode, and the setter
     * assigns without this since the parameter differs only in case.
     */
    private int DisplayMode;
    private int code;
    private String addTime;
    /**
     * int counter, 0 when never set.
     */
    private int browseCount;// 浏览量
    /**
     * Boolean field whose getter is named isIsRead and setter setIsRead, built from the field name
     * rather than the usual isRead form.
     */
    private boolean isRead;
    private int attentionState;
    /**
     * Name kept as it stands; its accessors repeat it exactly as isZcjd_tj_flag and
     * setZcjd_tj_flag.
     */
    private boolean zcjd_tj_flag;

    private String typesName;
    private String types;
    private String title;
    /**
     * The Str fields are separate from addTime, publishTime and updateTime; setting one never
     * updates the other.
     */
    private String updateTimeStr;
    private String id;
    private String siteName;// 发文部门名称
    private String publishTime;// 发布时间
    private String ministryId;// 发文部门Id
    private String ministryName;
    private String cityId;
    private String cityName;
    private String snapshoot;
    /**
     * industryCategories and industryCategoryNames are independent Strings; nothing here keeps
     * them matched.
     */
    private String industryCategories;
    private String tradeCategories;
    private String industryCategoryNames;
    private String addTimeStr;
    private String publishTimeStr;
    private String updateTime;
    /**
     * Capitalised like DisplayMode; its setter likewise assigns without this.
     */
    private String DetailHtmlContentUrl;
    /**
     * Because the field itself is named getUrl, its accessors become getGetUrl and setGetUrl.
     */
    private String getUrl;
    private String viewUrl;
    /**
     * fileLevel and fileLevelName are separate Strings, set independently.
     */
    private String fileLevel;
    private String fileLevelName;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDetailHtmlContentUrl() {
        return DetailHtmlContentUrl;
    }

    public void setDetailHtmlContentUrl(String detailHtmlContentUrl) {
        DetailHtmlContentUrl = detailHtmlContentUrl;
    }

    public int getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(int displayMode) {
        DisplayMode = displayMode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public String getSnapshoot() {
        return snapshoot;
    }

    public void setSnapshoot(String snapshoot) {
        this.snapshoot = snapshoot;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMinistryName() {
        return ministryName;
    }

    public void setMinistryName(String ministryName) {
        this.ministryName = ministryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public String getFileLevel() {
        return fileLevel;
    }

    public void setFileLevel(String fileLevel) {
        this.fileLevel = fileLevel;
    }

    public boolean isZcjd_tj_flag() {
        return zcjd_tj_flag;
    }

    public void setZcjd_tj_flag(boolean zcjd_tj_flag) {
        this.zcjd_tj_flag = zcjd_tj_flag;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getTypesName() {
        return typesName;
    }

    public void setTypesName(String typesName) {
        this.typesName = typesName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getMinistryId() {
        return ministryId;
    }

    public void setMinistryId(String ministryId) {
        this.ministryId = ministryId;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getIndustryCategoryNames() {
        return industryCategoryNames;
    }

    public void setIndustryCategoryNames(String industryCategoryNames) {
        this.industryCategoryNames = industryCategoryNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTradeCategories() {
        return tradeCategories;
    }

    public void setTradeCategories(String tradeCategories) {
        this.tradeCategories = tradeCategories;
    }

    public String getFileLevelName() {
        return fileLevelName;
    }

    public void setFileLevelName(String fileLevelName) {
        this.fileLevelName = fileLevelName;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getGetUrl() {
        return getUrl;
    }

    public void setGetUrl(String getUrl) {
        this.getUrl = getUrl;
    }

    public String getIndustryCategories() {
        return industryCategories;
    }

    public void setIndustryCategories(String industryCategories) {
        this.industryCategories = industryCategories;
    }
}
