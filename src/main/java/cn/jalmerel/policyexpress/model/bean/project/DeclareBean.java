/*
 * Holds one list entry made of strings, a double and a boolean, exposed through plain accessors
 * with no derived values.
 */
package cn.jalmerel.policyexpress.model.bean.project;

public class DeclareBean {
    private String cityName;
    private String declareStatusName;
    /**
     * A double, so fractional values are kept as well as whole ones; it defaults to 0.0 when
     * unset.
     */
    private double foundEnd;
    private String id;
    private String postDep;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String publishTime;
    private String title;
    private boolean isRead;

    /**
     * Named isRead/setRead, so JavaBeans introspection derives a property called read, unlike the
     * isIsRead pair in the detail beans, which yields isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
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
