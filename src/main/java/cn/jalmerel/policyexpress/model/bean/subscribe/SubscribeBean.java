/*
 * Plain data holder for a list entry with title, city, status, publish time, read state and
 * counters, with ten mutable fields and a getter and setter for each. It has no behaviour,
 * validation or parcelling, and every field keeps its Java default (0, 0.0, false or null) until a
 * setter runs.
 */
package cn.jalmerel.policyexpress.model.bean.subscribe;

/**
 * Mirrors most of ProjectDeclareBean's fields but lacks foundBegin and year. It does not implement
 * Parcelable, so it cannot be put into an Intent or Bundle as a Parcelable.
 */
public class SubscribeBean {

    private int attentionState;
    private int browseCount;
    private String cityName;
    private String declareStatusName;
    /**
     * Only the upper value is kept here; there is no matching lower bound field.
     */
    private double foundEnd;
    private String id;
    private boolean isRead;
    private String postDep;
    private String publishTime;
    private String title;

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

    public String getDeclareStatusName() {
        return declareStatusName;
    }

    public void setDeclareStatusName(String declareStatusName) {
        this.declareStatusName = declareStatusName;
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
}
