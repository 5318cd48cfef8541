/*
 * Holds one detail record as plain fields with getters and setters, covering the DeclareBean
 * fields plus body text, two link strings, a display mode, a level name, counters and two untyped
 * lists. The class neither extends nor references DeclareBean, so callers must copy values between
 * a list entry and its detail field by field. Nothing is computed, and each setter overwrites its
 * field.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class DeclareDetailBean {
    private int attentionState;
    /**
     * A single String, so any split into parts is left to callers; nothing here parses it.
     */
    private String beginAndEndTime;
    private int browseCount;
    private String cityName;
    private String content;
    private String declareStatusName;
    private String detailPageUrl;
    private int displayMode;
    private String fileLevelName;
    /**
     * A double as in DeclareBean, defaulting to 0.0.
     */
    private double foundEnd;
    private String id;
    private boolean isRead;
    private String postDep;
    private String publishTime;
    private String title;
    private String url;
    /**
     * Both lists use a wildcard element type, so their elements come back as Object and callers
     * must cast them; both are null until set.
     */
    private List<?> listDeclareContactsVO;
    private List<?> listIndustryName;

    /**
     * Defaults to 0 when unset, as do browseCount and displayMode.
     */
    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public String getBeginAndEndTime() {
        return beginAndEndTime;
    }

    public void setBeginAndEndTime(String beginAndEndTime) {
        this.beginAndEndTime = beginAndEndTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeclareStatusName() {
        return declareStatusName;
    }

    public void setDeclareStatusName(String declareStatusName) {
        this.declareStatusName = declareStatusName;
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

    public String getFileLevelName() {
        return fileLevelName;
    }

    public void setFileLevelName(String fileLevelName) {
        this.fileLevelName = fileLevelName;
    }

    public double getFoundEnd() {
        return foundEnd;
    }

    public void setFoundEnd(double foundEnd) {
        this.foundEnd = foundEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The isIsRead/setIsRead pair yields a JavaBeans property named isRead rather than the read
     * produced by DeclareBean's pair, so accessor-based mapping between the two classes will not
     * match by name.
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<?> getListDeclareContactsVO() {
        return listDeclareContactsVO;
    }

    /**
     * Stores and returns the same list reference without copying.
     */
    public void setListDeclareContactsVO(List<?> listDeclareContactsVO) {
        this.listDeclareContactsVO = listDeclareContactsVO;
    }

    public List<?> getListIndustryName() {
        return listIndustryName;
    }

    public void setListIndustryName(List<?> listIndustryName) {
        this.listIndustryName = listIndustryName;
    }
}
