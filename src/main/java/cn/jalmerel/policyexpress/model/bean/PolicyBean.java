/*
 * Holds the details of one policy entry as private fields, each with a plain getter and setter and
 * no checks, so any value is stored and read back unchanged; strings start null and numbers 0
 * until set. Many values come in pairs of a code or raw value beside a display string, such as
 * typeCode and types beside typeNames, fileLevel beside fileLevelName, ministryId beside
 * ministryName, cityId beside cityName and industryCategories beside industryCategoryNames.
 * Nothing keeps the two sides of a pair consistent with each other.
 */
package cn.jalmerel.policyexpress.model.bean;

public class PolicyBean {

    public String getE_finishTimeStr() {
        return e_finishTimeStr;
    }

    public void setE_finishTimeStr(String e_finishTimeStr) {
        this.e_finishTimeStr = e_finishTimeStr;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * isRead and setRead share the isRead field with isIsRead and setIsRead further down, so
     * either pair reads and writes the same flag.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Fields are declared in several places in the class rather than grouped together, and their
     * order has no effect on behaviour.
     */
    private String e_finishTimeStr;
    private String imageUrl;
    private String siteName;
    private String e_aidMoneyName;
    /**
     * declarationStatus is the numeric status and declarationStatusName a separate string; setting
     * one leaves the other as it was.
     */
    private int declarationStatus;
    private String declarationStatusName;
    private String typeCode;
    /**
     * Read through isSearch and written through setSearch; false until set.
     */
    private boolean isSearch;
    private String publishTime;
    private String industryCategories;
    private String ministryId;
    private String types;
    /**
     * addTime is stored as a double while addTimeStr holds a separate string form, and nothing
     * converts between them; the same holds for publishTime and publishTimeStr.
     */
    private double addTime;
    private int browseCount;


    public String getE_aidMoneyName() {
        return e_aidMoneyName;
    }

    public void setE_aidMoneyName(String e_aidMoneyName) {
        this.e_aidMoneyName = e_aidMoneyName;
    }

    public int getDeclarationStatus() {
        return declarationStatus;
    }

    public void setDeclarationStatus(int declarationStatus) {
        this.declarationStatus = declarationStatus;
    }

    public String getDeclarationStatusName() {
        return declarationStatusName;
    }

    public void setDeclarationStatusName(String declarationStatusName) {
        this.declarationStatusName = declarationStatusName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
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

    public double getAddTime() {
        return addTime;
    }

    public void setAddTime(double addTime) {
        this.addTime = addTime;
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

    private boolean isRead;
    private String cityId;
    private String ministryName;

    /**
     * Second accessor pair for the isRead field declared above; after setIsRead(true), isRead()
     * also returns true.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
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

    /**
     * attentionState is an int that reads 0 until setAttentionState is called.
     */
    private int attentionState;

    private String title;
    public String getFileLevelName() {
        return fileLevelName;
    }

    public void setFileLevelName(String fileLevelName) {
        this.fileLevelName = fileLevelName;
    }

    private String fileLevelName;

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    private String addTimeStr;


    public String getFileLevel() {
        return fileLevel;
    }

    public void setFileLevel(String fileLevel) {
        this.fileLevel = fileLevel;
    }

    private String fileLevel;



    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String publishTimeStr;
    private String typeNames;
    private String cityName;
    private String industryCategoryNames;


    /**
     * id is kept as a String and stays null until setId is called.
     */
    private String id;

    public String getIndustryCategories() {
        return industryCategories;
    }

    public void setIndustryCategories(String industryCategories) {
        this.industryCategories = industryCategories;
    }





    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
