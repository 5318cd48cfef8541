/*
 * Holds a project search filter (product, file level, city, department type, year and keyword)
 * with getters and setters, and implements Parcelable so it can travel between Android components.
 * One cityId field backs two pairs of accessors. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectDataBean implements Parcelable {

    private int productCode;// 产品编码
    private String productName;// 产品名称

    private String fileLevel;// 级别
    private String fileLevelNames;// 级别名称
    /**
     * Single backing field for both getCityId/setCityId and getCityIds/setCityIds, so a value set
     * through either pair is seen by both.
     */
    private String cityId;// 城市
    private String cityNames;// 城市名称
    private String depType;// 部门类型
    private String depTypeName;// 部门类型名称
    private String year;// 年份
    private String yearName;// 年份名称
    private String keyword;// 关键字

    /**
     * No-arg constructor for building a filter in code; productCode starts at 0 and every String
     * at null.
     */
    public ProjectDataBean() {
    }

    /**
     * Reads one int and then ten Strings in the exact order writeToParcel writes them; a mismatch
     * would shift values into the wrong fields without any error.
     */
    protected ProjectDataBean(Parcel in) {
        productCode = in.readInt();
        productName = in.readString();
        fileLevel = in.readString();
        fileLevelNames = in.readString();
        cityId = in.readString();
        cityNames = in.readString();
        depType = in.readString();
        depTypeName = in.readString();
        year = in.readString();
        yearName = in.readString();
        keyword = in.readString();
    }

    /**
     * Write order here defines the read order above; add new fields at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productCode);
        dest.writeString(productName);
        dest.writeString(fileLevel);
        dest.writeString(fileLevelNames);
        dest.writeString(cityId);
        dest.writeString(cityNames);
        dest.writeString(depType);
        dest.writeString(depTypeName);
        dest.writeString(year);
        dest.writeString(yearName);
        dest.writeString(keyword);
    }

    /**
     * 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild instances; createFromParcel calls the
     * protected parcel constructor.
     */
    public static final Creator<ProjectDataBean> CREATOR = new Creator<ProjectDataBean>() {
        @Override
        public ProjectDataBean createFromParcel(Parcel in) {
            return new ProjectDataBean(in);
        }

        @Override
        public ProjectDataBean[] newArray(int size) {
            return new ProjectDataBean[size];
        }
    };

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFileLevel() {
        return fileLevel;
    }

    public void setFileLevel(String fileLevel) {
        this.fileLevel = fileLevel;
    }

    public String getFileLevelNames() {
        return fileLevelNames;
    }

    public void setFileLevelNames(String fileLevelNames) {
        this.fileLevelNames = fileLevelNames;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Alias of getCityId, returning the same field.
     */
    public String getCityIds() {
        return cityId;
    }

    /**
     * Alias of setCityId; writes the same field.
     */
    public void setCityIds(String cityId) {
        this.cityId = cityId;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public String getDepType() {
        return depType;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public String getDepTypeName() {
        return depTypeName;
    }

    public void setDepTypeName(String depTypeName) {
        this.depTypeName = depTypeName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
