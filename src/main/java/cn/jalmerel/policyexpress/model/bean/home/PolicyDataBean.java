/*
 * Holds a policy search filter (product, cities, ministries, keyword, policy types and a
 * publish-time range) as plain fields, each paired with a getter and setter. It implements
 * Parcelable so it can be passed between Android components. The parcel constructor and
 * writeToParcel must read and write the thirteen fields in the same order. CREATOR rebuilds
 * instances through the parcel constructor.
 */
package cn.jalmerel.policyexpress.model.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyDataBean implements Parcelable {
    /**
     * Only int field, written with writeInt and read back with readInt; unset it is 0, while the
     * String fields stay null.
     */
    private int productCode;// 产品编码
    private String productName;// 产品名称

    /**
     * The id fields sit beside matching names fields, such as cityIds and cityNames; each is set
     * by its own setter, so nothing here keeps a pair in step.
     */
    private String cityIds;// 城市
    private String cityNames;// 城市名称
    private String ministryIds;// 法规部门
    private String ministryNames;// 法规部门名称
    private String keyword;// 搜索关键字
    private String policyTypes;// 法规类型
    private String policyTypeNames;// 法规类型名称
    /**
     * pubTime1 and pubTime2 are kept as Strings and written as-is; no format or order between them
     * is checked.
     */
    private String pubTime1;// 起始时间
    private String pubTime2;// 截至时间
    private String timeName;// 时间名称
    private String id;


    /**
     * Parcel values carry no field names, so these reads must follow writeToParcel exactly:
     * swapping two readString calls would put, for example, cityNames into cityIds without any
     * error. Adding a field means adding it at the same place in both methods.
     */
    protected PolicyDataBean(Parcel in) {
        productCode = in.readInt();
        productName = in.readString();
        cityIds = in.readString();
        cityNames = in.readString();
        ministryIds = in.readString();
        ministryNames = in.readString();
        keyword = in.readString();
        policyTypes = in.readString();
        policyTypeNames = in.readString();
        pubTime1 = in.readString();
        pubTime2 = in.readString();
        timeName = in.readString();
        id = in.readString();
    }

    /**
     * Writes the int first and then the twelve Strings in declaration order; writeString also
     * accepts null, which comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productCode);
        dest.writeString(productName);
        dest.writeString(cityIds);
        dest.writeString(cityNames);
        dest.writeString(ministryIds);
        dest.writeString(ministryNames);
        dest.writeString(keyword);
        dest.writeString(policyTypes);
        dest.writeString(policyTypeNames);
        dest.writeString(pubTime1);
        dest.writeString(pubTime2);
        dest.writeString(timeName);
        dest.writeString(id);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel delegates to the protected parcel constructor.
     */
    public static final Creator<PolicyDataBean> CREATOR = new Creator<PolicyDataBean>() {
        @Override
        public PolicyDataBean createFromParcel(Parcel in) {
            return new PolicyDataBean(in);
        }

        @Override
        public PolicyDataBean[] newArray(int size) {
            return new PolicyDataBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * No-arg constructor for building a filter in code; every field starts at its default.
     */
    public PolicyDataBean() {
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public String getCityNames() {
        return cityNames;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public String getMinistryIds() {
        return ministryIds;
    }

    public void setMinistryIds(String ministryIds) {
        this.ministryIds = ministryIds;
    }

    public String getMinistryNames() {
        return ministryNames;
    }

    public void setMinistryNames(String ministryNames) {
        this.ministryNames = ministryNames;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPolicyTypes() {
        return policyTypes;
    }

    public void setPolicyTypes(String policyTypes) {
        this.policyTypes = policyTypes;
    }

    public String getPolicyTypeNames() {
        return policyTypeNames;
    }

    public void setPolicyTypeNames(String policyTypeNames) {
        this.policyTypeNames = policyTypeNames;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
